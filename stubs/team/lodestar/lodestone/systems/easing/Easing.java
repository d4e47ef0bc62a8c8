// Stand-in for Lodestone's Easing curves; the stand-in renderer does not animate, so only the names
// are kept.
package team.lodestar.lodestone.systems.easing;

public enum Easing {
    LINEAR,
    SINE_OUT,
    CIRC_OUT,
    CIRC_IN_OUT,
    ELASTIC_OUT,
    QUARTIC_IN
}
