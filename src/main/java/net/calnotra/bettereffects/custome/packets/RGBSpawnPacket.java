/*
 * Carries a position and two packed colors, and on the client draws one small, short-lived wisp
 * whose color eases from the first color to the second. The buffer constructor reads three doubles
 * and two ints in the order toBytes writes them. The server also uses this constructor to read
 * ECLAIR_SPAWN_ID payloads. handle queues the drawing through execute, skips it without a loaded
 * level, and converts the ints with new Color(int), which keeps only the low 24 bits.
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

public class RGBSpawnPacket {
    private final class_243 position;
    private final int startingColor;
    private final int endingColor;

    public RGBSpawnPacket(class_243 position, int startingColor, int endingColor) {
        this.position = position;
        this.startingColor = startingColor;
        this.endingColor = endingColor;
    }

    /**
     * Must stay in step with toBytes: 32 bytes, read as three doubles followed by startingColor
     * and endingColor.
     */
    public RGBSpawnPacket(class_2540 buf) {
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
     * The spawn runs inside the queued task. A null field_1687 at that point drops the packet.
     */
    public void handle(class_310 client) {
        client.execute(() -> {
            class_1937 level = client.field_1687;
            if (level != null) {
                Color startColor = new Color(startingColor);
                Color endColor = new Color(endingColor);
                spawnRGBParticles(level, position, startColor, endColor);
            }
        });
    }

    /**
     * With radius 0.2, scale goes 0.15 → 0.2 → 0.15 and transparency falls from 1 to 0 within a
     * lifetime of 5, so each packet gives a brief flash. The builder sets no motion, and the spin
     * offset is level.method_8510() times 0.1f.
     */
    public static void spawnRGBParticles(class_1937 level, class_243 pos, Color startingColor, Color endingColor) {
        float radius = 0.2f;
        WorldParticleBuilder.create(LodestoneParticleRegistry.WISP_PARTICLE)
                .setScaleData(GenericParticleData.create(radius * 3/4f, radius, radius*3/4f)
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
                .setSpinData(SpinParticleData.create(0f, 0f)
                        .setSpinOffset(level.method_8510() * 0.1f)
                        .setEasing(Easing.QUARTIC_IN)
                        .build())
                .setLifetime(5)
                .enableNoClip()
                .enableForcedSpawn()
                .setDiscardFunction(SimpleParticleOptions.ParticleDiscardFunctionType.NONE)
                .disableCull()
                .spawn(level, pos.field_1352, pos.field_1351, pos.field_1350);
    }
}
