// Stand-in for Minecraft 1.18.2's FenceBlock (not the game): only what RSMC calls.
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
    public FenceBlock(Properties p) { super(p); }
}
