// Stand-in for Lodestone's SimpleParticleOptions.
package team.lodestar.lodestone.systems.particle;

public class SimpleParticleOptions {
    public enum ParticleDiscardFunctionType {
        NONE
    }
}
