/*
 * Turns a netherite hoe into a delayed orbital strike. Right-clicking a block with it on the
 * server plays an aiming sound, draws a tall beam above the clicked point for each server player
 * in that world, and records the world and point in a static list. A server-tick listener
 * registered in the static initializer counts ticks while that list has entries and, at 40,
 * empties the list and, for each mark, plays the strike sound, sends orbital particles and a shake
 * to every player on the server, and clears a sphere of blocks. The counter, flag and list are
 * static, so all uses share one countdown.
 */
package net.calnotra.bettereffects.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.calnotra.bettereffects.entity.ModParticleEffect;
import net.calnotra.bettereffects.sound.ModSounds;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1794;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1794.class)
public class NetheriteHoeMixin {
    /**
     * This counts ticks since counting began and is reset only when the strike fires, so marks
     * added later do not restart it.
     */
    @Unique
    private static int tickCounter = 0;

    /**
     * Each right-click sets this flag; the listener does nothing while it is false or the list is
     * empty.
     */
    @Unique
    private static boolean isCounting = false;

    /**
     * Pending strikes, each a world paired with the exact hit point; the use hook fills it and the
     * tick listener drains it.
     */
    @Unique
    private static final List<Map.Entry<class_1937, class_243>> positions = new ArrayList<>();

    static {
        // Strike all marked positions 40 server ticks after aiming
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (isCounting && !positions.isEmpty()) {
                tickCounter++;
                // Example: a first mark starts the count and fires on the 40th counted tick; a
                // second mark added 30 ticks in fires with it, only 10 ticks later.
                if (tickCounter >= 40) {
                    tickCounter = 0;
                    isCounting = false;
                    // Copying and then clearing empties the shared list before any strike runs, so
                    // the loop works on a snapshot.
                    List<Map.Entry<class_1937, class_243>> toExplode = new ArrayList<>(positions);
                    positions.clear();
                    toExplode.forEach(mark -> {
                        // Each spot is struck in the world it was marked in.
                        class_1937 world = mark.getKey();
                        class_243 pos = mark.getValue();
                        world.method_8396(null, new class_2338((int) pos.field_1352, (int) pos.field_1351, (int) pos.field_1350), ModSounds.ORBITAL_STRIKE, class_3419.field_15245, 10, 1);
                        // This reaches every player on the server, not only those in the marked
                        // world.
                        server.method_3760().method_14571().forEach(serverPlayer -> {
                            ModParticleEffect.spawnOrbitalParticles(world, pos, serverPlayer);
                            // One shake per player per spot, lasting 20 ticks, sent to that
                            // player's client.
                            ModParticleEffect.spawnScreenshake(world, serverPlayer, 20, 0.8F, 0.4F, 0);
                        });
                        explode(world, pos);
                    });

                }
            }
        });
    }

    @Inject(method = "useOnBlock", at = @At("HEAD"))
    private void onRightClick(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        // Runs at the head of useOnBlock, before the item's own handling, and only when the held
        // item is the netherite hoe.
        if (context.method_8041().method_7909() == class_1802.field_22026) {
            class_1657 player = context.method_8036();
            class_1937 world = context.method_8045();
            // Nothing is queued when there is no player or the call is on the client.
            if (player != null && !world.field_9236) {
                world.method_8396(null, context.method_8037(), ModSounds.ORBITAL_AIM, class_3419.field_15245, 1, 1);
                isCounting = true;
                positions.add(Map.entry(world, context.method_17698()));
                world.method_18456().forEach(players -> {
                    if (players instanceof class_3222 serverPlayer) {
                        // About 1200 steps of 0.1 build a column 120 blocks tall above the hit
                        // point for each player in that world.
                        for (float i = 0; i < 120f; i += 0.1f) {
                            ModParticleEffect.spawnOrbitalBeamParticles(world, new class_243(context.method_17698().field_1352, context.method_17698().field_1351 + i, context.method_17698().field_1350), serverPlayer);
                        }
                    }
                });
            }
        }
    }

    @Unique
    private static void explode(class_1937 world, class_243 pos) {
        // Floors to the block the point lies in, also for negative coordinates.
        int centerX = (int) Math.floor(pos.method_10216());
        int centerY = (int) Math.floor(pos.method_10214());
        int centerZ = (int) Math.floor(pos.method_10215());

        // The loops check 31 cubed, 29791 offsets, and keep those at distance 15 or less: (15,0,0)
        // gives 15 and is cleared, while (9,9,9) gives about 15.59 and is skipped.
        int radius = 15;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    double distance = Math.sqrt(x * x + y * y + z * z);
                    if (distance <= radius) {
                        int blockX = centerX + x;
                        int blockY = centerY + y;
                        int blockZ = centerZ + z;
                        // Skips heights outside the world's build range, with the bottom inclusive
                        // and the top exclusive.
                        if (blockY >= world.method_31607() && blockY < world.method_31600()) {
                            class_2338 blockpos = new class_2338(blockX, blockY, blockZ);
                            // Air cells are left alone; any other block is set to air's default
                            // state.
                            if (!world.method_22347(blockpos)) {
                                world.method_8501(blockpos, class_2246.field_10124.method_9564());
                            }
                        }
                    }
                }
            }
        }
    }
}
