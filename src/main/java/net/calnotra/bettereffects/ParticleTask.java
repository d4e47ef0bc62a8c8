/*
 * One expanding light ring. On each tick it spawns light particles for every player in the world
 * at the current radius, then grows the radius by 0.5.
 */
package net.calnotra.bettereffects;

import net.calnotra.bettereffects.entity.ModParticleEffect;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class ParticleTask {
    private final class_3218 world;
    private final class_243 position;
    private float radius;

    public ParticleTask(class_3218 world, class_243 position) {
        this.world = world;
        this.position = position;
        this.radius = 0f;
    }

    /**
     * Returns false once the radius reaches 50, which happens after 100 spawning calls covering
     * radii 0 to 49.5; the caller drops the task when it sees false.
     */
    public boolean tick() {
        if (radius >= 50f) {
            return false;
        }

        world.method_18456().forEach(player -> {
            ModParticleEffect.spawnLightParticles(this.world, this.position, player, radius);
        });

        radius += 0.5f;

        return true;
    }
}
