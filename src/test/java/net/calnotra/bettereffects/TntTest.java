/*
 * Detonates one TNT entity at (0.5, 290, 0.5), with a player at (30, 290, 0), and checks the whole
 * effect. It expects one explosion sound recorded at block (0, 290, 0) and one screen shake
 * lasting 20 with intensities 0.8, 0.4 and 0. It also expects rings of wisp and smoke particles,
 * and a sphere of blocks turned to air, while blocks just outside the sphere or above y 319
 * survive.
 */
package net.calnotra.bettereffects;

import static net.calnotra.bettereffects.Game.OVERWORLD;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;

import net.calnotra.bettereffects.sound.ModSounds;
import net.minecraft.class_1541;
import net.minecraft.class_2338;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

import team.lodestar.lodestone.handlers.ScreenshakeHandler;

class TntTest {
    @Test
    void explosionPlaysRingsShakesAndClearsTheSphereInsideTheWorld() {
        Game.SERVER.addPlayer(OVERWORLD, 30, 290, 0);
        // Each lies at most 40 from (0, 290, 0): (40, 290, 0) is 40 to the side, (0, 250, 0) is 40
        // below, and (0, 319, 0) is 29 above.
        class_2338[] cleared = {new class_2338(0, 290, 0), new class_2338(40, 290, 0), new class_2338(0, 250, 0), new class_2338(0, 319, 0)};
        // (41, 290, 0) is 41 away and (29, 290, 29) is about 41.01 away, both just past 40; (0,
        // 320, 0) is only 30 above yet must still stay.
        class_2338[] kept = {new class_2338(41, 290, 0), new class_2338(29, 290, 29), new class_2338(0, 320, 0)};
        Game.place(cleared);
        Game.place(kept);
        Game.reset();

        new class_1541(OVERWORLD, 0.5, 290, 0.5).explode();

        assertEquals(List.of(ModSounds.ATOMIC_EXPLOSION), Game.sounds());
        assertEquals(new class_2338(0, 290, 0), OVERWORLD.sounds.get(0).pos());
        // One shake, sent to the client's own player; the other player's goes to their own client.
        assertEquals(1, ScreenshakeHandler.INSTANCES.size());
        assertEquals(20, ScreenshakeHandler.INSTANCES.get(0).duration);
        assertArrayEquals(new float[] {0.8F, 0.4F, 0}, ScreenshakeHandler.INSTANCES.get(0).intensity);
        List<class_638.Particle> fire = Game.particles("wisp", new Color(231, 134, 55));
        assertEquals(36 * 12, fire.size());
        for (class_638.Particle particle : fire) {
            // Each burst lies within its random offset of 1 around a point of the radius-4 ring.
            assertEquals(4, Game.horizontalDistance(particle.pos(), 0.5, 0.5), Math.sqrt(2) + 1e-9);
            assertEquals(new Color(46, 25, 12), particle.end());
        }
        // 36 times 48 gives 1728 smoke particles, four times the 432 fire ones.
        assertEquals(36 * 48, Game.particles("smoke", new Color(83, 18, 18)).size());
        for (class_2338 pos : cleared) {
            assertTrue(OVERWORLD.method_22347(pos), pos + " should be air");
        }
        for (class_2338 pos : kept) {
            assertFalse(OVERWORLD.method_22347(pos), pos + " should stay");
        }
    }
}
