// Stand-in for Minecraft's World: its time, its blocks (sparse, air by default), and the sounds
// played and entities spawned in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", "overworld"));

    public final boolean field_9236;
    public final class_5321<class_1937> key;
    public long time;
    public long timeOfDay;
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public record PlayedSound(class_2338 pos, class_3414 sound, float volume, float pitch) {
    }

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public abstract List<? extends class_1657> method_18456();

    public long method_8532() {
        return timeOfDay;
    }

    public long method_8510() {
        return time;
    }

    /**
     * Records every sound, ignoring the excluded player and category, which Minecraft uses to pick
     * listeners.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(pos, sound, volume, pitch));
    }

    // Entity status events only drive client animations, which this stand-in does not draw.
    public void method_8421(class_1297 entity, byte status) {
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    /**
     * Both height limits are fixed here, whatever the dimension; Minecraft reads them from the
     * dimension type.
     */
    public int method_31607() {
        return -64;
    }

    public int method_31600() {
        return 320;
    }

    public boolean method_22347(class_2338 pos) {
        return !blocks.containsKey(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.block() == class_2246.field_10124) {
            return blocks.remove(pos) != null;
        }
        return !state.equals(blocks.put(pos, state));
    }
}
