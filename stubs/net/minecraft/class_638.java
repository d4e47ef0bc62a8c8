// Stand-in for Minecraft's ClientWorld: it keeps every particle drawn in it.
package net.minecraft;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final List<class_746> players = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    public record Particle(String type, class_243 pos, Color start, Color end, int lifetime) {
    }

    public class_638(class_5321<class_1937> key) {
        super(key, true);
    }

    @Override
    public List<class_746> method_18456() {
        return players;
    }
}
