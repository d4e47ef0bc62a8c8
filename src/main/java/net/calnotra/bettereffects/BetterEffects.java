/*
 * Common entry point that registers the mod's packets, items, item groups, entities and sounds,
 * then drives two timed lists from the end of each server tick. Each tick first ages every
 * TimedPosition and ParticleTask and drops the expired ones. It then teleports every player who
 * stands near a live position in the class_1937.field_25179 world to the REDDIM spawn point. For a
 * player riding a class_1690, it also paints a rotated square of colour-cycling particles under
 * the boat. Code outside this class fills the static lists through addParticleTask and
 * addPosition.
 */
package net.calnotra.bettereffects;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.calnotra.bettereffects.custome.packets.ModClientPackets;
import net.calnotra.bettereffects.custome.packets.ModPackets;
import net.calnotra.bettereffects.entity.ModEntities;
import net.calnotra.bettereffects.entity.ModParticleEffect;
import net.calnotra.bettereffects.item.ModItemGroups;
import net.calnotra.bettereffects.item.ModItems;
import net.calnotra.bettereffects.sound.ModSounds;
import net.calnotra.bettereffects.world.dimension.ModDimensions;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BetterEffects implements ModInitializer {
	/**
	 * Shared by all callers and emptied only by onServerTick, which keeps a task while its tick
	 * returns true.
	 */
	private static final List<ParticleTask> particleTasks = new ArrayList<>();
	/**
	 * Points that pull nearby players into the REDDIM dimension; each one is dropped once its
	 * countdown ends.
	 */
	public static List<TimedPosition> positions = new ArrayList<>();
	public static final String MOD_ID = "bettereffects";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * A single colour shared by every boat trail and kept between ticks, so the hue carries on
	 * from where the last particle left it; it starts at pure red.
	 */
	private Color trailColor = new Color(255, 0, 0);

	@Override
	public void onInitialize() {
		ModPackets.registerPackets();
		ModClientPackets.registerClientPackets();

		ModItems.registerModItems();
		ModItemGroups.registerItemGroups();
		ModEntities.registerModEntities();
        ModSounds.registerSounds();

        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
	}

	public static void addParticleTask(class_1937 world, class_243 position) {
		// Worlds that are not class_3218 are ignored, so no task is queued for them.
		if (world instanceof class_3218 serverWorld) {
			particleTasks.add(new ParticleTask(serverWorld, position));
		}
	}

	public static void addPosition(class_243 pos) {
		// Lasts 500 calls of tick, one per server tick, before the position is dropped.
		positions.add(new TimedPosition(pos, 500));
	}

	private void onServerTick(MinecraftServer server) {
		// Both lists are aged before the player loop. A position made with 500 is therefore
		// checked on 499 ticks and removed on the 500th. TimedPosition.tick returns true when
		// expired while ParticleTask.tick returns false when done, hence the negation on the next
		// line.
		positions.removeIf(TimedPosition::tick);
		particleTasks.removeIf(task -> !task.tick());

		for (class_3222 player : server.method_3760().method_14571()) {
			for (TimedPosition timedPos : positions) {
				class_243 pos = timedPos.getPosition();
				// Only players in the field_25179 world count. The threshold 49 is 7 squared,
				// matching a squared distance from method_5707, so the reach is 7 blocks.
				if (player.method_37908() == server.method_3847(class_1937.field_25179) && player.method_5707(pos) < 49) {
					// requireNonNull throws NullPointerException out of this handler if the REDDIM
					// world is not available.
					class_2338 spawnpoint = Objects.requireNonNull(server.method_3847(ModDimensions.REDDIM_LEVEL_KEY)).method_43126();
					player.method_14251(server.method_3847(ModDimensions.REDDIM_LEVEL_KEY), spawnpoint.method_10263(), spawnpoint.method_10264(), spawnpoint.method_10260(), 0, 0);
				}
			}

			if (player.method_5854() instanceof class_1690 boat) {
				class_243 boatPos = boat.method_19538();
				// Yaw is in degrees, and rotating each grid offset by it keeps the square aligned
				// with the boat's heading. For yaw 90, cos is 0 and sin is 1, so offset (i, j)
				// becomes (-j, i).
				double yawRadians = Math.toRadians(boat.method_36454());
				double cos = Math.cos(yawRadians);
				double sin = Math.sin(yawRadians);
				// Steps of 0.2 from -0.5 give at most six values per axis, since float rounding
				// may stop short of 0.5. That makes up to 36 particles per boat per tick, all at
				// the boat's own height.
				for (float i = -0.5F; i <= 0.5F; i += 0.2F) {
					for (float j = -0.5F; j <= 0.5F; j += 0.2F) {
						double rotatedX = i * cos - j * sin;
						double rotatedZ = i * sin + j * cos;

						class_243 pos = new class_243(boatPos.field_1352 + rotatedX, boatPos.field_1351, boatPos.field_1350 + rotatedZ);

						// Step the colour one unit around the RGB hue cycle per particle
						if (trailColor.getRed() == 255 && trailColor.getGreen() < 255 && trailColor.getBlue() == 0) {
							trailColor = new Color(255, trailColor.getGreen() + 1, 0);
							ModParticleEffect.spawnRGBParticles(player.method_37908(), pos, player, trailColor, trailColor);
						} else if (trailColor.getGreen() == 255 && trailColor.getBlue() == 0 && trailColor.getRed() > 0){
							trailColor = new Color(trailColor.getRed() - 1, 255, 0);
							ModParticleEffect.spawnRGBParticles(player.method_37908(), pos, player, trailColor, trailColor);
						} else if (trailColor.getGreen() == 255 && trailColor.getRed() == 0 && trailColor.getBlue() < 255){
							trailColor = new Color(0, 255, trailColor.getBlue() + 1);
							ModParticleEffect.spawnRGBParticles(player.method_37908(), pos, player, trailColor, trailColor);
						} else if (trailColor.getRed() == 0 && trailColor.getBlue() == 255 && trailColor.getGreen() > 0){
							trailColor = new Color(0, trailColor.getGreen() - 1, 255);
							ModParticleEffect.spawnRGBParticles(player.method_37908(), pos, player, trailColor, trailColor);
						} else if (trailColor.getGreen() == 0 && trailColor.getBlue() == 255 && trailColor.getRed() < 255) {
							trailColor = new Color(trailColor.getRed() + 1, 0, 255);
							ModParticleEffect.spawnRGBParticles(player.method_37908(), pos, player, trailColor, trailColor);
						} else if (trailColor.getBlue() > 0){
							trailColor = new Color(255, 0, trailColor.getBlue()-1);
							ModParticleEffect.spawnRGBParticles(player.method_37908(), pos, player, trailColor, trailColor);
						}
					}
				}
			}
		}
	}
}
