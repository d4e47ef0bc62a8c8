/*
 * Boots one game for every test class that uses it. The static fields start in order: the client,
 * then its server, the server's overworld, then the host joined at (0, 64, 0). The world's blocks
 * and entities carry over between tests, while reset clears only the particle list, screen shakes
 * and overworld sounds, so tests that count these call it first or clear the list themselves.
 */
package net.calnotra.bettereffects;

import java.awt.Color;
import java.util.List;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_638;
import net.minecraft.server.MinecraftServer;

import team.lodestar.lodestone.handlers.ScreenshakeHandler;

/**
 * The single-player game a test class runs in, booted through the launcher with the client's own
 * player at the origin of the overworld, by day.
 */
final class Game {
    static final class_310 CLIENT = Launcher.boot();
    static final MinecraftServer SERVER = CLIENT.method_1576();
    static final class_3218 OVERWORLD = SERVER.method_30002();
    static final class_3222 HOST = CLIENT.join(OVERWORLD, 0, 64, 0);
    /**
     * One block object shared by every place call; place sets its method_9564 state at each given
     * overworld position.
     */
    private static final class_2248 STONE = new class_2248();

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            CLIENT.tick();
        }
    }

    static void place(class_2338... positions) {
        for (class_2338 pos : positions) {
            OVERWORLD.method_8501(pos, STONE.method_9564());
        }
    }

    static void reset() {
        CLIENT.field_1687.particles.clear();
        ScreenshakeHandler.INSTANCES.clear();
        OVERWORLD.sounds.clear();
    }

    /**
     * Matches on the start colour only; the end colour is not checked.
     */
    static List<class_638.Particle> particles(String type, Color start) {
        return CLIENT.field_1687.particles.stream().filter(p -> p.type().equals(type) && p.start().equals(start)).toList();
    }

    static List<class_3414> sounds() {
        return OVERWORLD.sounds.stream().map(class_1937.PlayedSound::sound).toList();
    }

    /**
     * Distance in x and z only, ignoring height.
     */
    static double horizontalDistance(class_243 pos, double x, double z) {
        return Math.hypot(pos.field_1352 - x, pos.field_1350 - z);
    }
}
