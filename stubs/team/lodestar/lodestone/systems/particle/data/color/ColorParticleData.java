// Stand-in for Lodestone's ColorParticleData: the colour a particle starts with and fades to.
package team.lodestar.lodestone.systems.particle.data.color;

import java.awt.Color;

import team.lodestar.lodestone.systems.easing.Easing;

public class ColorParticleData {
    public final Color start;
    public final Color end;

    private ColorParticleData(Color start, Color end) {
        this.start = start;
        this.end = end;
    }

    public static ColorParticleData create(Color start, Color end) {
        return new ColorParticleData(start, end);
    }

    /**
     * Coefficient and easing are dropped; Lodestone uses them to time the fade.
     */
    public ColorParticleData setCoefficient(float coefficient) {
        return this;
    }

    public ColorParticleData setEasing(Easing easing) {
        return this;
    }

    public ColorParticleData build() {
        return this;
    }
}
