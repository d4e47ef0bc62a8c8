/*
 * Tests an ender pearl's landing: it plays the shockwave sound, adds one screen shake and draws a
 * ring of dark wisps round the hit point that grows for 100 ticks. The loop clears the particles
 * before each single tick, so each check sees only that tick's ring.
 */
package net.calnotra.bettereffects;

import static net.calnotra.bettereffects.Game.OVERWORLD;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.util.List;

import net.calnotra.bettereffects.sound.ModSounds;
import net.minecraft.class_1684;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

import team.lodestar.lodestone.handlers.ScreenshakeHandler;

class EnderPearlTest {
    @Test
    void landingShakesAndGrowsARingOfLightFor100Ticks() {
        Game.reset();
        new class_1684(OVERWORLD, Game.HOST).onCollision(new class_3965(new class_243(10.5, 64, -3.5), new class_2338(10, 63, -4)));

        assertEquals(List.of(ModSounds.SHOCKWAVE), Game.sounds());
        assertEquals(new class_2338(10, 64, -3), OVERWORLD.sounds.get(0).pos());
        assertEquals(1, ScreenshakeHandler.INSTANCES.size());
        for (int tick = 0; tick <= 100; tick++) {
            Game.CLIENT.field_1687.particles.clear();
            Game.tick(1);
            float radius = tick * 0.5f;
            List<class_638.Particle> ring = Game.particles("wisp", new Color(21, 9, 32));
            // At loop step t the radius is t × 0.5, with 60 particles per whole block of radius: t
            // = 0 gives none, t = 3 gives radius 1.5 and 60 particles, t = 99 gives 49.5 and 2940,
            // and at t = 100 the ring is gone.
            assertEquals(tick < 100 ? (int) radius * 60 : 0, ring.size(), "tick " + tick);
            for (class_638.Particle particle : ring) {
                assertEquals(radius, Game.horizontalDistance(particle.pos(), 10.5, -3.5), 1e-4);
                assertEquals(64, particle.pos().field_1351);
            }
        }
    }
}
