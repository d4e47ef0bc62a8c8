/*
 * Checks in one test what starting the game registers: the ander pearl item and the item group
 * showing it, the pearl's entity type and renderer, six sounds, the network receivers on each side
 * and the tick listeners. It also checks that data generation writes no file. Everything is looked
 * up through id in the bettereffects namespace.
 */
package net.calnotra.bettereffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.calnotra.bettereffects.custome.packets.ModPackets;
import net.calnotra.bettereffects.entity.custom.AnderPearlEntity;
import net.calnotra.bettereffects.item.custom.AnderPearlItem;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_953;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    private static class_2960 id(String path) {
        return new class_2960("bettereffects", path);
    }

    @Test
    void launcherRegistersEverythingOnceAndDatagenWritesNothing(@TempDir Path output) throws IOException {
        // A second boot returns the same client that Game already booted, so the registrations and
        // listener counts below come from a single start.
        assertSame(Game.CLIENT, Launcher.boot());

        class_1792 pearl = class_7923.field_41178.method_10223(id("ander_pearl"));
        assertInstanceOf(AnderPearlItem.class, pearl);
        assertEquals(16, pearl.method_7882());
        class_1761 group = class_7923.field_44687.method_10223(id("effects"));
        assertEquals("itemgroup.effects", group.displayName.key());
        assertEquals(List.of(pearl), group.entries());
        assertSame(pearl, group.method_7747().method_7909());

        class_1299<?> type = class_7923.field_41177.method_10223(id("ander_pearl"));
        assertInstanceOf(AnderPearlEntity.class, type.method_5883(Game.OVERWORLD));
        // Listing spawn group and dimensions together reports both when either differs; the
        // dimensions are 0.25 by 0.25.
        assertEquals(List.of(class_1311.field_17715, class_4048.method_18385(0.25F, 0.25F)), List.of(type.spawnGroup, type.dimensions));
        assertInstanceOf(class_953.class, EntityRendererRegistry.get(type).create(new class_5617.class_5618()));
        for (String sound : List.of("atomic_explosion", "orbital_aim", "orbital_strike", "pentagram_explode", "rift_open", "shockwave")) {
            // Each sound must be registered under the same id it reports.
            assertEquals(id(sound), class_7923.field_41172.method_10223(id(sound)).id());
        }

        Set<class_2960> channels = Set.of(ModPackets.PARTICLE_SPAWN_ID, ModPackets.SMOKE_SPAWN_ID, ModPackets.LIGHT_SPAWN_ID,
                ModPackets.RGB_SPAWN_ID, ModPackets.ECLAIR_SPAWN_ID, ModPackets.ETOILE_SPAWN_ID, ModPackets.BLACKHOLE_SPAWN_ID,
                ModPackets.BEAM_SPAWN_ID, ModPackets.ORBITAL_BEAM_SPAWN_ID, ModPackets.ORBITAL_SPAWN_ID);
        // Set equality fails on any missing or extra receiver, so the server must take exactly the
        // ten spawn channels.
        assertEquals(channels, ServerPlayNetworking.getGlobalReceivers());
        Set<class_2960> clientChannels = new HashSet<>(channels);
        // The client takes those ten plus the screenshake channel, which the server does not
        // receive.
        clientChannels.add(ModPackets.SCREENSHAKE_ID);
        assertEquals(clientChannels, ClientPlayNetworking.getGlobalReceivers());
        // The mod's own tick handler, and the netherite hoe's, woven into the hoe when the game started.
        assertEquals(2, ServerTickEvents.END_SERVER_TICK.listeners().size());
        assertEquals(1, ClientTickEvents.END_WORLD_TICK.listeners().size());

        // Output goes to a fresh JUnit temporary directory, so any file counted was written by
        // datagen.
        Launcher.datagen(output);
        // Files.list holds the directory open; try-with-resources closes it.
        try (var files = Files.list(output)) {
            assertEquals(0, files.count());
        }
    }
}
