/*
 * Tests the wisp trail drawn under a boat the host rides. It checks the first tick's grid at the
 * boat's height, turned with the boat's yaw, and checks that the colour steps one unit per
 * particle round the hue cycle. It also checks that the trail stops when the host gets off.
 */
package net.calnotra.bettereffects;

import static net.calnotra.bettereffects.Game.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1690;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class BoatTest {
    @Test
    void boatTrailSpawnsUnderTheTurnedBoatAndStepsRoundTheHueCycle() {
        class_1690 boat = new class_1690(Game.OVERWORLD, 40, 62, 40);
        boat.yaw = 90;
        HOST.startRiding(boat);
        Game.tick(1);

        List<class_638.Particle> trail = Game.CLIENT.field_1687.particles;
        // Each particle must lie within sqrt(0.5) of the boat's centre (40, 40), which is the
        // distance of a grid corner at (±0.5, ±0.5).
        assertTrue(trail.size() >= 25);
        // The grid's first offset, (-0.5, -0.5), turned by 90 degrees.
        assertEquals(40.5, trail.get(0).pos().field_1352, 1e-6);
        assertEquals(39.5, trail.get(0).pos().field_1350, 1e-6);
        for (class_638.Particle particle : trail) {
            assertEquals("wisp", particle.type());
            assertEquals(62, particle.pos().field_1351);
            assertTrue(Game.horizontalDistance(particle.pos(), 40, 40) <= Math.sqrt(0.5) + 1e-6);
        }

        // The list is never cleared, so after 59 more ticks the loop walks the particles from all
        // 60 ticks in order, starting from red (255, 0, 0).
        Game.tick(59);
        List<Color> corners = new ArrayList<>();
        Color previous = new Color(255, 0, 0);
        for (class_638.Particle particle : trail) {
            Color color = particle.start();
            assertEquals(color, particle.end());
            int step = Math.abs(color.getRed() - previous.getRed()) + Math.abs(color.getGreen() - previous.getGreen())
                    + Math.abs(color.getBlue() - previous.getBlue());
            assertEquals(1, step, "from " + previous + " to " + color);
            // A corner has every channel at 0 or 255, and both give 0 mod 255; each leg between
            // corners is 255 one-unit steps, so reaching all six corners needs at least 6 × 255 =
            // 1530 particles.
            if (color.getRed() % 255 == 0 && color.getGreen() % 255 == 0 && color.getBlue() % 255 == 0) {
                corners.add(color);
            }
            previous = color;
        }
        assertEquals(List.of(Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED), corners.subList(0, 6));

        HOST.startRiding(null);
        trail.clear();
        Game.tick(1);
        assertEquals(List.of(), trail);
    }
}
