// Stand-in for Minecraft's TntEntity. The vanilla blast is the game's own and is not rebuilt here:
// explode() is the point where the host detonates the TNT.
package net.minecraft;

public class class_1541 extends class_1297 {
    public class_1541(class_1937 world, double x, double y, double z) {
        super(null, world);
        method_23327(x, y, z);
    }

    public void explode() {
        method_31472();
    }
}
