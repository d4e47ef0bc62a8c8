// Stand-in for Minecraft's BoatEntity.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1937 world, double x, double y, double z) {
        super(null, world);
        method_23327(x, y, z);
    }
}
