// Stand-in for Minecraft's PacketByteBuf, over netty's bytes.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public class_2540 copy() {
        return new class_2540(parent.copy());
    }

    public double readDouble() {
        return parent.readDouble();
    }

    public int readInt() {
        return parent.readInt();
    }

    public float readFloat() {
        return parent.readFloat();
    }

    public class_2540 writeDouble(double value) {
        parent.writeDouble(value);
        return this;
    }

    public class_2540 writeInt(int value) {
        parent.writeInt(value);
        return this;
    }

    public class_2540 writeFloat(float value) {
        parent.writeFloat(value);
        return this;
    }
}
