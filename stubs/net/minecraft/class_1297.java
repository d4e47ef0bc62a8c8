// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
    protected class_1937 world;
    private double x;
    private double y;
    private double z;
    public float yaw;
    public float pitch;
    private class_1297 vehicle;
    protected boolean removed;

    /**
     * The type is not kept, unlike Minecraft's entity, whose getType returns it.
     */
    public class_1297(class_1299<?> type, class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public double method_5707(class_243 pos) {
        double dx = x - pos.field_1352;
        double dy = y - pos.field_1351;
        double dz = z - pos.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    // The host's control: seats this entity on a vehicle.
    public void startRiding(class_1297 vehicle) {
        // No checks run, nothing is returned and the vehicle gains no passenger, unlike
        // Minecraft's startRiding.
        this.vehicle = vehicle;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2596<class_2602> method_18002() {
        return new class_2604(this);
    }
}
