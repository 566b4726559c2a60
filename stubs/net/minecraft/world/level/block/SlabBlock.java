// Stand-in for Minecraft 1.18.2's SlabBlock (not the game): only what RSMC calls.
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock(Properties p) { super(p); }
}
