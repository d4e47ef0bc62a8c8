// Stand-in for Lodestone's GenericParticleData (scale, transparency): accepted, not animated.
package team.lodestar.lodestone.systems.particle.data;

import team.lodestar.lodestone.systems.easing.Easing;

public class GenericParticleData {
    public static GenericParticleData create(float start, float middle, float end) {
        return new GenericParticleData();
    }

    public GenericParticleData setEasing(Easing... easings) {
        return this;
    }

    public GenericParticleData setCoefficient(float coefficient) {
        return this;
    }

    public GenericParticleData build() {
        return this;
    }
}
