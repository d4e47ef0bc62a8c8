/*
 * Defines three class_5321 keys, each built once at class initialization by
 * class_5321.method_29179 from a class_7924 field and a "bettereffects" id.
 */
package net.calnotra.bettereffects.world.dimension;

import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7924;

public class ModDimensions {
    public static final class_5321<class_5363> REDDIM_KEY = class_5321.method_29179(class_7924.field_41224,
            new class_2960("bettereffects", "reddim"));

    /**
     * Shares the "bettereffects:reddim" id with REDDIM_KEY; the two keys differ only in their
     * class_7924 field and type parameter.
     */
    public static final class_5321<class_1937> REDDIM_LEVEL_KEY = class_5321.method_29179(class_7924.field_41223,
            new class_2960("bettereffects", "reddim"));

    public static final class_5321<class_2874> RED_DIM_TYPE = class_5321.method_29179(class_7924.field_41241,
            new class_2960("bettereffects", "reddim_type"));
}
