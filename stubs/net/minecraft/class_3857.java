// Stand-in for Minecraft's ThrownItemEntity. Its flight is the host's: the host reports where it
// lands through onCollision.
package net.minecraft;

public abstract class class_3857 extends class_1297 {
    private class_1297 owner;
    private class_1799 stack;
    private class_243 velocity = new class_243(0, 0, 0);

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, world);
        this.owner = owner;
        // Starts 1.5 above the owner; Minecraft starts just below its eye height.
        method_23327(owner.method_23317(), owner.method_23318() + 1.5, owner.method_23321());
    }

    protected abstract class_1792 method_16942();

    public class_1799 method_7495() {
        return stack != null ? stack : new class_1799(method_16942());
    }

    public void method_16940(class_1799 stack) {
        this.stack = new class_1799(stack.method_7909());
    }

    public class_1297 method_24921() {
        return owner;
    }

    public class_243 method_18798() {
        return velocity;
    }

    /**
     * Ignores divergence and the shooter's own motion, which Minecraft adds to the velocity.
     */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double x = -Math.sin(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        double y = -Math.sin(Math.toRadians(pitch + roll));
        double z = Math.cos(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        double length = Math.sqrt(x * x + y * y + z * z);
        velocity = new class_243(x / length * speed, y / length * speed, z / length * speed);
    }

    public void onCollision(class_239 hitResult) {
        if (hitResult instanceof class_3965 blockHitResult) {
            method_24920(blockHitResult);
        }
    }

    protected void method_24920(class_3965 blockHitResult) {
    }
}
