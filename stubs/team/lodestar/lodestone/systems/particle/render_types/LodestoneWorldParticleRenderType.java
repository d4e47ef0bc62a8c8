// Stand-in for Lodestone's particle render types.
package team.lodestar.lodestone.systems.particle.render_types;

public enum LodestoneWorldParticleRenderType {
    /**
     * Lodestone defines more types.
     */
    LUMITRANSPARENT
}
