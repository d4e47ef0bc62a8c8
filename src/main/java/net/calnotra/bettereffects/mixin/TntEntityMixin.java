/*
 * After a TNT entity's explode method finishes on the server, plays a loud low-pitched explosion
 * sound, sends each server player in the world a ring of particles and a screen shake, then turns
 * every non-air block within 40 blocks of the entity into air. All players get their effects
 * first, and the block sphere is cleared once afterwards.
 */
package net.calnotra.bettereffects.mixin;

import net.calnotra.bettereffects.entity.ModParticleEffect;
import net.calnotra.bettereffects.sound.ModSounds;
import net.minecraft.class_1541;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1541.class)
public class TntEntityMixin {
    @Inject(method = "explode", at = @At("TAIL"))
    public void onExplode(CallbackInfo info) {
        class_1541 tntEntity = (class_1541) (Object) this;
        class_1937 world = tntEntity.method_37908();

        if (!world.field_9236) {
            // Pitch 0.3 lowers the sound and volume 10 raises it; null excludes no listener, and
            // the block position truncates the entity's coordinates.
            world.method_8396(null, new class_2338((int) tntEntity.method_23317(), (int) tntEntity.method_23318(), (int) tntEntity.method_23321()), ModSounds.ATOMIC_EXPLOSION, class_3419.field_15245, 10, 0.3F);
            world.method_18456().forEach(player -> {
                if (player instanceof class_3222 serverPlayer) {
                    // Center of the particle ring
                    double x = tntEntity.method_23317();
                    double y = tntEntity.method_23318();
                    double z = tntEntity.method_23321();
                    double radius = 4; // Radius of the ring

                    // One point every 10 degrees around the ring
                    for (int i = 0; i < 360; i += 10) {
                        // Steps of 10 degrees give 36 points; at 90 degrees the offset is (0, 4),
                        // which puts the point 4 blocks along +Z from the center.
                        double angle = Math.toRadians(i); // Convert degrees to radians
                        double offsetX = Math.cos(angle) * radius; // X offset from center
                        double offsetZ = Math.sin(angle) * radius; // Z offset from center

                        // Spawn the particles on the ring
                        double particleX = x + offsetX;
                        double particleZ = z + offsetZ;
                        // Both particle kinds go to the same point, so each player gets 36 of each
                        // at the height of the entity.
                        ModParticleEffect.spawnExampleParticles(world, new class_243(particleX, y, particleZ), serverPlayer);
                        ModParticleEffect.spawnSmokeParticles(world, new class_243(particleX, y, particleZ), serverPlayer);
                    }
                    // One shake per explosion, sent to this player's client.
                    ModParticleEffect.spawnScreenshake(world, serverPlayer, 20, 0.8F, 0.4F, 0);
                }
            });

            // The int casts truncate toward zero, so x = -2.5 gives a center of -2.
            int centerX = (int) tntEntity.method_23317();
            int centerY = (int) tntEntity.method_23318();
            int centerZ = (int) tntEntity.method_23321();

            // The loops check 81 cubed, 531441 offsets, and keep those at distance 40 or less:
            // (40,0,0) is cleared, while (24,24,24) at about 41.57 is skipped.
            int radius = 40;
            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <= radius; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        double distance = Math.sqrt(x * x + y * y + z * z);
                        if (distance <= radius) {
                            int blockX = centerX + x;
                            int blockY = centerY + y;
                            int blockZ = centerZ + z;
                            // Heights outside the world's build range are skipped, with the bottom
                            // inclusive and the top exclusive.
                            if (blockY >= world.method_31607() && blockY < world.method_31600()) {
                                class_2338 pos = new class_2338(blockX, blockY, blockZ);
                                // Air blocks stay as they are; every other block in range is
                                // replaced with air's default state.
                                if (!world.method_22347(pos)) {
                                    world.method_8501(pos, class_2246.field_10124.method_9564());
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
