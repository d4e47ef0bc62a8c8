/*
 * Turns effect requests into network packets for one player at a time. Each method picks fixed or
 * caller-given colors, builds the matching packet type, writes it into a new buffer with toBytes,
 * and sends it through ServerPlayNetworking on that packet's own channel id. When
 * world.method_8608() returns true, a method does nothing at all. When player is null, the packet
 * is still built but nothing is sent. The methods hold no state, so they can be called in any
 * order and any number of times; AnderPearlEntity calls spawnEclairParticles hundreds of times in
 * a row.
 */
package net.calnotra.bettereffects.entity;

import io.netty.buffer.Unpooled;

import java.awt.Color;

import net.calnotra.bettereffects.custome.packets.BeamSpawnPacket;
import net.calnotra.bettereffects.custome.packets.EclairSpawnPacket;
import net.calnotra.bettereffects.custome.packets.EtoileSpawnPacket;
import net.calnotra.bettereffects.custome.packets.LightSpawnPacket;
import net.calnotra.bettereffects.custome.packets.ModPackets;
import net.calnotra.bettereffects.custome.packets.OrbitalBeamSpawnPacket;
import net.calnotra.bettereffects.custome.packets.OrbitalSpawnPacket;
import net.calnotra.bettereffects.custome.packets.ParticleSpawnPacket;
import net.calnotra.bettereffects.custome.packets.PentagramSpawnPacket;
import net.calnotra.bettereffects.custome.packets.RGBSpawnPacket;
import net.calnotra.bettereffects.custome.packets.ScreenshakePacket;
import net.calnotra.bettereffects.custome.packets.SmokeSpawnPacket;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/**
 * There are no fields. Each call allocates its own packet and buffer, so no bytes are shared
 * between sends.
 */
public class ModParticleEffect {

    // Each method builds a spawn packet on the server and sends it to the given player,
    // whose client then spawns the particles.

