/*
 * Boots the game through the launcher, sets the overworld's time of day to 14000, joins one player
 * at (0, 64, 0) and runs the client 100 ticks. It then prints the total and per-type counts of the
 * particles in client.field_1687 and the number of active screen shakes.
 */
package net.calnotra.bettereffects.example;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_638;

import team.lodestar.lodestone.handlers.ScreenshakeHandler;

/**
 * Starts the mod as the game would, joins one player to the overworld at night, runs 100 ticks and
 * prints what reached the client.
 */
public class NightExample {
    public static void main(String[] args) {
        class_310 client = Launcher.boot();
        class_3218 overworld = client.method_1576().method_30002();
        overworld.timeOfDay = 14000;
        client.join(overworld, 0, 64, 0);

        for (int tick = 0; tick < 100; tick++) {
            client.tick();
        }

        // TreeMap prints the types in sorted order; merge starts a new type at 1 and adds 1 for
        // each later particle of that type.
        Map<String, Integer> particles = new TreeMap<>();
        for (class_638.Particle particle : client.field_1687.particles) {
            particles.merge(particle.type(), 1, Integer::sum);
        }
        System.out.println("After 100 night ticks the client drew " + client.field_1687.particles.size() + " particles:");
        particles.forEach((type, count) -> System.out.println("  " + type + ": " + count));
        System.out.println("Screen shakes: " + ScreenshakeHandler.INSTANCES.size());
    }
}
