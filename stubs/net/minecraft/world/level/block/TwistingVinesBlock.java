// Stand-in for Minecraft 1.18.2's TwistingVinesBlock (not the game): only what RSMC calls.
package net.minecraft.world.level.block;

public class TwistingVinesBlock extends Block {
    public TwistingVinesBlock(Properties p) { super(p); }
}
