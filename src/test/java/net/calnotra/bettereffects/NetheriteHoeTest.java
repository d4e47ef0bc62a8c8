/*
 * Tests the netherite hoe's orbital strike. Used on a block, it plays the aim sound and draws a
 * cyan beam at once. 40 ticks after the first use it clears the marked spots, here one in the
 * overworld and one in the red dimension, with the strike sound, a shake per spot and 90 cyan
 * wisps per spot. A different hoe does none of this.
 */
package net.calnotra.bettereffects;

import static net.calnotra.bettereffects.Game.HOST;
import static net.calnotra.bettereffects.Game.OVERWORLD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;

import net.calnotra.bettereffects.sound.ModSounds;
import net.calnotra.bettereffects.world.dimension.ModDimensions;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

import team.lodestar.lodestone.handlers.ScreenshakeHandler;

class NetheriteHoeTest {
    private static final Color CYAN = new Color(0, 208, 255);

    private static void use(class_3222 player, class_1792 hoe, double x, double y, double z) {
        player.hands.put(class_1268.field_5808, new class_1799(hoe));
        // The hit point is (x, y, z) and the block is the one below it, so a hit at (100.5, 64,
        // 100.5) targets block (100, 63, 100).
        hoe.useOnBlock(new class_1838(player, class_1268.field_5808, new class_3965(new class_243(x, y, z), new class_2338((int) x, (int) y - 1, (int) z))));
    }

    @Test
    void netheriteHoeAimsAtOnceAndStrikesEveryMarkedSpot40TicksLaterInItsOwnWorld() {
        class_3218 red = Game.SERVER.method_3847(ModDimensions.REDDIM_LEVEL_KEY);
        class_3222 visitor = Game.SERVER.addPlayer(red, 200, 65, 200);
        class_2338 first = new class_2338(100, 79, 100);
        class_2338 second = new class_2338(200, 64, 200);
        class_2338 outside = new class_2338(100, 80, 100);
        Game.place(first, outside);
        red.method_8501(second, new class_2248().method_9564());
        Game.reset();

        use(HOST, class_1802.field_22026, 100.5, 64, 100.5);
        assertEquals(List.of(ModSounds.ORBITAL_AIM), Game.sounds());
        List<class_638.Particle> beam = Game.particles("wisp", CYAN);
        // About 1200 beam particles, give or take 1, all straight above the hit point between y 64
        // and 184.
        assertEquals(1200, beam.size(), 1);
        for (class_638.Particle particle : beam) {
            assertEquals(0, Game.horizontalDistance(particle.pos(), 100.5, 100.5), 1e-9);
            assertEquals(124, particle.pos().field_1351, 60);
        }

        Game.tick(20);
        use(visitor, class_1802.field_22026, 200.5, 65, 200.5);
        // 39 ticks after the first use, method_22347 is still false for both spots and no shake
        // has been added.
        Game.tick(19);
        assertFalse(OVERWORLD.method_22347(first));
        assertFalse(red.method_22347(second));
        assertEquals(0, ScreenshakeHandler.INSTANCES.size());

        Game.reset();
        Game.tick(1);
        // Game.sounds reads only OVERWORLD, so one strike sound is expected although two spots are
        // struck.
        assertEquals(List.of(ModSounds.ORBITAL_STRIKE), Game.sounds());
        // Every player's client gets one shake a spot; the client's own player is one of them.
        assertEquals(2, ScreenshakeHandler.INSTANCES.size());
        assertEquals(2 * 90, Game.particles("wisp", CYAN).size());
        assertTrue(OVERWORLD.method_22347(first));
        assertTrue(red.method_22347(second));
        // (100, 79, 100), 16 above the hit block, is cleared, while (100, 80, 100), 17 above, is
        // left.
        assertFalse(OVERWORLD.method_22347(outside));
    }

    @Test
    void anotherHoeDoesNothing() {
        class_2338 block = new class_2338(300, 63, 300);
        Game.place(block);
        Game.reset();

        use(HOST, new class_1794(new class_1792.class_1793()), 300.5, 64, 300.5);
        // 41 ticks is one past the strike time seen in the first test, so a strike would already
        // show.
        Game.tick(41);

        assertEquals(List.of(), Game.sounds());
        assertEquals(List.of(), Game.CLIENT.field_1687.particles);
        assertFalse(OVERWORLD.method_22347(block));
    }
}
