/*
 * Carries one screen shake's length in ticks and its three intensities to the client. handle posts
 * the work through client.execute, which adds a new ScreenshakeInstance with these values and
 * linear easing to ScreenshakeHandler, so each packet received adds one shake.
 */
package net.calnotra.bettereffects.custome.packets;

import net.minecraft.class_2540;
import net.minecraft.class_310;

import team.lodestar.lodestone.handlers.ScreenshakeHandler;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.screenshake.ScreenshakeInstance;

/**
 * Sent to one player so that their own client shakes its screen: the shake's length in ticks, then
 * its three intensities.
 */
public class ScreenshakePacket {
    private final int duration;
    private final float intensity1;
    private final float intensity2;
    private final float intensity3;

    public ScreenshakePacket(int duration, float intensity1, float intensity2, float intensity3) {
        this.duration = duration;
        this.intensity1 = intensity1;
        this.intensity2 = intensity2;
        this.intensity3 = intensity3;
    }

    /**
     * Reads an int and then three floats, the order toBytes writes them; a change on one side must
     * be made on the other, or the intensities are read from the wrong bytes.
     */
    public ScreenshakePacket(class_2540 buf) {
        this.duration = buf.readInt();
        this.intensity1 = buf.readFloat();
        this.intensity2 = buf.readFloat();
        this.intensity3 = buf.readFloat();
    }

    public void toBytes(class_2540 buf) {
        buf.writeInt(duration);
        buf.writeFloat(intensity1);
        buf.writeFloat(intensity2);
        buf.writeFloat(intensity3);
    }

    public void handle(class_310 client) {
        client.execute(() -> ScreenshakeHandler.addScreenshake(new ScreenshakeInstance(duration).setIntensity(intensity1, intensity2, intensity3).setEasing(Easing.LINEAR)));
    }
}
