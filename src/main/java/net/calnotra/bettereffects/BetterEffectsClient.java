/*
 * Client entry point: draws ANDER_PEARL entities with the class_953 renderer and starts the
 * per-tick aurora spawner in AuroraEvent.
 */
package net.calnotra.bettereffects;

import net.calnotra.bettereffects.entity.ModEntities;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_953;

public class BetterEffectsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.ANDER_PEARL, class_953::new);

        AuroraEvent.register();
    }
}
