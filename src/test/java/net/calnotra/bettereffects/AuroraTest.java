/*
 * Tests the falling stars, white sparkles that appear every fifth tick while the overworld's time
 * of day is in the night range and the client has a player. starsAfter sets the time and clears
 * the particle list before ticking, so each call counts only its own stars.
 */
package net.calnotra.bettereffects;

import static net.calnotra.bettereffects.Game.OVERWORLD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;

import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class AuroraTest {
    private static List<class_638.Particle> starsAfter(long timeOfDay, int ticks) {
        OVERWORLD.timeOfDay = timeOfDay;
        Game.CLIENT.field_1687.particles.clear();
        Game.tick(ticks);
        return Game.particles("sparkle", Color.WHITE);
    }

    @Test
    void starFallsEveryFifthNightTickHighAboveThePlayer() {
        Game.HOST.method_23327(500, 64, -500);
        List<class_638.Particle> stars = starsAfter(14000, 20);

        assertEquals(4, stars.size());
        for (class_638.Particle star : stars) {
            // 140 to 145 high, moved by at most the star's random offset of 2.4.
            assertEquals(142.5, star.pos().field_1351, 2.5 + 2.4);
            assertTrue(Game.horizontalDistance(star.pos(), 500, -500) < 500);
        }
    }

    @Test
    void nightRunsFrom14000To22000OfEachDayAndNeedsAPlayer() {
        // Each count fits a time that rises by one before each tick's check: 13994 reaches 14000
        // on its sixth tick, 21999 reaches 22000 on its first, and 37999 becomes 38000, the second
        // day's 14000.
        assertEquals(1, starsAfter(13994, 10).size());
        assertEquals(1, starsAfter(21999, 10).size());
        assertEquals(1, starsAfter(37999, 1).size());
        assertEquals(0, starsAfter(1000, 20).size());

        class_746 player = Game.CLIENT.field_1724;
        // With field_1724 null no star falls even at 14000; the player is put back afterwards for
        // the other tests that share Game.
        Game.CLIENT.field_1724 = null;
        assertEquals(0, starsAfter(14000, 20).size());
        Game.CLIENT.field_1724 = player;
    }
}
