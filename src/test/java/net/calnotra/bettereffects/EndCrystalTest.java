/*
 * Tests that each of two hits on an end crystal plays one pentagram sound, adds one 5-tick screen
 * shake and draws two sets of sparkles around the crystal at (20, 20): purple beams on a circle
 * and a violet pentagram. Sounds and shakes are not cleared between hits, so their counts grow
 * with the hit number; the particle list is cleared before each hit.
 */
package net.calnotra.bettereffects;

import static net.calnotra.bettereffects.Game.OVERWORLD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.util.List;

import net.calnotra.bettereffects.sound.ModSounds;
import net.minecraft.class_1282;
import net.minecraft.class_1511;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

import team.lodestar.lodestone.handlers.ScreenshakeHandler;

class EndCrystalTest {
    @Test
    void everyHitDrawsTheBeamCircleAndPentagramWithAShakePerPlayer() {
        Game.SERVER.addPlayer(OVERWORLD, 30, 64, 0);
        class_1511 crystal = new class_1511(OVERWORLD, 20, 64, 20);

        for (int hit = 1; hit <= 2; hit++) {
            Game.CLIENT.field_1687.particles.clear();
            crystal.damage(new class_1282(), 1);

            assertEquals(hit, Game.sounds().stream().filter(ModSounds.PENTAGRAM_EXPLODE::equals).count());
            assertEquals(hit, ScreenshakeHandler.INSTANCES.stream().filter(shake -> shake.duration == 5).count());
            List<class_638.Particle> beams = Game.particles("sparkle", new Color(62, 0, 133));
            assertFalse(beams.isEmpty());
            for (class_638.Particle particle : beams) {
                assertEquals(5, Game.horizontalDistance(particle.pos(), 20, 20), 1e-9);
                // Beam sparkles sit exactly 5 blocks out horizontally, between y 64.1 and 144.1,
                // that is 104.1 ± 40.
                assertEquals(104.1, particle.pos().field_1351, 40 + 1e-9);
            }
            List<class_638.Particle> pentagram = Game.particles("sparkle", new Color(96, 0, 198));
            assertFalse(pentagram.isEmpty());
            for (class_638.Particle particle : pentagram) {
                // Pentagram sparkles lie 0 to 5 blocks out horizontally (2.5 ± 2.5), all at y
                // 64.1.
                assertEquals(2.5, Game.horizontalDistance(particle.pos(), 20, 20), 2.5 + 1e-9);
                assertEquals(64.1, particle.pos().field_1351, 1e-9);
            }
        }
    }
}
