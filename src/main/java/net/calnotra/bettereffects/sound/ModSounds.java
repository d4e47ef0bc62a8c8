/*
 * Creates six class_3414 constants, each built by registerSoundEvent from a name in the
 * "bettereffects" namespace, in the fields' textual order.
 */
package net.calnotra.bettereffects.sound;

import net.calnotra.bettereffects.BetterEffects;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    /**
     * One id is both the key given to class_2378.method_10230 and the argument to
     * class_3414.method_47908, so the two always match.
     */
    private static class_3414 registerSoundEvent(String name) {
        class_2960 id = new class_2960("bettereffects", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
    public static final class_3414 ATOMIC_EXPLOSION = registerSoundEvent("atomic_explosion");
    public static final class_3414 ORBITAL_AIM = registerSoundEvent("orbital_aim");
    public static final class_3414 ORBITAL_STRIKE = registerSoundEvent("orbital_strike");
    public static final class_3414 PENTAGRAM_EXPLODE = registerSoundEvent("pentagram_explode");
    public static final class_3414 RIFT_OPEN = registerSoundEvent("rift_open");
    public static final class_3414 SHOCKWAVE = registerSoundEvent("shockwave");


    /**
     * The body only logs, but calling it forces class initialization, which runs the six field
     * initializers above.
     */
    public static void registerSounds() {

        BetterEffects.LOGGER.info("Registering Sounds for bettereffects");
    }
}
