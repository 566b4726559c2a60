// Stand-in for Minecraft 1.18.2's BlockFamily (not the game): a base block and its variants. Variants are found by their
// usual names in the block registry (oak_planks -> oak_slab, stone_bricks -> cracked_stone_bricks, ...); missing ones are absent.
package net.minecraft.data;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockFamily {
    private final String base;

    BlockFamily(String base) { this.base = base; }

    private static Block block(String id) { return Registry.BLOCK.get(new ResourceLocation(id)); }

    public Block m_175951_() { return block(base); }
    public Block getBaseBlock() { return m_175951_(); }

    /**
     * Looks variants up by name on each call and keeps only the ones that are registered. For
     * example, oak_planks gives the stem oak, so oak_slab and cracked_oak_planks are tried.
     * Minecraft returns only the variants its family was built with.
     */
    public Map<Variant, Block> getVariants() {
        Map<Variant, Block> out = new EnumMap<>(Variant.class);
        String stem = base.replaceAll("_(planks|block)$", "").replaceAll("s$", "");
        for (Variant v : Variant.values()) {
            Block b = block(v.prefix ? v.affix + base : stem + v.affix);
            if (b != null) out.put(v, b);
        }
        return out;
    }
    public Block get(Variant v) { return getVariants().get(v); }

    public enum Variant {
        BUTTON("_button", false), CHISELED("chiseled_", true), CRACKED("cracked_", true), CUT("cut_", true), DOOR("_door", false),
        FENCE("_fence", false), FENCE_GATE("_fence_gate", false), SIGN("_sign", false), SLAB("_slab", false), STAIRS("_stairs", false),
        PRESSURE_PLATE("_pressure_plate", false), POLISHED("polished_", true), TRAPDOOR("_trapdoor", false), WALL("_wall", false),
        WALL_SIGN("_wall_sign", false);

        private final String affix;
        private final boolean prefix;
        Variant(String affix, boolean prefix) { this.affix = affix; this.prefix = prefix; }
    }
}
