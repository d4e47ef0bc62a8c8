package net.calnotra.bettereffects.item;

import net.calnotra.bettereffects.BetterEffects;
import net.calnotra.bettereffects.item.custom.AnderPearlItem;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    // Registers an item under the mod's namespace with the given name.
    private static class_1792 registerItem(String name, class_1792 item) {
        // The registry returns the same item it was given, so the constant below holds the
        // registered instance.
        return class_2378.method_10230(class_7923.field_41178, new class_2960("bettereffects", name), item);
    }

    /**
     * Stacks hold at most 16 pearls. Registration happens at class load, and the id is
     * bettereffects:ander_pearl.
     */
    public static final class_1792 ANDER_PEARL = registerItem("ander_pearl", new AnderPearlItem(new FabricItemSettings().maxCount(16).rarity(class_1814.field_8906)));

    // Calling this loads the class, which registers the items above.
    public static void registerModItems() {
        BetterEffects.LOGGER.info("Registering Mod Items for bettereffects");
    }
}
