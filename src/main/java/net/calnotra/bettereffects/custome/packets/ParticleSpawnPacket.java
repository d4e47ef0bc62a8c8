/*
 * Carries a position and two packed colours to the client and draws a burst of wisp particles
 * there. The buffer constructor must read exactly what toBytes writes, in the same order: three
 * doubles, then two ints. When the packet arrives, handle posts the work through client.execute,
 * turns the ints into Colors and calls the static spawnExampleParticles, which can also be called
 * directly with a level and position.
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

/**
 * Sent to the client to draw a burst of particles; the wire layout is the one of the other spawn
 * packets, the position as three doubles, then the start and end colour.
 */
public class ParticleSpawnPacket {
    private final class_243 position;
    /**
     * Both colours travel as ints; new Color(int) takes red, green and blue from the low 24 bits
     * and makes the colour opaque, so any alpha bits sent are dropped.
     */
    private final int startingColor;
    private final int endingColor;

    public ParticleSpawnPacket(class_243 position, int startingColor, int endingColor) {
        this.position = position;
        this.startingColor = startingColor;
        this.endingColor = endingColor;
    }

    /**
     * If a read here is moved without the matching write in toBytes, every later value shifts and
     * the colours are read from the position's bytes.
     */
    public ParticleSpawnPacket(class_2540 buf) {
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

    public void handle(class_310 client) {
        client.execute(() -> {
            // The level is read inside the task, when it runs; if field_1687 is null at that
            // point, the burst is skipped.
            class_1937 level = client.field_1687;
            if (level != null) {
                Color startColor = new Color(startingColor);
                Color endColor = new Color(endingColor);
                spawnExampleParticles(level, position, startColor, endColor);
            }
        });
    }

    /**
     * Spawns 12 wisps within 1 block of pos; they fade from the start colour to the end colour
     * over 40 ticks while rising slowly.
     */
    public static void spawnExampleParticles(class_1937 level, class_243 pos, Color startingColor, Color endingColor) {
        // The same radius sets the scale values (radius / 2 and radius, here 0.5 and 1) and the
        // random offset, so changing it grows the particles and their spread together.
        float radius = 1;
        WorldParticleBuilder.create(LodestoneParticleRegistry.WISP_PARTICLE)
                .setScaleData(GenericParticleData.create(radius / 2, radius, 0)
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
                .setRandomOffset(radius)
                .setLifetime(40)
                .addMotion(0, 0.05f, 0)
                .enableNoClip()
                .enableForcedSpawn()
                .setDiscardFunction(SimpleParticleOptions.ParticleDiscardFunctionType.NONE)
                .disableCull()
                .repeat(level, pos.field_1352, pos.field_1351, pos.field_1350, 12);
    }
}
