// Stand-in for Minecraft's Items: the vanilla items the mod and the stand-ins use.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_22026 = new class_1794(new class_1792.class_1793());
    public static final class_1792 field_8634 = new class_1792(new class_1792.class_1793());
}
