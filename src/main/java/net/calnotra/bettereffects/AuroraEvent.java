/*
 * At the end of each client world tick, this checks whether the world is in the night window of
 * the 24000-tick day and, if so, picks a random point high above the local player. It hands that
 * point to the server object from method_1576, whose own thread spawns the etoile effect for each
 * class_3222 player in the world from method_30002. The position comes from the client player's
 * block position, while the particles go to that server-side world. Nothing happens without a
 * player, a world or that server object.
 */
package net.calnotra.bettereffects;

import java.util.Random;

import net.calnotra.bettereffects.entity.ModParticleEffect;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;

public class AuroraEvent {
    /**
     * One generator shared across all ticks; it supplies the horizontal Gaussian spread and the
     * height jitter.
     */
    private static final Random random = new Random();

    public static void register() {
        ClientTickEvents.END_WORLD_TICK.register(AuroraEvent::callAuroraParticles);
    }

    private static void callAuroraParticles(class_638 world) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || world == null) return;

        class_2338 playerPos = client.field_1724.method_24515();
        // Reduced to the 0–23999 day cycle, so a raw time of 38000 counts as 14000 and falls
        // inside the window.
        long time = world.method_8532() % 24000;

        class_1937 serverWorld = client.method_1576() != null ? client.method_1576().method_30002() : null;
        if (serverWorld == null) return;

        // Night time only, every fifth tick
        if (time >= 14000 && time <= 22000 && time % 5 == 0) {
            // Gaussian offsets with standard deviation 50 around the player's block x and z put
            // most points within about 50 blocks; y runs from 140 up to, but not including, 145.
            double x = playerPos.method_10263() + random.nextGaussian() * 50;
            double y = 140 + random.nextDouble() * 5;
            double z = playerPos.method_10260() + random.nextGaussian() * 50;

            // The server's world and players are touched on the server's own thread.
            client.method_1576().execute(() -> spawnAuroraParticles(serverWorld, new class_243(x, y, z)));
        }
    }

    private static void spawnAuroraParticles(class_1937 world, class_243 pos) {
        // Returns without spawning when field_9236 is set on the given world.
        if (world.field_9236) return;
        world.method_18456().forEach(player -> {
            if (player instanceof class_3222 serverPlayer) {
                ModParticleEffect.spawnEtoileParticles(world, pos, serverPlayer);
            }
        });
    }
}
