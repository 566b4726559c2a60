// Stand-in for Minecraft 1.18.2's ByteArrayTag (not the game): only what RSMC calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag implements Tag {
    private final byte[] data;
    public ByteArrayTag(byte[] data) { this.data = data; }
    public byte[] getAsByteArray() { return data; }
    public byte getId() { return TAG_BYTE_ARRAY; }
    public void write(DataOutput out) throws IOException { out.writeInt(data.length); for (byte v : data) out.writeByte(v); }
    public ByteArrayTag m_6426_() { return new ByteArrayTag(data.clone()); }
    @Override public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("[B;");
        // Each byte ends in a lowercase b here, whereas the game writes an uppercase B after each
        // byte in a byte array.
        for (int i = 0; i < data.length; i++) b.append(i > 0 ? "," : "").append(data[i]).append("b");
        return b.append(']').toString();
    }
}
