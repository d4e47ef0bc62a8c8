/*
 * Registers the ander_pearl entity type under the bettereffects namespace with
 * FabricEntityTypeBuilder, creating instances through AnderPearlEntity::new and giving the type a
 * 0.25 by 0.25 size.
 */
package net.calnotra.bettereffects.entity;

import net.calnotra.bettereffects.BetterEffects;
import net.calnotra.bettereffects.entity.custom.AnderPearlEntity;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {
    public static final class_1299<AnderPearlEntity> ANDER_PEARL = class_2378.method_10230(class_7923.field_41177, new class_2960("bettereffects", "ander_pearl"),
            FabricEntityTypeBuilder.<AnderPearlEntity>create(class_1311.field_17715, AnderPearlEntity::new)
                   .dimensions(class_4048.method_18385(0.25F, 0.25F)).build());

    /**
     * This method only logs. The static field above is registered when the class loads, so calling
     * this method is what triggers that registration.
     */
    public static void registerModEntities() {
        BetterEffects.LOGGER.info("Registering Entities for bettereffects");
    }
}
