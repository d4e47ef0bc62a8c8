// Stand-in for Minecraft's HoeItem. Tilling is the game's own and is not rebuilt here.
package net.minecraft;

public class class_1794 extends class_1792 {
    public class_1794(class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 useOnBlock(class_1838 context) {
        return super.useOnBlock(context);
    }
}
