// Stand-in for Minecraft 1.18.2's SugarCaneBlock (not the game): only what RSMC calls.
package net.minecraft.world.level.block;

public class SugarCaneBlock extends Block {
    public SugarCaneBlock(Properties p) { super(p); }
}
