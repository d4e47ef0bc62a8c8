// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int method_7882() {
        return maxCount;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return new class_1271<>(class_1269.field_5811, user.method_5998(hand));
    }

    public class_1269 useOnBlock(class_1838 context) {
        return class_1269.field_5811;
    }

    public static class class_1793 {
        protected int maxCount = 64;
        /**
         * Rarity defaults to null here, unlike Minecraft's common.
         */
        protected class_1814 rarity;
    }
}
