// Stand-in for Lodestone's particle registry: the particle types, by name.
package team.lodestar.lodestone.registry.common.particle;

public final class LodestoneParticleRegistry {
    public static final String SPARKLE_PARTICLE = "sparkle";
    public static final String WISP_PARTICLE = "wisp";
    public static final String SMOKE_PARTICLE = "smoke";
}
