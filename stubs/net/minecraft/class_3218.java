// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    private final List<class_3222> players = new ArrayList<>();
    /**
     * Fixed unless set; Minecraft's comes from world properties.
     */
    public class_2338 spawnPos = new class_2338(0, 64, 0);

    public class_3218(class_5321<class_1937> key) {
        super(key, false);
    }

    @Override
    public List<class_3222> method_18456() {
        return players;
    }

    public class_2338 method_43126() {
        return spawnPos;
    }
}
