// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(world);
    }

    /**
     * Only moves world and position; Minecraft also notifies the client.
     */
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        ((class_3218) world).method_18456().remove(this);
        target.method_18456().add(this);
        this.world = target;
        method_23327(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
