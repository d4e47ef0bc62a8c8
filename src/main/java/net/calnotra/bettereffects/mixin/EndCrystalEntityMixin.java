/*
 * After an end crystal's damage method finishes, plays an explosion sound at the crystal and, on
 * the server, sends every server player in the world a ring of beam particles, a burst at the
 * crystal's center and a screen shake. The injected method plays the sound on either side and then
 * calls the particle helper, which checks the side itself.
 */
package net.calnotra.bettereffects.mixin;

import net.calnotra.bettereffects.entity.ModParticleEffect;
import net.calnotra.bettereffects.sound.ModSounds;
import net.minecraft.class_1282;
import net.minecraft.class_1511;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1511.class)
public class EndCrystalEntityMixin {
    @Inject(method = "damage", at = @At("TAIL"))
    public void onExplode(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1511 crystalEntity = (class_1511) (Object) this;
        class_1937 world = crystalEntity.method_37908();
        // Passing null as the player excludes nobody from hearing the sound; the position
        // truncates the crystal's coordinates to ints, and volume is 10 with pitch 1.
        world.method_8396(null,new class_2338((int) crystalEntity.method_23317(),(int) crystalEntity.method_23318(),(int) crystalEntity.method_23321()), ModSounds.PENTAGRAM_EXPLODE, class_3419.field_15245, 10, 1);

        spawnParticles(world, crystalEntity);
    }
    @Unique
    private void spawnParticles(class_1937 world, class_1511 crystalEntity) {
        // field_9236 is true on a client world, so the particles and shakes are sent only from the
        // server.
        if (!world.field_9236) {
            world.method_18456().forEach(player -> {
                if (player instanceof class_3222 serverPlayer) {
                    // Center of the particle circle
                    double centerX = crystalEntity.method_23317();
                    double centerY = crystalEntity.method_23318() + 0.1; // On the floor
                    double centerZ = crystalEntity.method_23321();

                    // Trace a circle of radius 5 around the crystal
                    for (float i = 0; i < 360; i += 0.1f) {
                        // With a 0.1 degree float step the loop runs about 3600 times per player,
                        // giving a dense ring 5 blocks from the center; float rounding can shift
                        // the exact count slightly.
                        double angle = Math.toRadians(i);  // Angle in radians
                        double x = centerX + 5 * Math.cos(angle); // X position of particle
                        double z = centerZ + 5 * Math.sin(angle); // Z position of particle

                        ModParticleEffect.spawnBeamParticles(world, new class_243(x, centerY, z), serverPlayer);
                    }
                    // The same center point gets 360 black-hole calls per player, so those
                    // particles stack in one spot.
                    for (int i = 0; i < 360; i++) {
                        ModParticleEffect.spawnBlackholeParticles(world, new class_243(centerX, centerY, centerZ), serverPlayer);
                    }

                    // Each server player's own client shakes once.
                    ModParticleEffect.spawnScreenshake(world, serverPlayer, 5, 0.8F, 0.8F, 0.8F);
                }
            });
        }
    }
}
