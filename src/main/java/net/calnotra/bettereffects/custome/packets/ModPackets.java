/*
 * Defines the channel identifiers shared by both sides, all in the bettereffects namespace, and
 * registers the server-side receivers for the particle channels. ModClientPackets registers its
 * receivers against the same constants, so editing one here renames the channel on client and
 * server together. The server receivers do no work with the payload beyond reading it, so a client
 * sending on these channels has no visible effect.
 */
package net.calnotra.bettereffects.custome.packets;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

public class ModPackets {
    /**
     * A packet reaches a receiver only when its identifier matches both the namespace and the
     * path. Senders must therefore use these constants, or an identical pair, for the client to
     * react.
     */
    public static final class_2960 PARTICLE_SPAWN_ID = new class_2960("bettereffects", "particle_spawn");
    public static final class_2960 SMOKE_SPAWN_ID = new class_2960("bettereffects", "smoke_spawn");
    public static final class_2960 LIGHT_SPAWN_ID = new class_2960("bettereffects", "light_spawn");
    public static final class_2960 RGB_SPAWN_ID = new class_2960("bettereffects", "rgb_spawn");
    public static final class_2960 ECLAIR_SPAWN_ID = new class_2960("bettereffects", "eclair_spawn");
    public static final class_2960 ETOILE_SPAWN_ID = new class_2960("bettereffects", "etoile_spawn");
    /**
     * The name says black hole, but the payload on this channel is decoded by PentagramSpawnPacket
     * on both the client and the server.
     */
    public static final class_2960 BLACKHOLE_SPAWN_ID = new class_2960("bettereffects", "blackhole_spawn");
    public static final class_2960 BEAM_SPAWN_ID = new class_2960("bettereffects", "beam_spawn");
    public static final class_2960 ORBITAL_BEAM_SPAWN_ID = new class_2960("bettereffects", "orbital_beam_spawn");
    public static final class_2960 ORBITAL_SPAWN_ID = new class_2960("bettereffects", "orbital_spawn");
    /**
     * Only ModClientPackets registers a receiver for this identifier. No server receiver below
     * listens on it.
     */
    public static final class_2960 SCREENSHAKE_ID = new class_2960("bettereffects", "screenshake");

    /**
     * Server receivers for the particle channels. Each one reads the payload and drops it, then
     * schedules an empty task, so nothing takes effect on the server.
     */
    public static void registerPackets() {
        // Constructing the packet is what consumes the payload: three doubles and two ints, 3*8 +
        // 2*4 = 32 bytes. The resulting object is discarded straight away.
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.PARTICLE_SPAWN_ID, (server, player, handler, buf, responseSender) -> {
            new ParticleSpawnPacket(buf);
            //CLIENT ONLY
            server.execute(() -> {});
        });
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.SMOKE_SPAWN_ID, (server, player, handler, buf, responseSender) -> {
            new SmokeSpawnPacket(buf);
            //CLIENT ONLY
            server.execute(() -> {});
        });
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.LIGHT_SPAWN_ID, (server, player, handler, buf, responseSender) -> {
            new LightSpawnPacket(buf);
            //CLIENT ONLY
            server.execute(() -> {});
        });
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.RGB_SPAWN_ID, (server, player, handler, buf, responseSender) -> {
            new RGBSpawnPacket(buf);
            //CLIENT ONLY
            server.execute(() -> {});
        });
        // ECLAIR_SPAWN_ID payloads are read here with RGBSpawnPacket. That class reads the same
        // three-double, two-int layout, so 32 bytes are consumed.
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.ECLAIR_SPAWN_ID, (server, player, handler, buf, responseSender) -> {
            new RGBSpawnPacket(buf);
            //CLIENT ONLY
            server.execute(() -> {});
        });
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.ETOILE_SPAWN_ID, (server, player, handler, buf, responseSender) -> {
            new EtoileSpawnPacket(buf);
            //CLIENT ONLY
            server.execute(() -> {});
        });
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.BLACKHOLE_SPAWN_ID, (server, player, handler, buf, responseSender) -> {
            new PentagramSpawnPacket(buf);
            //CLIENT ONLY
            server.execute(() -> {});
        });
        // BEAM_SPAWN_ID payloads are read here with PentagramSpawnPacket's three-double, two-int
        // constructor.
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.BEAM_SPAWN_ID, (server, player, handler, buf, responseSender) -> {
            new PentagramSpawnPacket(buf);
            //CLIENT ONLY
            server.execute(() -> {});
        });
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.ORBITAL_BEAM_SPAWN_ID, (server, player, handler, buf, responseSender) -> {
            new OrbitalBeamSpawnPacket(buf);
            //CLIENT ONLY
            server.execute(() -> {});
        });
        ServerPlayNetworking.registerGlobalReceiver(ModPackets.ORBITAL_SPAWN_ID, (server, player, handler, buf, responseSender) -> {
            new OrbitalSpawnPacket(buf);
            //CLIENT ONLY
            server.execute(() -> {});
        });
    }
}
