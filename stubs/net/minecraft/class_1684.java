// Stand-in for Minecraft's EnderPearlEntity: it is gone once it lands.
package net.minecraft;

public class class_1684 extends class_3857 {
    public class_1684(class_1937 world, class_1309 owner) {
        super(null, owner, world);
    }

    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8634;
    }

    @Override
    public void onCollision(class_239 hitResult) {
        super.onCollision(hitResult);
        // Here the pearl only disappears; in Minecraft its owner is also teleported to where it
        // lands.
        method_31472();
    }
}
