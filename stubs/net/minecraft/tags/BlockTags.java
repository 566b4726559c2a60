// Stand-in for Minecraft 1.18.2's BlockTags (not the game): only what RSMC calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Only these few block tags exist here; the game's class declares every vanilla block tag in the
 * same way.
 */
public class BlockTags {
    public static final TagKey<Block> f_13035_ = create("leaves");
    public static final TagKey<Block> MINEABLE_WITH_AXE = create("mineable/axe");
    public static final TagKey<Block> f_144281_ = create("mineable/hoe"), MINEABLE_WITH_HOE = f_144281_;
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = create("mineable/shovel");

    private static TagKey<Block> create(String name) { return TagKey.create(Registry.BLOCK.key(), new ResourceLocation(name)); }
}
