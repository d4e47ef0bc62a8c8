/*
 * Registers the item group bettereffects:effects. Its title is built from the key
 * itemgroup.effects, its stack supplier makes a stack of ModItems.ANDER_PEARL, and its entries
 * callback adds that item and nothing else.
 */
package net.calnotra.bettereffects.item;

import net.calnotra.bettereffects.BetterEffects;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {
    public static final class_1761 IDEES = class_2378.method_10230(class_7923.field_44687,
            new class_2960("bettereffects", "effects"),
            FabricItemGroup.builder().method_47321(class_2561.method_43471("itemgroup.effects"))
                    .method_47320(() -> new class_1799(ModItems.ANDER_PEARL)).method_47317((displayContext, entries) -> {
                        entries.method_45421(ModItems.ANDER_PEARL);
                    }).method_47324());

    /**
     * Registration happens in the static field initializer, so this method only forces the class
     * to load; calling it again just logs again.
     */
    public static void registerItemGroups() {
        BetterEffects.LOGGER.info("Registering Item Groups for bettereffects");
    }
}