    public static void spawnExampleParticles(class_1937 world, class_243 pos, class_3222 player) {
        // The whole body sits inside this check, so when method_8608() is true no Color, packet or
        // buffer is created.
        if (!world.method_8608()) {
            // Color(r, g, b) sets alpha to 255, and getRGB packs the channels as 0xAARRGGBB. For
            // example, 231, 134, 55 becomes 0xFFE78637, which is a negative int.
            Color startingColor = new Color(231, 134, 55);
            Color endingColor = new Color(46, 25, 12);
            ParticleSpawnPacket packet = new ParticleSpawnPacket(pos,
                    startingColor.getRGB(),
                    endingColor.getRGB());
            // Unpooled.buffer() returns a growable heap buffer, so toBytes can write the whole
            // packet without a size being given first.
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            // The check comes after toBytes, so a null player still costs one packet build and one
            // buffer write before the buffer is dropped.
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.PARTICLE_SPAWN_ID, buf);

            // The packet takes the position, then the color the particles start as and the color
            // they fade to by the end of their lifetime. Both colors must be given, even if they
            // are the same.
        }
    }

    public static void spawnSmokeParticles(class_1937 world, class_243 pos, class_3222 player) {
        if (!world.method_8608()) {
            // Both smoke colors set alpha explicitly, and getRGB keeps it. The ending color packs
            // to 0xC7250909, where 0xC7 is the alpha of 199.
            Color startingColor = new Color(83, 18, 18, 255);
            Color endingColor = new Color(37, 9, 9, 199);
            SmokeSpawnPacket packet = new SmokeSpawnPacket(pos,
                    startingColor.getRGB(),
                    endingColor.getRGB());
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.SMOKE_SPAWN_ID, buf);
        }
    }

    public static void spawnLightParticles(class_1937 world, class_243 pos, class_3222 player, float distance) {
        if (!world.method_8608()) {
            Color startingColor = new Color(21, 9, 32);
            Color endingColor = new Color(137, 17, 211);
            // distance is passed through unchanged as the fourth constructor argument, after the
            // two packed colors.
            LightSpawnPacket packet = new LightSpawnPacket(pos,
                    startingColor.getRGB(),
                    endingColor.getRGB(), distance);
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.LIGHT_SPAWN_ID, buf);
        }
    }

    /**
     * The caller supplies both colors here. getRGB is only called inside the side check, so a null
     * color throws only when that check passes.
     */
    public static void spawnRGBParticles(class_1937 world, class_243 pos, class_3222 player, Color startingColor, Color endingColor) {
        if (!world.method_8608()) {
            RGBSpawnPacket packet = new RGBSpawnPacket(pos,
                    startingColor.getRGB(),
                    endingColor.getRGB());
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.RGB_SPAWN_ID, buf);
        }
    }

    /**
     * The angle is forwarded unchanged as the packet's extra value. AnderPearlEntity passes a
     * random angle here.
     */
    public static void spawnEclairParticles(class_1937 world, class_243 pos, class_3222 player, double angle) {
        if (!world.method_8608()) {

            // Only one color is built and it is passed twice, so both color values in the packet
            // are 0xFFFF1616.
            Color endingColor = new Color(255, 22, 22);
            EclairSpawnPacket packet = new EclairSpawnPacket(pos,
                    endingColor.getRGB(),
                    endingColor.getRGB(), angle);
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.ECLAIR_SPAWN_ID, buf);
        }
    }

    public static void spawnEtoileParticles(class_1937 world, class_243 pos, class_3222 player) {
        if (!world.method_8608()) {
            Color startingColor = new Color(255, 255, 255);
            // The explicit alpha of 255 gives the same packed value as the three-argument form
            // would, which is 0xFF6092FF.
            Color endingColor = new Color(96, 146, 255,255);
            EtoileSpawnPacket packet = new EtoileSpawnPacket(pos,
                    startingColor.getRGB(),
                    endingColor.getRGB());
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.ETOILE_SPAWN_ID, buf);
        }
    }

    public static void spawnBlackholeParticles(class_1937 world, class_243 pos, class_3222 player) {
        if (!world.method_8608()) {
            Color startingColor = new Color(96, 0, 198);
            // A PentagramSpawnPacket is sent on the BLACKHOLE_SPAWN_ID channel. Its two color
            // values are both 0xFF6000C6.
            PentagramSpawnPacket packet = new PentagramSpawnPacket(pos,
                    startingColor.getRGB(),
                    startingColor.getRGB());
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.BLACKHOLE_SPAWN_ID, buf);
        }
    }

    public static void spawnBeamParticles(class_1937 world, class_243 pos, class_3222 player) {
        if (!world.method_8608()) {
            // The single color packs to 0xFF3E0085 and is used as both the start and the end
            // value.
            Color endingColor = new Color(62, 0, 133);
            BeamSpawnPacket packet = new BeamSpawnPacket(pos,
                    endingColor.getRGB(),
                    endingColor.getRGB());
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.BEAM_SPAWN_ID, buf);
        }
    }

    public static void spawnOrbitalBeamParticles(class_1937 world, class_243 pos, class_3222 player) {
        if (!world.method_8608()) {
            // This uses the same 0xFF00D0FF color as spawnOrbitalParticles. The two methods differ
            // only in the packet class and the channel id.
            Color endingColor = new Color(0, 208, 255);
            OrbitalBeamSpawnPacket packet = new OrbitalBeamSpawnPacket(pos,
                    endingColor.getRGB(),
                    endingColor.getRGB());
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.ORBITAL_BEAM_SPAWN_ID, buf);
        }
    }

    public static void spawnOrbitalParticles(class_1937 world, class_243 pos, class_3222 player) {
        if (!world.method_8608()) {
            Color endingColor = new Color(0, 208, 255);
            OrbitalSpawnPacket packet = new OrbitalSpawnPacket(pos,
                    endingColor.getRGB(),
                    endingColor.getRGB());
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.ORBITAL_SPAWN_ID, buf);
        }
    }

    /**
     * The shake is added on the player's own client, where the screen shake handler runs.
     */
    public static void spawnScreenshake(class_1937 world, class_3222 player, int duration, float intensity1, float intensity2, float intensity3) {
        if (!world.method_8608()) {
            // No position is sent. The packet holds just the duration followed by the three
            // intensity values in that order, so the effect depends only on which player receives
            // it.
            ScreenshakePacket packet = new ScreenshakePacket(duration, intensity1, intensity2, intensity3);
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.toBytes(buf);
            if (player != null)
                ServerPlayNetworking.send(player, ModPackets.SCREENSHAKE_ID, buf);
        }
    }
}
