// Stand-in for Minecraft 1.18.2's FloatTag (not the game): only what RSMC calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * No equals, unlike the game's FloatTag.
 */
public class FloatTag extends NumericTag {
    private final float value;
    private FloatTag(float value) { this.value = value; }
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
    public Number getAsNumber() { return value; }
    public byte getId() { return TAG_FLOAT; }
    public void write(DataOutput out) throws IOException { out.writeFloat(value); }
    @Override public String toString() { return value + "f"; }
}
