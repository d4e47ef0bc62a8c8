/*
 * Registers the client-side receivers for the bettereffects channels, one for each identifier in
 * ModPackets. Each receiver decodes the payload right away, using the matching packet class's
 * buffer constructor. It then passes the object returned by class_310.method_1551() to that
 * packet's handle method. handle queues the drawing with execute and only draws once a level is
 * loaded. Registration has to happen before the server sends on these channels, because a packet
 * on a channel with no receiver here is never decoded or drawn.
 */
package net.calnotra.bettereffects.custome.packets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

public class ModClientPackets {

    /**
     * Each lambda reads the whole buffer inside the callback. The queued task then works only on
     * the decoded fields, never on buf itself. The lambda's own client parameter is not used;
     * every handler is given class_310.method_1551() instead.
     */
    public static void registerClientPackets() {
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.PARTICLE_SPAWN_ID, (client, handler, buf, responseSender) -> {
            ParticleSpawnPacket packet = new ParticleSpawnPacket(buf);
            packet.handle(class_310.method_1551());
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.SMOKE_SPAWN_ID, (client, handler, buf, responseSender) -> {
            SmokeSpawnPacket smokepacket = new SmokeSpawnPacket(buf);
            smokepacket.handle(class_310.method_1551());
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.LIGHT_SPAWN_ID, (client, handler, buf, responseSender) -> {
            LightSpawnPacket lightpacket = new LightSpawnPacket(buf);
            lightpacket.handle(class_310.method_1551());
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.RGB_SPAWN_ID, (client, handler, buf, responseSender) -> {
            RGBSpawnPacket rgbpacket = new RGBSpawnPacket(buf);
            rgbpacket.handle(class_310.method_1551());
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.ECLAIR_SPAWN_ID, (client, handler, buf, responseSender) -> {
            EclairSpawnPacket eclairpacket = new EclairSpawnPacket(buf);
            eclairpacket.handle(class_310.method_1551());
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.ETOILE_SPAWN_ID, (client, handler, buf, responseSender) -> {
            EtoileSpawnPacket etoilepacket = new EtoileSpawnPacket(buf);
            etoilepacket.handle(class_310.method_1551());
        });
        // BLACKHOLE_SPAWN_ID is decoded and drawn by PentagramSpawnPacket. A payload on this
        // channel is therefore read as three doubles and two ints and drawn as the five-line
        // sparkle star.
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.BLACKHOLE_SPAWN_ID, (client, handler, buf, responseSender) -> {
            PentagramSpawnPacket blackholepacket = new PentagramSpawnPacket(buf);
            blackholepacket.handle(class_310.method_1551());
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.BEAM_SPAWN_ID, (client, handler, buf, responseSender) -> {
            BeamSpawnPacket beampacket = new BeamSpawnPacket(buf);
            beampacket.handle(class_310.method_1551());
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.ORBITAL_BEAM_SPAWN_ID, (client, handler, buf, responseSender) -> {
            OrbitalBeamSpawnPacket orbitalbeampacket = new OrbitalBeamSpawnPacket(buf);
            orbitalbeampacket.handle(class_310.method_1551());
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.ORBITAL_SPAWN_ID, (client, handler, buf, responseSender) -> {
            OrbitalSpawnPacket orbitalpacket = new OrbitalSpawnPacket(buf);
            orbitalpacket.handle(class_310.method_1551());
        });
        // SCREENSHAKE_ID is registered only on this side. The server-side list in
        // ModPackets.registerPackets ends at ORBITAL_SPAWN_ID.
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.SCREENSHAKE_ID, (client, handler, buf, responseSender) -> {
            ScreenshakePacket screenshakepacket = new ScreenshakePacket(buf);
            screenshakepacket.handle(class_310.method_1551());
        });
    }
}
