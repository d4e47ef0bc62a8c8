// Stand-in for Minecraft's MinecraftClient: the one client of a single-player game, with its
// integrated server.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    // The server side of the client's own player: packets sent to it reach this client.
    public class_3222 serverPlayer;
    private final MinecraftServer server;

    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public MinecraftServer method_1576() {
        return server;
    }

    public void execute(Runnable task) {
        // Runs at once on the calling thread; Minecraft queues tasks from other threads onto its
        // own.
        task.run();
    }

    // The host's control: the client's player joins a world of the integrated server.
    public class_3222 join(class_3218 world, double x, double y, double z) {
        serverPlayer = server.addPlayer(world, x, y, z);
        field_1687 = new class_638(world.key);
        field_1724 = new class_746(field_1687);
        field_1724.method_23327(x, y, z);
        field_1687.method_18456().add(field_1724);
        return serverPlayer;
    }

    // One game tick: the integrated server's, then the client world's, which follows the server's
    // clock and the player's position.
    public void tick() {
        server.tick();
        if (field_1687 == null) {
            return;
        }
        class_3218 source = server.method_3847(field_1687.key);
        field_1687.time = source.time;
        field_1687.timeOfDay = source.timeOfDay;
        if (field_1724 != null) {
            field_1724.method_23327(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321());
        }
        for (ClientTickEvents.EndWorldTick listener : ClientTickEvents.END_WORLD_TICK.listeners()) {
            listener.onEndTick(field_1687);
        }
    }
}
