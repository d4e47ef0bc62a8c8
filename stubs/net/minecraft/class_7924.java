// Stand-in for Minecraft's RegistryKeys.
package net.minecraft;

public class class_7924 {
    private static final class_2960 ROOT = new class_2960("minecraft", "root");
    public static final class_5321<class_2378<class_5363>> field_41224 = new class_5321<>(ROOT, new class_2960("minecraft", "dimension"));
    public static final class_5321<class_2378<class_1937>> field_41223 = new class_5321<>(ROOT, new class_2960("minecraft", "dimension"));
    public static final class_5321<class_2378<class_2874>> field_41241 = new class_5321<>(ROOT, new class_2960("minecraft", "dimension_type"));
}
