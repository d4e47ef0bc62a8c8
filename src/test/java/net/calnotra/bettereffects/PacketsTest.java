/*
 * Checks every particle spawner in two halves. First, each ModParticleEffect call runs on its own,
 * and the particles it draws on the client are checked for type, start and end colour, count and
 * where each one lands. Some cases also name a far point that one particle must reach. Then every
 * spawn packet is written and sent on its channel from the client, and nothing may be drawn,
 * played or spawned as a result.
 */
package net.calnotra.bettereffects;

import static net.calnotra.bettereffects.Game.HOST;
import static net.calnotra.bettereffects.Game.OVERWORLD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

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
import net.calnotra.bettereffects.custome.packets.SmokeSpawnPacket;
import net.calnotra.bettereffects.entity.ModParticleEffect;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class PacketsTest {
    private static final class_243 POS = new class_243(10, 70, -10);

    /**
     * count -1 accepts any non-zero number of particles; each must hold for every particle's
     * position; drawn, when not null, is a point some particle must reach within 1e-9.
     */
    private record Case(String name, Runnable send, String type, Color start, Color end, int count, Predicate<class_243> each, class_243 drawn) {
    }

    /**
     * A box, not a sphere: each axis may differ from the centre by up to offset, plus 1e-9 for
     * rounding, so an offset of 0 means the exact point.
     */
    private static Predicate<class_243> within(class_243 center, double offset) {
        return p -> Math.abs(p.field_1352 - center.field_1352) <= offset + 1e-9 && Math.abs(p.field_1351 - center.field_1351) <= offset + 1e-9
                && Math.abs(p.field_1350 - center.field_1350) <= offset + 1e-9;
    }

    private static class_243 offset(double x, double y, double z) {
        return new class_243(POS.field_1352 + x, POS.field_1351 + y, POS.field_1350 + z);
    }

    @Test
    void everyChannelCarriesItsFieldsToTheClientAndTheServerReceiversDropThem() {
        // The angle given to the eclair spawner and packet; its far point works out near (12.797,
        // 72.839, -6.543), from sin 0.3 ≈ 0.2955, cos 0.3 ≈ 0.9553 and tan 0.3 ≈ 0.3093.
        double a = 0.3;
        Color red = new Color(255, 22, 22);
        Color purple = new Color(62, 0, 133);
        Color violet = new Color(96, 0, 198);
        Color cyan = new Color(0, 208, 255);
        // The light ring has radius 2.5 round (10, -10) at y 70. The blackhole sparkles stay
        // within 5 blocks on the flat at y 70 and must reach (15, 70, -10). The beam stands
        // straight up from y 70 to 110 and must reach its top.
        List<Case> cases = List.of(
                new Case("example", () -> ModParticleEffect.spawnExampleParticles(OVERWORLD, POS, HOST), "wisp", new Color(231, 134, 55), new Color(46, 25, 12), 12, within(POS, 1), null),
                new Case("smoke", () -> ModParticleEffect.spawnSmokeParticles(OVERWORLD, POS, HOST), "smoke", new Color(83, 18, 18), new Color(37, 9, 9), 48, within(POS, 48), null),
                new Case("light", () -> ModParticleEffect.spawnLightParticles(OVERWORLD, POS, HOST, 2.5f), "wisp", new Color(21, 9, 32), new Color(137, 17, 211), 120,
                        p -> Math.abs(Game.horizontalDistance(p, 10, -10) - 2.5) < 1e-9 && p.field_1351 == 70, null),
                new Case("rgb", () -> ModParticleEffect.spawnRGBParticles(OVERWORLD, POS, HOST, Color.ORANGE, Color.PINK), "wisp", Color.ORANGE, Color.PINK, 1, within(POS, 0), null),
                new Case("eclair", () -> ModParticleEffect.spawnEclairParticles(OVERWORLD, POS, HOST, a), "sparkle", red, red, -1, p -> true,
                        offset(3 * Math.sin(a) + 2 * Math.cos(a), 3 * Math.tan(a) + 2 * Math.cos(a), 3 * Math.cos(a) + 2 * Math.sin(a))),
                new Case("etoile", () -> ModParticleEffect.spawnEtoileParticles(OVERWORLD, POS, HOST), "sparkle", Color.WHITE, new Color(96, 146, 255), 1, within(POS, 2.4), null),
                new Case("blackhole", () -> ModParticleEffect.spawnBlackholeParticles(OVERWORLD, POS, HOST), "sparkle", violet, violet, -1,
                        p -> Game.horizontalDistance(p, 10, -10) <= 5 + 1e-9 && p.field_1351 == 70, offset(5, 0, 0)),
                new Case("beam", () -> ModParticleEffect.spawnBeamParticles(OVERWORLD, POS, HOST), "sparkle", purple, purple, -1,
                        p -> Game.horizontalDistance(p, 10, -10) == 0 && p.field_1351 >= 70 && p.field_1351 <= 110, offset(0, 40, 0)),
                new Case("orbital beam", () -> ModParticleEffect.spawnOrbitalBeamParticles(OVERWORLD, POS, HOST), "wisp", cyan, cyan, 1, within(POS, 0), null),
                new Case("orbital", () -> ModParticleEffect.spawnOrbitalParticles(OVERWORLD, POS, HOST), "wisp", cyan, cyan, 90, within(POS, 18), null));

        List<class_638.Particle> drawn = Game.CLIENT.field_1687.particles;
        for (Case c : cases) {
            // Clearing first keeps each case's checks to its own particles.
            drawn.clear();
            c.send().run();
            // The message names the case and the count drawn, since the same assertion runs for
            // all ten cases.
            assertTrue(!drawn.isEmpty() && (c.count() < 0 || drawn.size() == c.count()), c.name() + ": " + drawn.size() + " particles");
            for (class_638.Particle particle : drawn) {
                // Comparing three-element lists reports the type and both colours together when
                // any of them differs.
                assertEquals(List.of(c.type(), c.start(), c.end()), List.of(particle.type(), particle.start(), particle.end()), c.name());
                assertTrue(c.each().test(particle.pos()), c.name() + " at " + particle.pos().field_1352 + ", " + particle.pos().field_1351 + ", " + particle.pos().field_1350);
            }
            assertTrue(c.drawn() == null || drawn.stream().anyMatch(p -> within(c.drawn(), 1e-9).test(p.pos())), c.name() + " misses its far point");
        }

        // Map.of takes at most ten pairs, which these ten channels fill; another channel would
        // need Map.ofEntries. The ints 1 and 2 only fill the colour slots, and their values are
        // never checked because nothing may be drawn. The blackhole channel carries a
        // PentagramSpawnPacket.
        Map<class_2960, Consumer<class_2540>> sent = Map.of(
                ModPackets.PARTICLE_SPAWN_ID, new ParticleSpawnPacket(POS, 1, 2)::toBytes,
                ModPackets.SMOKE_SPAWN_ID, new SmokeSpawnPacket(POS, 1, 2)::toBytes,
                ModPackets.LIGHT_SPAWN_ID, new LightSpawnPacket(POS, 1, 2, 2.5f)::toBytes,
                ModPackets.RGB_SPAWN_ID, new RGBSpawnPacket(POS, 1, 2)::toBytes,
                ModPackets.ECLAIR_SPAWN_ID, new EclairSpawnPacket(POS, 1, 2, a)::toBytes,
                ModPackets.ETOILE_SPAWN_ID, new EtoileSpawnPacket(POS, 1, 2)::toBytes,
                ModPackets.BLACKHOLE_SPAWN_ID, new PentagramSpawnPacket(POS, 1, 2)::toBytes,
                ModPackets.BEAM_SPAWN_ID, new BeamSpawnPacket(POS, 1, 2)::toBytes,
                ModPackets.ORBITAL_BEAM_SPAWN_ID, new OrbitalBeamSpawnPacket(POS, 1, 2)::toBytes,
                ModPackets.ORBITAL_SPAWN_ID, new OrbitalSpawnPacket(POS, 1, 2)::toBytes);
        drawn.clear();
        Game.reset();
        sent.forEach((channel, write) -> {
            // Each packet gets a fresh buffer, so no bytes of one packet are read as part of the
            // next.
            class_2540 buf = new class_2540(Unpooled.buffer());
            write.accept(buf);
            // Sent from the client side, so the bytes go to the server's receivers for these
            // channels.
            ClientPlayNetworking.send(channel, buf);
        });
        assertEquals(List.of(), drawn);
        assertEquals(List.of(), Game.sounds());
        assertEquals(List.of(), OVERWORLD.entities);
    }
}
