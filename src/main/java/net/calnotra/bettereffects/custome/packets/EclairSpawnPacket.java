/*
 * Round-trips a position, two packed colours and an angle through a 40-byte buffer of three
 * doubles, two ints and one double. On the client thread, it turns them into sparkle lines that
 * stay still for 500 ticks. The segments are chained, each one starting where the previous one
 * ended, so the whole shape hangs from pos. handle drops the packet when no client world is
 * loaded.
 */
package net.calnotra.bettereffects.custome.packets;

import java.awt.Color;
import java.util.Random;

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

/**
 * Sent to the client to draw a lightning-like three-segment line; the angle shapes the bends.
 */
public class EclairSpawnPacket {
    private final class_243 position;
    private final int startingColor;
    private final int endingColor;
    /**
     * Measured in radians, since it goes straight into Math.sin, cos and tan.
     */
    private final double angle;

    public EclairSpawnPacket(class_243 position, int startingColor, int endingColor, double angle) {
        this.position = position;
        this.startingColor = startingColor;
        this.endingColor = endingColor;
        this.angle = angle;
    }

    /**
     * The read order has to mirror toBytes: the position, the two colours, then angle.
     */
    public EclairSpawnPacket(class_2540 buf) {
        this.position = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.startingColor = buf.readInt();
        this.endingColor = buf.readInt();
        this.angle = buf.readDouble();
    }

    /**
     * Writes the same five fields in the same order that the buffer constructor reads them;
     * changing either side alone shifts every later value.
     */
    public void toBytes(class_2540 buf) {
        buf.writeDouble(this.position.field_1352);
        buf.writeDouble(this.position.field_1351);
        buf.writeDouble(this.position.field_1350);
        buf.writeInt(this.startingColor);
        buf.writeInt(this.endingColor);
        buf.writeDouble(this.angle);
    }

    public void handle(class_310 client) {
        client.execute(() -> {
            class_1937 world = client.field_1687;
            if (world != null) {
                // Colour ints use only their low 24 bits; new Color(int) discards the alpha byte.
                Color startColor = new Color(startingColor);
                Color endColor = new Color(endingColor);
                spawnEclairParticles(world, position, startColor, endColor, angle);
            }
        });
    }

    public static void spawnEclairParticles(class_1937 world, class_243 pos, Color startingColor, Color endingColor, double angle) {
        Random random = new Random();
        float radius = 0.05f;
        // Length scale: the first two segments step k along each trig term, and the last segment
        // steps k / 2.
        double k = 2;
        // The factor of 0 makes this offset always zero, so the shape depends only on the angle.
        double randomOffset = (random.nextDouble() - 0.5) * 0;

        // Worked for angle 0: point1 = pos + (0, 0, 2), point2 = point1 + (2, 2, 0), point3 =
        // point2 + (0, 0, 1), ending at pos + (2, 2, 3). Near pi/2, tan grows without bound, so
        // the y of point1 and point3 shoots far up or down.
        class_243 point1 = new class_243(
                pos.field_1352 + k * Math.sin(angle) + randomOffset,
                pos.field_1351 + k * Math.tan(angle) + randomOffset,
                pos.field_1350 + k * Math.cos(angle) + randomOffset
        );

        class_243 point2 = new class_243(
                point1.field_1352 + k * Math.cos(angle) + randomOffset,
                point1.field_1351 + k * Math.cos(angle) + randomOffset,
                point1.field_1350 + k * Math.sin(angle) + randomOffset
        );

        class_243 point3 = new class_243(
                point2.field_1352 + (k / 2) * Math.sin(angle) + randomOffset,
                point2.field_1351 + (k / 2) * Math.tan(angle) + randomOffset,
                point2.field_1350 + (k / 2) * Math.cos(angle) + randomOffset
        );

        // Scale goes 0.05, 0.05, 0.0375 and opacity stays at 1 throughout, so the lines barely
        // thin and never fade during their 500 ticks; disableCull and enableForcedSpawn keep them
        // drawn.
        WorldParticleBuilder.create(LodestoneParticleRegistry.SPARKLE_PARTICLE)
                .setScaleData(GenericParticleData.create(radius, radius, (3 * radius) / 4).setEasing(Easing.LINEAR, Easing.SINE_OUT).setCoefficient(1f).build())
                .setTransparencyData(GenericParticleData.create(1f, 1f, 1f).setEasing(Easing.LINEAR, Easing.CIRC_OUT).build())
                .setColorData(ColorParticleData.create(startingColor, endingColor).setCoefficient(5f).setEasing(Easing.CIRC_IN_OUT).build())
                .setLifetime(500)
                .addMotion(0, 0, 0)
                .enableNoClip()
                .enableForcedSpawn()
                .setDiscardFunction(SimpleParticleOptions.ParticleDiscardFunctionType.NONE)
                .disableCull()
                .spawnLine(world, pos, point1)
                .spawnLine(world, point1, point2)
                .spawnLine(world, point2, point3);
    }
}
