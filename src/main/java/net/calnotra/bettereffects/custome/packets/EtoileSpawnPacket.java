/*
 * Carries a position and two packed colours to the client, where handle spawns one burst of
 * sparkle particles at that point on the client thread. Each burst gets its own random size
 * between 0 and 2, which also sets how far its particles scatter. The burst drifts along +x and +z
 * over a 10-tick life. The buffer uses the same 32-byte layout of three doubles and two ints in
 * both directions.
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

public class EtoileSpawnPacket {
    private final class_243 position;
    private final int startingColor;
    private final int endingColor;

    public EtoileSpawnPacket(class_243 position, int startingColor, int endingColor) {
        this.position = position;
        this.startingColor = startingColor;
        this.endingColor = endingColor;
    }

    /**
     * Field reads follow toBytes exactly: x, y, z, start colour, then end colour.
     */
    public EtoileSpawnPacket(class_2540 buf) {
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
        // Deferred to the client thread; if field_1687 holds no world, the burst is skipped.
        client.execute(() -> {
            class_1937 world = client.field_1687;
            if (world != null) {
                Color startColor = new Color(startingColor);
                Color endColor = new Color(endingColor);
                spawnEtoileParticles(world, position, startColor, endColor);
            }
        });
    }

    public static void spawnEtoileParticles(class_1937 world, class_243 pos, Color startingColor, Color endingColor) {
        // Math.random is in [0, 1), so the radius falls in [0, 2). For a radius of 0.8, the scale
        // runs 0, 0.8, 0.4 and particles scatter up to 0.96 from pos.
        float radius = ((float) Math.random()) * 2;
        // The spin offset is world.method_8510() scaled by 0.1, so it follows that value rather
        // than being fixed. Opacity rises from 0.1 to 1 and falls back, and the motion (2, 0, 0.7)
        // is the same for every burst.
        WorldParticleBuilder.create(LodestoneParticleRegistry.SPARKLE_PARTICLE)
                .setScaleData(
                        GenericParticleData.create(0f, radius, radius / 2).setEasing(Easing.LINEAR, Easing.SINE_OUT).setCoefficient(1f).build()
                )
                .setTransparencyData(
                        GenericParticleData.create(0.1f, 1f, 0.1f).setEasing(Easing.LINEAR, Easing.CIRC_OUT).build()
                )
                .setColorData(
                        ColorParticleData.create(startingColor, endingColor).setCoefficient(5f).setEasing(Easing.CIRC_IN_OUT).build()
                )
                .setSpinData(
                        SpinParticleData.create(0f, 0f).setSpinOffset(world.method_8510() * 0.1f).setEasing(Easing.QUARTIC_IN).build()
                )
                .setRandomOffset(radius * 1.2f)
                .setLifetime(10)
                .addMotion(2, 0, 0.7f)
                .enableNoClip()
                .enableForcedSpawn()
                .setDiscardFunction(SimpleParticleOptions.ParticleDiscardFunctionType.NONE)
                .disableCull()
                .spawn(world, pos.field_1352, pos.field_1351, pos.field_1350);
    }
}
