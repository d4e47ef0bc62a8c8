// Stand-in for Lodestone's SpinParticleData: accepted, not animated.
package team.lodestar.lodestone.systems.particle.data.spin;

import team.lodestar.lodestone.systems.easing.Easing;

public class SpinParticleData {
    /**
     * Ignores start and end, unlike Lodestone, which keeps them for the particle's spin.
     */
    public static SpinParticleData create(float start, float end) {
        return new SpinParticleData();
    }

    public SpinParticleData setSpinOffset(float offset) {
        return this;
    }

    public SpinParticleData setEasing(Easing easing) {
        return this;
    }

    public SpinParticleData build() {
        return this;
    }
}
