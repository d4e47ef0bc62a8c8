/*
 * Defines a thrown projectile that reacts when it hits a block. It records a point 5 above the
 * hit, then plays ModSounds.RIFT_OPEN and sends bursts of eclair particle packets to each
 * class_3222 player in the world. If it has an owner, it also spawns a class_1538 at the exact hit
 * location, and then calls method_31472 before the superclass handling. Its item comes from
 * ModItems.ANDER_PEARL and its spawn packet is a class_2604 built from itself.
 */
package net.calnotra.bettereffects.entity.custom;

import net.calnotra.bettereffects.BetterEffects;
import net.calnotra.bettereffects.entity.ModEntities;
import net.calnotra.bettereffects.entity.ModParticleEffect;
import net.calnotra.bettereffects.item.ModItems;
import net.calnotra.bettereffects.sound.ModSounds;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3965;

public class AnderPearlEntity extends class_3857 {

    /**
     * This constructor is the one the entity type builder in ModEntities calls through
     * AnderPearlEntity::new.
     */
    public AnderPearlEntity(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * This constructor takes a living entity, and the type is always ModEntities.ANDER_PEARL.
     */
    public AnderPearlEntity(class_1309 livingEntity, class_1937 world) {
        super(ModEntities.ANDER_PEARL, livingEntity, world);
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.ANDER_PEARL;
    }

    @Override
    public class_2596<class_2602> method_18002() {
        return new class_2604(this);
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        class_1937 world = this.method_37908();
        // The effect point is the hit location with 5 added to the middle coordinate. The
        // lightning further down uses the location without that shift.
        class_243 pos = new class_243(blockHitResult.method_17784().field_1352, blockHitResult.method_17784().field_1351 + 5, blockHitResult.method_17784().field_1350);
        // This call sits before the method_8608 check, so the point is recorded whatever that
        // check returns.
        BetterEffects.addPosition(pos);
        if (!world.method_8608()) {
            world.method_8396(null, blockHitResult.method_17777(), ModSounds.RIFT_OPEN, class_3419.field_15245, 10, 1.0F);
            world.method_8421(this, (byte) 3);
            for (class_1657 player1 : world.method_18456()) {
                if (player1 instanceof class_3222 player) {
                    // x takes the values 0, 10, 20, 30 and 40. At x = 0 the angle and its retry
                    // are both 0, and 0 % (π/2) is 0, so that pass sends nothing. Each other pass
                    // sends 600 packets unless both draws hit an exact multiple of π/2, which
                    // gives about 2400 packets per player per hit.
                    for (int x = 0; x < 50; x+=10) {
                        double angle = Math.random() * x;
                        if (angle % (Math.PI / 2) != 0) {
                            for (int i = 0; i < 600; i++) {
                                ModParticleEffect.spawnEclairParticles(world, pos, player, angle);
                            }
                        } else {
                            // The retry draws again in [0, x) and sends only if this value is not
                            // a multiple either. A second miss skips the whole pass.
                            angle = Math.random() * x;
                            if (angle % (Math.PI / 2) != 0) {
                                for (int i = 0; i < 600; i++) {
                                    ModParticleEffect.spawnEclairParticles(world, pos, player, angle);
                                }
                            }
                        }
                    }
                }
            }
        }
        class_1297 owner = this.method_24921();
        // The lightning is created only when the projectile has an owner, and this block is
        // outside the method_8608 check.
        if (owner != null) {
            class_1538 lightning = new class_1538(class_1299.field_6112, world);
            lightning.method_23327(blockHitResult.method_17784().method_10216(), blockHitResult.method_17784().method_10214(), blockHitResult.method_17784().method_10215());
            world.method_8649(lightning);
        }
        // method_31472 is called before the superclass hit handling runs.
        this.method_31472();
        super.method_24920(blockHitResult);
    }
}
