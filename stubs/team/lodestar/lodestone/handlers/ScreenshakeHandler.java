// Stand-in for Lodestone's ScreenshakeHandler: it keeps every shake added.
package team.lodestar.lodestone.handlers;

import java.util.ArrayList;
import java.util.List;

import team.lodestar.lodestone.systems.screenshake.ScreenshakeInstance;

public final class ScreenshakeHandler {
    public static final List<ScreenshakeInstance> INSTANCES = new ArrayList<>();

    /**
     * Shakes are never removed here; Lodestone drops each one once it has run out.
     */
    public static void addScreenshake(ScreenshakeInstance instance) {
        INSTANCES.add(instance);
    }
}
