// Stand-in for Minecraft's EndCrystalEntity: any hit destroys it.
package net.minecraft;

public class class_1511 extends class_1297 {
    public class_1511(class_1937 world, double x, double y, double z) {
        super(null, world);
        method_23327(x, y, z);
    }

    public boolean damage(class_1282 source, float amount) {
        boolean destroyed = !removed;
        method_31472();
        return destroyed;
    }
}
