// Stand-in for Minecraft 1.18.2's BlockFamilies (not the game): the vanilla block families RSMC uses, by base block
// (the base of each field is read from how RSMC uses it: wood kind, construction category and tier).
package net.minecraft.data;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class BlockFamilies {
    private static final List<BlockFamily> ALL = new ArrayList<>();
    /**
     * Each family is built from a block name alone, so its base is null until that block is
     * registered, while Minecraft's families hold the Block objects.
     */
    public static final BlockFamily f_175896_ = of("acacia_planks"), f_175907_ = of("birch_planks"), f_175908_ = of("crimson_planks"),
        f_175909_ = of("jungle_planks"), f_175910_ = of("oak_planks"), f_175911_ = of("dark_oak_planks"), f_175912_ = of("spruce_planks"),
        f_175913_ = of("warped_planks"),
        f_175876_ = of("andesite"), f_175877_ = of("polished_andesite"), f_175878_ = of("diorite"), f_175879_ = of("polished_diorite"),
        f_175880_ = of("granite"), f_175881_ = of("polished_granite"), f_175914_ = of("cobblestone"), f_175915_ = of("mossy_cobblestone"),
        f_175897_ = of("stone"), f_175900_ = of("blackstone"), f_175901_ = of("polished_blackstone"),
        f_175902_ = of("bricks"), f_175903_ = of("stone_bricks"), f_175898_ = of("polished_blackstone_bricks"), f_175921_ = of("deepslate_tiles"),
        f_175919_ = of("mossy_stone_bricks"), f_175916_ = of("cobbled_deepslate"), f_175917_ = of("polished_deepslate"),
        f_175918_ = of("deepslate_bricks"), f_175920_ = of("end_stone_bricks"), f_175885_ = of("purpur_block"),
        f_175884_ = of("prismarine"), f_175886_ = of("prismarine_bricks"), f_175887_ = of("dark_prismarine"),
        f_175888_ = of("nether_bricks"), f_175889_ = of("red_nether_bricks"), f_175882_ = of("quartz_block"), f_175883_ = of("smooth_quartz"),
        f_175890_ = of("sandstone"), f_175891_ = of("red_sandstone"), f_175893_ = of("cut_sandstone"), f_175894_ = of("cut_red_sandstone"),
        f_175892_ = of("smooth_sandstone"), f_175895_ = of("smooth_red_sandstone"),
        f_175922_ = of("copper_block"), f_175923_ = of("cut_copper"), f_175924_ = of("exposed_copper"), f_175925_ = of("exposed_cut_copper"),
        f_175926_ = of("weathered_copper"), f_175927_ = of("weathered_cut_copper"), f_175928_ = of("oxidized_copper"),
        f_175929_ = of("oxidized_cut_copper"), f_175930_ = of("waxed_copper_block"), f_175931_ = of("waxed_cut_copper"),
        f_175870_ = of("waxed_exposed_copper"), f_175871_ = of("waxed_exposed_cut_copper"), f_175872_ = of("waxed_weathered_copper"),
        f_175873_ = of("waxed_weathered_cut_copper"), f_175874_ = of("waxed_oxidized_copper"), f_175875_ = of("waxed_oxidized_cut_copper");

    private static BlockFamily of(String base) { BlockFamily f = new BlockFamily(base); ALL.add(f); return f; }

    /**
     * Streams the families in declaration order, while Minecraft streams the values of a hash map
     * keyed by base block.
     */
    public static Stream<BlockFamily> m_175934_() { return ALL.stream(); }
}
