// Stand-in for Minecraft 1.18.2's DoubleTag (not the game): only what RSMC calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * No equals, unlike the game's DoubleTag.
 */
public class DoubleTag extends NumericTag {
    private final double value;
    private DoubleTag(double value) { this.value = value; }
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
    public Number getAsNumber() { return value; }
    public byte getId() { return TAG_DOUBLE; }
    public void write(DataOutput out) throws IOException { out.writeDouble(value); }
    @Override public String toString() { return value + "d"; }
}
