/*
 * Carries a position and two packed RGB colours to the client, where handle draws a vertical line
 * of sparkle particles rising 40 blocks from that point. The buffer constructor and toBytes must
 * agree on the 32-byte layout of three doubles and two ints. handle defers the drawing to the
 * client thread and drops the packet when no world is loaded.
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

public class BeamSpawnPacket {
    private final class_243 position;
    /**
     * Packed as RRGGBB in the low 24 bits; new Color(int) ignores the top byte and yields an
     * opaque colour.
     */
    private final int startingColor;
    private final int endingColor;

    public BeamSpawnPacket(class_243 position, int startingColor, int endingColor) {
        this.position = position;
        this.startingColor = startingColor;
        this.endingColor = endingColor;
    }

    public BeamSpawnPacket(class_2540 buf) {
        // Java evaluates arguments left to right, so the three doubles are read as x, y and z, in
        // the order toBytes writes them.
        this.position = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.startingColor = buf.readInt();
        this.endingColor = buf.readInt();
    }

    public void toBytes(class_2540 buf) {
        buf.writeDouble(this.position.field_1352);
        buf.writeDouble(this.position.field_1351);
        buf.writeDouble(this.position.field_1350);
        buf.writeInt(this.startingColor);
        buf.writeInt(this.endingColor);
    }

    public void handle(class_310 client) {
        // Runs on the client thread, where the world in field_1687 is read; if that world is null,
        // the packet is dropped.
        client.execute(() -> {
            class_1937 world = client.field_1687;
            if (world != null) {
                Color startColor = new Color(startingColor);
                Color endColor = new Color(endingColor);
                spawnBeamParticles(world, position, startColor, endColor);
            }
        });
    }

    public static void spawnBeamParticles(class_1937 world, class_243 pos, Color startingColor, Color endingColor) {
        // The scale keyframes go 0.6, 0.6, 0 and the opacity keyframes 0.8, 0.8, 0, so each
        // particle shrinks and fades over its 20-tick life without moving.
        float radius = 0.6f;
        // The line ends 40 above pos with the same x and z, so the beam is always vertical no
        // matter which colours or position arrive.
        WorldParticleBuilder.create(LodestoneParticleRegistry.SPARKLE_PARTICLE)
                .setScaleData(GenericParticleData.create(radius, radius, 0f).setEasing(Easing.LINEAR, Easing.SINE_OUT).setCoefficient(1f).build())
                .setTransparencyData(GenericParticleData.create(0.8f, 0.8f, 0).setEasing(Easing.LINEAR, Easing.CIRC_OUT).build())
                .setColorData(ColorParticleData.create(startingColor, endingColor).setCoefficient(5f).setEasing(Easing.CIRC_IN_OUT).build())
                .setLifetime(20)
                .addMotion(0, 0, 0)
                .enableNoClip()
                .disableCull()
                .enableForcedSpawn()
                .setDiscardFunction(SimpleParticleOptions.ParticleDiscardFunctionType.NONE)
                .spawnLine(world, pos, new class_243(pos.field_1352, pos.field_1351 + 40, pos.field_1350)
                );
    }
}
