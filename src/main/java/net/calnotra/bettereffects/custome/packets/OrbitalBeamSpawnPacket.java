/*
 * Carries a position and two packed RGB colors from the server, and on the client draws one
 * stationary wisp particle at that position. The buffer constructor reads the fields in exactly
 * the order toBytes writes them, so the two must be changed together. handle defers the work
 * through execute, does nothing if no level is loaded, converts the ints to Color and then calls
 * spawnBeamParticles.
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

public class OrbitalBeamSpawnPacket {
    private final class_243 position;
    private final int startingColor;
    private final int endingColor;

    public OrbitalBeamSpawnPacket(class_243 position, int startingColor, int endingColor) {
        this.position = position;
        this.startingColor = startingColor;
        this.endingColor = endingColor;
    }

    /**
     * Reads the fields in the order toBytes writes them. If either order changes alone, fields are
     * silently mixed up and nothing fails.
     */
    public OrbitalBeamSpawnPacket(class_2540 buf) {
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
     * The level lookup and the spawn run inside execute rather than directly in the receiver. If
     * field_1687 is null when the task runs, the packet is dropped and nothing is drawn.
     */
    public void handle(class_310 client) {
        client.execute(() -> {
            class_1937 level = client.field_1687;
            if (level != null) {
                // new Color(int) takes red from bits 16 to 23, green from bits 8 to 15 and blue
                // from bits 0 to 7, and sets alpha to 255. For example, 0x80FF8800 gives red 255,
                // green 136 and blue 0, and its top byte is ignored.
                Color startColor = new Color(startingColor);
                Color endColor = new Color(endingColor);
                spawnBeamParticles(level, position, startColor, endColor);
            }
        });
    }

    /**
     * Static, so it can also be called directly with Color values. With radius 0.5, scale goes
     * 0.125 → 0.25 → 0.5 and transparency goes 0 → 0.5 → 1 over a lifetime of 40. Motion is
     * (0,0,0), so the single particle stays at pos.
     */
    public static void spawnBeamParticles(class_1937 level, class_243 pos, Color startingColor, Color endingColor) {
        float radius = 0.5f;
        WorldParticleBuilder.create(LodestoneParticleRegistry.WISP_PARTICLE)
                .setScaleData(GenericParticleData.create(radius / 4, radius / 2, radius)
                        .setEasing(Easing.LINEAR, Easing.SINE_OUT)
                        .setCoefficient(1)
                        .build())
                .setTransparencyData(GenericParticleData.create(0, 0.5f, 1)
                        .setEasing(Easing.LINEAR, Easing.CIRC_OUT)
                        .build())
                .setColorData(ColorParticleData.create(startingColor, endingColor)
                        .setCoefficient(5)
                        .setEasing(Easing.CIRC_IN_OUT)
                        .build())
                .setLifetime(40)
                .addMotion(0,0,0)
                .enableNoClip()
                .disableCull()
                .enableForcedSpawn()
                .setDiscardFunction(SimpleParticleOptions.ParticleDiscardFunctionType.NONE)
                .spawn(level, pos.field_1352, pos.field_1351, pos.field_1350);
    }
}
