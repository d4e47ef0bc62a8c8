// Stand-in for Lodestone's WorldParticleBuilder. Lodestone is a renderer and is not rebuilt: each
// particle spawned is added, with its type, position, colours and lifetime, to the client world it
// is given; what only shapes its drawing is accepted and left aside.
package team.lodestar.lodestone.systems.particle.builder;

import java.util.Random;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_638;

import team.lodestar.lodestone.systems.particle.SimpleParticleOptions;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.render_types.LodestoneWorldParticleRenderType;

public class WorldParticleBuilder {
    // Particles of a line stand evenly spaced, at most this far apart, end points included.
    private static final double LINE_STEP = 1.0;
    private static final Random RANDOM = new Random();

    private final String type;
    private ColorParticleData colorData;
    private int lifetime;
    private double randomOffset;

    private WorldParticleBuilder(String type) {
        this.type = type;
    }

    public static WorldParticleBuilder create(String type) {
        return new WorldParticleBuilder(type);
    }

    public WorldParticleBuilder setScaleData(GenericParticleData data) {
        return this;
    }

    public WorldParticleBuilder setTransparencyData(GenericParticleData data) {
        return this;
    }

    public WorldParticleBuilder setColorData(ColorParticleData data) {
        this.colorData = data;
        return this;
    }

    public WorldParticleBuilder setSpinData(SpinParticleData data) {
        return this;
    }

    public WorldParticleBuilder setLifetime(int lifetime) {
        this.lifetime = lifetime;
        return this;
    }

    /**
     * Motion is dropped here, so a particle stays where it spawned; Lodestone moves it by this
     * every tick.
     */
    public WorldParticleBuilder addMotion(double x, double y, double z) {
        return this;
    }

    public WorldParticleBuilder enableNoClip() {
        return this;
    }

    public WorldParticleBuilder enableForcedSpawn() {
        return this;
    }

    public WorldParticleBuilder disableCull() {
        return this;
    }

    public WorldParticleBuilder setDiscardFunction(SimpleParticleOptions.ParticleDiscardFunctionType type) {
        return this;
    }

    public WorldParticleBuilder setRenderType(LodestoneWorldParticleRenderType renderType) {
        return this;
    }

    // Each particle is moved by up to this much along each axis, at random.
    public WorldParticleBuilder setRandomOffset(double offset) {
        this.randomOffset = offset;
        return this;
    }

    public WorldParticleBuilder spawn(class_1937 world, double x, double y, double z) {
        if (world instanceof class_638 clientWorld) {
            class_243 pos = new class_243(x + offset(), y + offset(), z + offset());
            clientWorld.particles.add(new class_638.Particle(type, pos, colorData.start, colorData.end, lifetime));
        }
        return this;
    }

    public WorldParticleBuilder spawnLine(class_1937 world, class_243 one, class_243 two) {
        double dx = two.field_1352 - one.field_1352;
        double dy = two.field_1351 - one.field_1351;
        double dz = two.field_1350 - one.field_1350;
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / LINE_STEP));
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            spawn(world, one.field_1352 + dx * t, one.field_1351 + dy * t, one.field_1350 + dz * t);
        }
        return this;
    }

    public WorldParticleBuilder repeat(class_1937 world, double x, double y, double z, int count) {
        for (int i = 0; i < count; i++) {
            spawn(world, x, y, z);
        }
        return this;
    }

    // Count particles, evenly spread on a horizontal circle of the given radius.
    public WorldParticleBuilder repeatCircle(class_1937 world, double x, double y, double z, double radius, int count) {
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * i / count;
            spawn(world, x + Math.cos(angle) * radius, y, z + Math.sin(angle) * radius);
        }
        return this;
    }

    private double offset() {
        return (RANDOM.nextDouble() * 2 - 1) * randomOffset;
    }
}
