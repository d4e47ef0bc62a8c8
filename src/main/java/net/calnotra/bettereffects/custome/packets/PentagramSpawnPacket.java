/*
 * Carries a centre position and two packed colors, and on the client draws a five-pointed star of
 * sparkle particles around that centre. The client uses it for BLACKHOLE_SPAWN_ID, and the server
 * uses it to read both BLACKHOLE_SPAWN_ID and BEAM_SPAWN_ID payloads. The buffer constructor and
 * toBytes share one field order. handle queues the drawing and skips it when no level is loaded.
 * spawnPentagramParticles computes five points on a circle of radius 5 and joins them with lines.
 */
package net.calnotra.bettereffects.custome.packets;

import java.awt.Color;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;

import team.lodestar.lodestone.registry.common.particle.LodestoneParticleRegistry;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.particle.SimpleParticleOptions;
import team.lodestar.lodestone.systems.particle.builder.WorldParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;

public class PentagramSpawnPacket {
    private final class_243 position;
    private final int startingColor;
    private final int endingColor;

    public PentagramSpawnPacket(class_243 position, int startingColor, int endingColor) {
        this.position = position;
        this.startingColor = startingColor;
        this.endingColor = endingColor;
    }

    /**
     * Reads three doubles and then two ints, in the same order toBytes writes them.
     */
    public PentagramSpawnPacket(class_2540 buf) {
        this.position = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.startingColor = buf.readInt();
        this.endingColor = buf.readInt();
    }

    public void toBytes(class_2540 buf) {
        buf.writeDouble(position.field_1352);
        buf.writeDouble(position.field_1351);
        buf.writeDouble(position.field_1350);
        buf.writeInt(startingColor);
        buf.writeInt(endingColor);
    }

    /**
     * Queued through execute. When field_1687 is null at run time, nothing is drawn.
     */
    public void handle(class_310 client) {
        client.execute(() -> {
            class_1937 level = client.field_1687;
            if (level != null) {
                Color startColor = new Color(startingColor);
                spawnPentagramParticles(level, position, startColor, startColor);
            }
        });
    }

    public static void spawnPentagramParticles(class_1937 level, class_243 pos, Color startingColor, Color endingColor) {
        float radius = 0.1f;
        // 72 degrees is 360/5, which spaces the five points evenly; that is about 1.2566 radians.
        double angleStep = Math.toRadians(72);

        // Five points on a horizontal circle of radius 5, joined below as a star
        class_243 pos0 = new class_243(pos.field_1352 + 5 * Math.cos(0), pos.field_1351, pos.field_1350 + 5 * Math.sin(0));
        // Each point keeps pos.field_1351 and is offset by 5*cos and 5*sin of its angle in
        // field_1352 and field_1350. For example, pos0 is offset (5, 0) and pos1 is offset about
        // (1.545, 4.755).
        class_243 pos1 = new class_243(pos.field_1352 + 5 * Math.cos(angleStep), pos.field_1351, pos.field_1350 + 5 * Math.sin(angleStep));
        class_243 pos2 = new class_243(pos.field_1352 + 5 * Math.cos(2 * angleStep), pos.field_1351, pos.field_1350 + 5 * Math.sin(2 * angleStep));
        class_243 pos3 = new class_243(pos.field_1352 + 5 * Math.cos(3 * angleStep), pos.field_1351, pos.field_1350 + 5 * Math.sin(3 * angleStep));
        class_243 pos4 = new class_243(pos.field_1352 + 5 * Math.cos(4 * angleStep), pos.field_1351, pos.field_1350 + 5 * Math.sin(4 * angleStep));

        // The lines join points two steps apart (0–2, 0–3, 1–3, 1–4, 2–4), which traces the star
        // rather than the outer pentagon. Every spawnLine call reuses this builder, so all five
        // segments share the 0.1 scale, the fade from 1 to 0 and the lifetime of 20.
        WorldParticleBuilder.create(LodestoneParticleRegistry.SPARKLE_PARTICLE)
                .setScaleData(GenericParticleData.create(radius, radius, radius*3/4f)
                        .setEasing(Easing.LINEAR, Easing.SINE_OUT)
                        .setCoefficient(1)
                        .build())
                .setTransparencyData(GenericParticleData.create(1, 1, 0)
                        .setEasing(Easing.LINEAR, Easing.CIRC_OUT)
                        .build())
                .setColorData(ColorParticleData.create(startingColor, endingColor)
                        .setCoefficient(5)
                        .setEasing(Easing.CIRC_IN_OUT)
                        .build())
                .setLifetime(20)
                .addMotion(0,0,0)
                .enableNoClip()
                .enableForcedSpawn()
                .setDiscardFunction(SimpleParticleOptions.ParticleDiscardFunctionType.NONE)
                .spawnLine(level, pos0, pos2)
                .spawnLine(level, pos0, pos3)
                .spawnLine(level, pos1, pos4)
                .spawnLine(level, pos1, pos3)
                .spawnLine(level, pos2, pos4);
    }
}
