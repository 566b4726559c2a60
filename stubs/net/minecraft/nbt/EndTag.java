// Stand-in for Minecraft 1.18.2's EndTag (not the game): only what RSMC calls.
package net.minecraft.nbt;

import java.io.DataOutput;

public class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();
    private EndTag() {}
    public byte getId() { return TAG_END; }
    public void write(DataOutput out) {}
    public EndTag m_6426_() { return this; }
    @Override public String toString() { return "END"; }
}
