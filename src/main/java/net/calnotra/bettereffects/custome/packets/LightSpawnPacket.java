/*
 * Carries a position, two packed colours and a distance to the client, where handle rings the
 * position with wisp particles on the client thread. The distance serves both as the ring's radius
 * and, after truncation, as the source of the particle count. The buffer holds three doubles, two
 * ints and a float, 36 bytes, read back in the order toBytes writes them.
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
import team.lodestar.lodestone.systems.particle.render_types.LodestoneWorldParticleRenderType;

public class LightSpawnPacket {
    private final class_243 position;
    private final int startingColor;
    private final int endingColor;
    /**
     * Radius of the ring; only its whole-number part affects how many particles are spawned.
     */
    private final float distance;

    public LightSpawnPacket(class_243 position, int startingColor, int endingColor, float distance) {
        this.position = position;
        this.startingColor = startingColor;
        this.endingColor = endingColor;
        this.distance = distance;
    }

    public LightSpawnPacket(class_2540 buf) {
        this.position = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.startingColor = buf.readInt();
        this.endingColor = buf.readInt();
        // Read last because toBytes writes it last; reading it anywhere else would shift every
        // value that follows.
        this.distance = buf.readFloat();
    }

    public void toBytes(class_2540 buf) {
        buf.writeDouble(this.position.field_1352);
        buf.writeDouble(this.position.field_1351);
        buf.writeDouble(this.position.field_1350);
        buf.writeInt(this.startingColor);
        buf.writeInt(this.endingColor);
        buf.writeFloat(this.distance);
    }

    public void handle(class_310 client) {
        client.execute(() -> {
            class_1937 world = client.field_1687;
            if (world != null) {
                // Only the low 24 bits of each int become RGB; the resulting colours are opaque.
                Color startColor = new Color(startingColor);
                Color endColor = new Color(endingColor);
                spawnLightParticles(world, position, startColor, endColor, distance);
            }
        });
    }

    public static void spawnLightParticles(class_1937 world, class_243 pos, Color startingColor, Color endingColor, float distance) {
        // The particles rise 0.01 per tick for just 5 ticks and use the LUMITRANSPARENT render
        // type, so the ring is a brief glow that shrinks to three quarters of this size.
        float radius = 0.2f;
        // The cast binds before the multiply: a distance of 3.7 gives 3 * 60 = 180 particles, and
        // any distance below 1 gives 0, so small rings draw nothing.
        WorldParticleBuilder.create(LodestoneParticleRegistry.WISP_PARTICLE)
                .setScaleData(GenericParticleData.create(radius, radius, (3 * radius) / 4).setEasing(Easing.LINEAR, Easing.SINE_OUT).setCoefficient(1f).build())
                .setTransparencyData(GenericParticleData.create(1f, 1f, 0).setEasing(Easing.LINEAR, Easing.CIRC_OUT).build())
                .setColorData(ColorParticleData.create(startingColor, endingColor).setCoefficient(5f).setEasing(Easing.CIRC_IN_OUT).build())
                .setLifetime(5)
                .addMotion(0, 0.01f, 0)
                .enableNoClip()
                .setRenderType(LodestoneWorldParticleRenderType.LUMITRANSPARENT)
                .enableForcedSpawn()
                .setDiscardFunction(SimpleParticleOptions.ParticleDiscardFunctionType.NONE)
                .disableCull()
                .repeatCircle(world, pos.field_1352, pos.field_1351, pos.field_1350, distance, (int) (distance) * 60);
    }
}
