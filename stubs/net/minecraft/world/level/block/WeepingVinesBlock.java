// Stand-in for Minecraft 1.18.2's WeepingVinesBlock (not the game): only what RSMC calls.
package net.minecraft.world.level.block;

public class WeepingVinesBlock extends Block {
    public WeepingVinesBlock(Properties p) { super(p); }
}
