// Stand-in for Minecraft 1.18.2's VineBlock (not the game): only what RSMC calls.
package net.minecraft.world.level.block;

public class VineBlock extends Block {
    public VineBlock(Properties p) { super(p); }
}
