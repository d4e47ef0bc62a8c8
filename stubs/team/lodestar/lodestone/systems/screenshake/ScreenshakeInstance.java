// Stand-in for Lodestone's ScreenshakeInstance: a shake's length in ticks and its intensities.
package team.lodestar.lodestone.systems.screenshake;

import team.lodestar.lodestone.systems.easing.Easing;

public class ScreenshakeInstance {
    public final int duration;
    public float[] intensity = new float[0];

    public ScreenshakeInstance(int duration) {
        this.duration = duration;
    }

    public ScreenshakeInstance setIntensity(float... intensity) {
        this.intensity = intensity;
        return this;
    }

    /**
     * Easing ignored; Lodestone applies it.
     */
    public ScreenshakeInstance setEasing(Easing easing) {
        return this;
    }
}
