// Stand-in for Minecraft's integrated server: its worlds, its players and its tick.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();

    public MinecraftServer() {
        worlds.put(class_1937.field_25179, new class_3218(class_1937.field_25179));
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /**
     * The overworld, or the world of a dimension whose data file is on the class path; null for
     * any other key.
     */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.computeIfAbsent(key, k -> MinecraftServer.class.getClassLoader().getResource(
                "data/" + k.value().namespace() + "/dimension/" + k.value().path() + ".json") != null ? new class_3218(k) : null);
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public void execute(Runnable task) {
        // Runs at once on the calling thread; Minecraft queues calls from other threads.
        task.run();
    }

    // The host's control: a player joins a world at a position.
    public class_3222 addPlayer(class_3218 world, double x, double y, double z) {
        class_3222 player = new class_3222(world);
        player.method_23327(x, y, z);
        world.method_18456().add(player);
        playerManager.method_14571().add(player);
        return player;
    }

    // One server tick: every world's clock moves on, then the end-of-tick listeners run.
    public void tick() {
        for (class_3218 world : worlds.values()) {
            world.time++;
            world.timeOfDay++;
        }
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }
}
