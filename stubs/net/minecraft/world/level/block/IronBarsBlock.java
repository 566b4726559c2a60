// Stand-in for Minecraft 1.18.2's IronBarsBlock (not the game): only what RSMC calls.
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
    public IronBarsBlock(Properties p) { super(p); }
}
