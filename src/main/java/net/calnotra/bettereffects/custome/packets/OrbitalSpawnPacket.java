/*
 * Carries a position and two packed RGB colors, and on the client draws a burst of large, faint
 * wisps scattered around that position. The buffer constructor and toBytes share one field order:
 * three doubles, then startingColor, then endingColor. handle queues the drawing through execute,
 * skips it when no level is loaded, and turns both ints into Color (alpha forced to 255) before
 * calling spawnOrbitalParticles.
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
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;

public class OrbitalSpawnPacket {
    private final class_243 position;
    private final int startingColor;
    private final int endingColor;

    public OrbitalSpawnPacket(class_243 position, int startingColor, int endingColor) {
        this.position = position;
        this.startingColor = startingColor;
        this.endingColor = endingColor;
    }

    /**
     * Must mirror toBytes field by field. Swapping the two color reads, for example, would
     * silently reverse the gradient.
     */
    public OrbitalSpawnPacket(class_2540 buf) {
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
        // Work is queued rather than run directly in the receiver. A null field_1687 at run time
        // drops the packet.
        client.execute(() -> {
            class_1937 level = client.field_1687;
            if (level != null) {
                Color startColor = new Color(startingColor);
                Color endColor = new Color(endingColor);
                spawnOrbitalParticles(level, position, startColor, endColor);
            }
        });
    }

    /**
     * With radius 15, scale goes 15 → 15 → 11.25 (radius*3/4f), and transparency starts at 0.18
     * and falls to 0 over a lifetime of 30. setRandomOffset is given 18 (15 * 1.2f), which
     * scatters the particles around pos instead of stacking them.
     */
    public static void spawnOrbitalParticles(class_1937 level, class_243 pos, Color startingColor, Color endingColor) {
        int radius = 15;
        // repeat spawns (int)(5 * 15 * 1.2f) = 90 particles, all built from these settings. The
        // spin offset is level.method_8510() scaled by 0.1f and is read once for the whole batch.
        WorldParticleBuilder.create(LodestoneParticleRegistry.WISP_PARTICLE)
                .setScaleData(GenericParticleData.create(radius, radius, radius*3/4f)
                        .setEasing(Easing.LINEAR, Easing.SINE_OUT)
                        .setCoefficient(1)
                        .build())
                .setTransparencyData(GenericParticleData.create(0.18f, 0.18f, 0)
                        .setEasing(Easing.LINEAR, Easing.CIRC_OUT)
                        .build())
                .setColorData(ColorParticleData.create(startingColor, endingColor)
                        .setCoefficient(5)
                        .setEasing(Easing.CIRC_IN_OUT)
                        .build())
                .setSpinData(SpinParticleData.create(0f, 0f)
                        .setSpinOffset(level.method_8510() * 0.1f)
                        .setEasing(Easing.QUARTIC_IN)
                        .build())
                .setRandomOffset(radius * 1.2f)
                .setLifetime(30)
                .addMotion(0,0,0)
                .enableNoClip()
                .enableForcedSpawn()
                .setDiscardFunction(SimpleParticleOptions.ParticleDiscardFunctionType.NONE)
                .disableCull()
                .repeat(level, pos.field_1352, pos.field_1351, pos.field_1350, (int) (5 * radius * 1.2f));
    }
}
