package net.calnotra.bettereffects.item.custom;

import net.calnotra.bettereffects.entity.custom.AnderPearlEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * A throwable pearl: using it throws an AnderPearlEntity, which opens a rift where it lands.
 */
public class AnderPearlItem extends class_1792 {
    public AnderPearlItem(class_1793 settings) {
        super(settings);
    }

    /**
     * Only the server spawns the projectile; both sides take one pearl from the stack.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        if (!world.method_8608()) {
            AnderPearlEntity anderPearlEntity = new AnderPearlEntity(user, world);
            anderPearlEntity.method_16940(itemStack);
            // At yaw 90 the pearl leaves with an x velocity of -1.5, as AnderPearlTest checks.
            anderPearlEntity.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.5F, 1.0F);
            world.method_8649(anderPearlEntity);
        }
        // One pearl is taken on either side, so a stack of 16 holds 15 after a throw.
        itemStack.method_7934(1);
        // The second argument is true only on the client side.
        return class_1271.method_29237(itemStack, world.method_8608());
    }
}
