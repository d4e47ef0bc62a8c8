/*
 * Tests the ander pearl in the shared Game world: throwing it from the host's hand, the rift,
 * sound, eclair particles and lightning it makes on landing, which overworld players the rift
 * sends to the red dimension, and when the rift closes. Each test works at its own x (100, 1000,
 * 2000, 3000), and lightningAt filters by that x, so entities left in OVERWORLD by other tests
 * don't change its counts.
 */
package net.calnotra.bettereffects;

import static net.calnotra.bettereffects.Game.HOST;
import static net.calnotra.bettereffects.Game.OVERWORLD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;

import net.calnotra.bettereffects.entity.ModEntities;
import net.calnotra.bettereffects.entity.custom.AnderPearlEntity;
import net.calnotra.bettereffects.item.ModItems;
import net.calnotra.bettereffects.sound.ModSounds;
import net.calnotra.bettereffects.world.dimension.ModDimensions;
import net.minecraft.class_1268;
import net.minecraft.class_1538;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class AnderPearlTest {
    /**
     * The dimension the rift sends players to, looked up from the same server that Game booted.
     */
    private static final class_3218 RED = Game.SERVER.method_3847(ModDimensions.REDDIM_LEVEL_KEY);

    // The host uses the stack in its main hand; the one pearl in flight is returned.
    private static AnderPearlEntity throwPearl(class_1799 stack) {
        HOST.hands.put(class_1268.field_5808, stack);
        // Calls the item's use method directly; the test needs OVERWORLD to take AnderPearlItem's
        // server branch, which spawns the pearl and shrinks the stack.
        stack.method_7909().method_7836(OVERWORLD, HOST, class_1268.field_5808);
        List<AnderPearlEntity> pearls = OVERWORLD.entities.stream().filter(AnderPearlEntity.class::isInstance).map(AnderPearlEntity.class::cast).toList();
        // Exactly one pearl must be in the world, so every pearl thrown earlier must already have
        // been removed by its landing, as the first test checks.
        assertEquals(1, pearls.size());
        return pearls.get(0);
    }

    // The host lands a pearl on the block under (x, 64, 0), opening a rift at (x, 69, 0).
    private static void throwAndLand(double x) {
        // A fresh stack of 16 means the throw never runs out, and onCollision is called at once,
        // so the pearl never flies.
        throwPearl(new class_1799(ModItems.ANDER_PEARL, 16)).onCollision(new class_3965(new class_243(x, 64, 0), new class_2338((int) x, 63, 0)));
    }

    private static List<class_1538> lightningAt(double x) {
        return OVERWORLD.entities.stream().filter(e -> e instanceof class_1538 && e.method_23317() == x).map(class_1538.class::cast).toList();
    }

    @Test
    void thrownPearlOpensARiftWithSoundEclairsAndLightning() {
        Game.reset();
        class_1799 stack = new class_1799(ModItems.ANDER_PEARL, 16);
        // Yaw 90 points the throw along negative x; with the speed of 1.5 that AnderPearlItem
        // passes, the pearl's x velocity is expected to be -1.5.
        HOST.yaw = 90;
        AnderPearlEntity pearl = throwPearl(stack);

        assertEquals(15, stack.method_7947());
        assertSame(HOST, pearl.method_24921());
        assertSame(ModItems.ANDER_PEARL, pearl.method_7495().method_7909());
        assertEquals(-1.5, pearl.method_18798().field_1352, 1e-6);

        pearl.onCollision(new class_3965(new class_243(100, 64, 0), new class_2338(100, 63, 0)));

        assertEquals(List.of(ModSounds.RIFT_OPEN), Game.sounds());
        assertEquals(new class_2338(100, 63, 0), OVERWORLD.sounds.get(0).pos());
        List<class_638.Particle> eclairs = Game.particles("sparkle", new Color(255, 22, 22));
        // Rounds 10 to 40 each send 600 bolts, each starting at the rift.
        assertTrue(eclairs.stream().filter(p -> p.pos().method_10214() == 69 && p.pos().method_10216() == 100).count() >= 4 * 600);
        assertEquals(1, lightningAt(100).size());
        assertEquals(64, lightningAt(100).get(0).method_23318());
        assertFalse(OVERWORLD.entities.contains(pearl));
    }

    @Test
    void riftSendsOverworldPlayersWithinSevenBlocksToTheRedDimensionSpawn() {
        // The boundary is tested at 7 blocks from the rift at (1000, 69, 0): the player at 6.99 is
        // sent and the one at exactly 7 stays, so the range is strictly less than 7.
        class_3222 near = Game.SERVER.addPlayer(OVERWORLD, 1000, 69, 6.99);
        class_3222 far = Game.SERVER.addPlayer(OVERWORLD, 1000, 69, 7);
        throwAndLand(1000);
        Game.tick(1);

        assertSame(RED, near.method_37908());
        assertEquals(RED.method_43126().method_10264(), near.method_23318());
        assertSame(OVERWORLD, far.method_37908());
        assertEquals(7, far.method_23321());
    }

    @Test
    void riftClosesOn500thTick() {
        class_3222 player = Game.SERVER.addPlayer(OVERWORLD, 2000, 69, 100);
        class_3222 late = Game.SERVER.addPlayer(OVERWORLD, 2000, 69, 100);
        throwAndLand(2000);
        // Both players wait 100 blocks away, out of range, for 498 ticks; on the next tick the
        // first player is sent, and on the tick after that, the 500th, the rift sends nobody.
        Game.tick(498);
        player.method_23327(2000, 69, 0);
        Game.tick(1);
        assertSame(RED, player.method_37908());

        late.method_23327(2000, 69, 0);
        Game.tick(1);
        assertSame(OVERWORLD, late.method_37908());
    }

    @Test
    void pearlWithoutThrowerStrikesNoLightning() {
        // Built from the entity type, so it has no owner and is not in OVERWORLD's entity list.
        AnderPearlEntity pearl = new AnderPearlEntity(ModEntities.ANDER_PEARL, OVERWORLD);
        pearl.onCollision(new class_3965(new class_243(3000, 64, 0), new class_2338(3000, 63, 0)));
        assertEquals(List.of(), lightningAt(3000));
    }
}
