// Stand-in for Minecraft 1.18.2's Blocks (not the game): the vanilla blocks RSMC names, registered under their minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;

/**
 * Registers each block at class load under a plain id such as "stone". Most are plain Block
 * instances with stub properties rather than the game's own block classes and values.
 */
public class Blocks {
    public static final Block f_152470_ = leaves("azalea_leaves");
    public static final Block f_152471_ = leaves("flowering_azalea_leaves");
    public static final Block f_152481_ = simple("dirt_path", Material.DIRT, 0.5f);
    public static final Block f_152490_ = simple("amethyst_block", Material.STONE, 1.5f);
    public static final Block f_152498_ = simple("tinted_glass", Material.GLASS, 0.3f);
    public static final Block f_152499_ = simple("powder_snow", Material.f_76280_, 0.2f);
    public static final Block f_152504_ = simple("copper_block", Material.METAL, 3f);
    public static final Block f_152549_ = simple("rooted_dirt", Material.DIRT, 0.5f);
    public static final Block f_152550_ = simple("deepslate", Material.STONE, 3f);
    public static final Block f_152551_ = simple("cobbled_deepslate", Material.STONE, 3.5f);
    public static final Block f_152555_ = simple("polished_deepslate", Material.STONE, 3.5f);
    public static final Block f_152559_ = simple("deepslate_tiles", Material.STONE, 3.5f);
    public static final Block f_152589_ = simple("deepslate_bricks", Material.STONE, 3.5f);
    public static final Block f_152598_ = simple("raw_iron_block", Material.STONE, 5f);
    public static final Block f_152599_ = simple("raw_copper_block", Material.STONE, 5f);
    public static final Block f_152600_ = simple("raw_gold_block", Material.STONE, 5f);
    public static final Block f_49990_ = reg("water", new Block(Properties.of(Material.WATER).m_60910_().strength(100f, 100f)) {
        public FluidState m_5888_(BlockState state) { return Fluids.f_76193_.m_76145_(); }
    });
    public static final Block f_49992_ = simple("sand", Material.f_76317_, 0.5f);
    public static final Block f_49993_ = simple("red_sand", Material.f_76317_, 0.5f);
    public static final Block f_49994_ = simple("gravel", Material.f_76317_, 0.5f);
    public static final Block f_49999_ = log("oak_log");
    public static final Block f_50000_ = log("spruce_log");
    public static final Block f_50001_ = log("birch_log");
    public static final Block f_50002_ = log("jungle_log");
    public static final Block f_50003_ = log("acacia_log");
    public static final Block f_50004_ = log("dark_oak_log");
    public static final Block f_50005_ = log("stripped_spruce_log");
    public static final Block f_50006_ = log("stripped_birch_log");
    public static final Block f_50007_ = log("stripped_jungle_log");
    public static final Block f_50008_ = log("stripped_acacia_log");
    public static final Block f_50009_ = log("stripped_dark_oak_log");
    public static final Block f_50010_ = log("stripped_oak_log");
    public static final Block f_50011_ = log("oak_wood");
    public static final Block f_50012_ = log("spruce_wood");
    public static final Block f_50013_ = log("birch_wood");
    public static final Block f_50014_ = log("jungle_wood");
    public static final Block f_50015_ = log("acacia_wood");
    public static final Block f_50016_ = reg("air", new Block(Properties.of(Material.AIR).m_60910_())), AIR = f_50016_;
    public static final Block f_50032_ = reg("sticky_piston", new PistonBaseBlock(true, Properties.of(Material.PISTON).strength(1.5f, 1.5f)));
    public static final Block f_50033_ = simple("cobweb", Material.WEB, 4f);
    public static final Block f_50039_ = reg("piston", new PistonBaseBlock(false, Properties.of(Material.PISTON).strength(1.5f, 1.5f)));
    public static final Block f_50040_ = reg("piston_head", new PistonHeadBlock(Properties.of(Material.PISTON).strength(1.5f, 1.5f)));
    public static final Block f_50041_ = simple("white_wool", Material.WOOL, 0.8f);
    public static final Block f_50043_ = log("dark_oak_wood");
    public static final Block f_50044_ = log("stripped_oak_wood");
    public static final Block f_50045_ = log("stripped_spruce_wood");
    public static final Block f_50046_ = log("stripped_birch_wood");
    public static final Block f_50047_ = log("stripped_jungle_wood");
    public static final Block f_50048_ = log("stripped_acacia_wood");
    public static final Block f_50049_ = log("stripped_dark_oak_wood");
    public static final Block f_50050_ = leaves("oak_leaves");
    public static final Block f_50051_ = leaves("spruce_leaves");
    public static final Block f_50052_ = leaves("birch_leaves");
    public static final Block f_50053_ = leaves("jungle_leaves");
    public static final Block f_50054_ = leaves("acacia_leaves");
    public static final Block f_50055_ = leaves("dark_oak_leaves");
    public static final Block f_50058_ = simple("glass", Material.GLASS, 0.3f);
    public static final Block f_50060_ = simple("lapis_block", Material.STONE, 3f);
    public static final Block f_50062_ = simple("sandstone", Material.STONE, 0.8f);
    public static final Block f_50069_ = simple("stone", Material.STONE, 1.5f);
    public static final Block f_50074_ = simple("gold_block", Material.METAL, 3f);
    public static final Block f_50075_ = simple("iron_block", Material.METAL, 5f);
    public static final Block f_50076_ = simple("bricks", Material.STONE, 2f);
    public static final Block f_50079_ = simple("mossy_cobblestone", Material.STONE, 2f);
    public static final Block f_50080_ = simple("obsidian", Material.STONE, 50f);
    public static final Block f_50087_ = simple("chest", Material.WOOD, 2.5f);
    public static final Block f_50090_ = simple("diamond_block", Material.METAL, 5f);
    public static final Block f_50091_ = simple("crafting_table", Material.WOOD, 2.5f);
    public static final Block f_50094_ = simple("furnace", Material.STONE, 3.5f);
    public static final Block f_50122_ = simple("granite", Material.STONE, 1.5f);
    public static final Block f_50127_ = simple("snow_block", Material.f_76280_, 0.2f);
    public static final Block f_50129_ = simple("clay", Material.f_76313_, 0.6f);
    public static final Block f_50133_ = simple("pumpkin", Material.f_76285_, 1f);
    public static final Block f_50134_ = simple("netherrack", Material.STONE, 0.4f), NETHERRACK = f_50134_;
    public static final Block f_50146_ = reg("repeater", new RepeaterBlock(Properties.of(Material.DECORATION)));
    public static final Block f_50155_ = simple("ladder", Material.DECORATION, 0.4f);
    public static final Block f_50164_ = reg("lever", new LeverBlock(Properties.of(Material.DECORATION).strength(0.5f, 0.5f)));
    public static final Block f_50166_ = reg("iron_door", new DoorBlock(Properties.of(Material.METAL).strength(5f, 5f)));
    public static final Block f_50185_ = reg("glass_pane", new IronBarsBlock(Properties.of(Material.GLASS).strength(0.3f, 0.3f)));
    public static final Block f_50195_ = simple("mycelium", Material.GRASS, 0.6f);
    public static final Block f_50197_ = simple("nether_bricks", Material.STONE, 2f);
    public static final Block f_50201_ = simple("enchanting_table", Material.STONE, 5f);
    public static final Block f_50222_ = simple("stone_bricks", Material.STONE, 1.5f);
    public static final Block f_50223_ = simple("mossy_stone_bricks", Material.STONE, 1.5f);
    public static final Block f_50228_ = simple("diorite", Material.STONE, 1.5f);
    public static final Block f_50259_ = simple("end_stone", Material.STONE, 3f), END_STONE = f_50259_;
    public static final Block f_50265_ = simple("ender_chest", Material.STONE, 22.5f);
    public static final Block f_50268_ = simple("emerald_block", Material.METAL, 5f);
    public static final Block f_50273_ = simple("beacon", Material.GLASS, 0.3f);
    public static final Block f_50283_ = reg("quartz_pillar", new RotatedPillarBlock(Properties.of(Material.STONE).strength(1.5f, 6f)));
    public static final Block f_50328_ = reg("comparator", new ComparatorBlock(Properties.of(Material.DECORATION)));
    public static final Block f_50329_ = simple("daylight_detector", Material.WOOD, 0.2f);
    public static final Block f_50330_ = simple("redstone_block", Material.METAL, 5f);
    public static final Block f_50331_ = simple("nether_quartz_ore", Material.STONE, 3f);
    public static final Block f_50333_ = simple("quartz_block", Material.STONE, 0.8f);
    public static final Block f_50334_ = simple("andesite", Material.STONE, 1.5f);
    public static final Block f_50336_ = simple("white_carpet", Material.WOOL, 0.8f);
    public static final Block f_50352_ = simple("terracotta", Material.STONE, 1.25f);
    public static final Block f_50353_ = simple("coal_block", Material.STONE, 5f);
    public static final Block f_50374_ = simple("slime_block", Material.f_76313_, 0.6f);
    public static final Block f_50377_ = simple("prismarine", Material.STONE, 1.5f);
    public static final Block f_50378_ = simple("prismarine_bricks", Material.STONE, 1.5f);
    public static final Block f_50379_ = simple("dark_prismarine", Material.STONE, 1.5f);
    public static final Block f_50386_ = simple("sea_lantern", Material.GLASS, 0.3f);
    public static final Block f_50394_ = simple("red_sandstone", Material.STONE, 0.8f);
    public static final Block f_50398_ = reg("oak_slab", new SlabBlock(Properties.of(Material.STONE).strength(2f, 6f)));
    public static final Block f_50405_ = reg("smooth_stone_slab", new SlabBlock(Properties.of(Material.STONE).strength(2f, 6f)));
    public static final Block f_50440_ = simple("grass_block", Material.GRASS, 0.6f), GRASS_BLOCK = f_50440_;
    public static final Block f_50441_ = reg("purpur_pillar", new RotatedPillarBlock(Properties.of(Material.STONE).strength(1.5f, 6f)));
    public static final Block f_50443_ = simple("end_stone_bricks", Material.STONE, 3f);
    public static final Block f_50451_ = simple("nether_wart_block", Material.GRASS, 0.6f);
    public static final Block f_50452_ = simple("red_nether_bricks", Material.STONE, 2f);
    public static final Block f_50455_ = simple("observer", Material.STONE, 3f);
    public static final Block f_50456_ = simple("shulker_box", Material.STONE, 2f);
    public static final Block f_50470_ = simple("smooth_stone", Material.STONE, 2f);
    public static final Block f_50471_ = simple("smooth_sandstone", Material.STONE, 2f);
    public static final Block f_50472_ = simple("smooth_quartz", Material.STONE, 2f);
    public static final Block f_50473_ = simple("smooth_red_sandstone", Material.STONE, 2f);
    public static final Block f_50492_ = simple("purpur_block", Material.STONE, 1.5f);
    public static final Block f_50493_ = simple("dirt", Material.DIRT, 0.5f), DIRT = f_50493_;
    public static final Block f_50546_ = simple("coarse_dirt", Material.DIRT, 0.5f), COARSE_DIRT = f_50546_;
    public static final Block f_50599_ = simple("podzol", Material.DIRT, 0.5f), PODZOL = f_50599_;
    public static final Block f_50652_ = simple("cobblestone", Material.STONE, 2f), COBBLESTONE = f_50652_;
    public static final Block f_50686_ = log("warped_stem");
    public static final Block f_50687_ = log("stripped_warped_stem");
    public static final Block f_50688_ = log("warped_hyphae");
    public static final Block f_50689_ = log("stripped_warped_hyphae");
    public static final Block f_50690_ = simple("warped_nylium", Material.STONE, 0.4f);
    public static final Block f_50691_ = simple("warped_fungus", Material.f_76300_, 0f);
    public static final Block f_50692_ = simple("warped_wart_block", Material.GRASS, 0.6f);
    public static final Block f_50695_ = log("crimson_stem");
    public static final Block f_50696_ = log("stripped_crimson_stem");
    public static final Block f_50697_ = log("crimson_hyphae");
    public static final Block f_50698_ = log("stripped_crimson_hyphae");
    public static final Block f_50699_ = simple("crimson_nylium", Material.STONE, 0.4f);
    public static final Block f_50700_ = simple("crimson_fungus", Material.f_76300_, 0f);
    public static final Block f_50701_ = simple("shroomlight", Material.GRASS, 0.6f);
    public static final Block f_50705_ = simple("oak_planks", Material.WOOD, 2f);
    public static final Block f_50718_ = simple("beehive", Material.WOOD, 0.6f);
    public static final Block f_50719_ = simple("honey_block", Material.f_76313_, 0.6f);
    public static final Block f_50720_ = simple("honeycomb_block", Material.f_76313_, 0.6f);
    public static final Block f_50721_ = simple("netherite_block", Material.METAL, 50f);
    public static final Block f_50722_ = simple("ancient_debris", Material.METAL, 30f);
    public static final Block f_50746_ = sapling("oak_sapling");
    public static final Block f_50747_ = sapling("spruce_sapling");
    public static final Block f_50748_ = sapling("birch_sapling");
    public static final Block f_50749_ = sapling("jungle_sapling");
    public static final Block f_50750_ = sapling("acacia_sapling");
    public static final Block f_50751_ = sapling("dark_oak_sapling");
    /**
     * Hardness -1 makes the block unbreakable, but simple gives it a blast resistance of 0, where
     * the game gives bedrock and barriers a very high resistance.
     */
    public static final Block f_50752_ = simple("bedrock", Material.STONE, -1f);
    public static final Block BARRIER = simple("barrier", Material.BARRIER, -1f);
    public static final Block FARMLAND = simple("farmland", Material.DIRT, 0.5f);

    static { // every dye colour of the dyed blocks (RSMC's DyedItems finds them by name)
        // The containsKey check skips ids already registered, such as white_wool and white_carpet
        // above, so those blocks stay. Every other dyed id becomes a plain stone-material block of
        // hardness 1, whereas in the game beds, candles and panes have their own classes and
        // concrete powder falls.
        for (String c : new String[]{"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"})
            for (String k : new String[]{"wool", "carpet", "candle", "bed", "concrete_powder", "concrete", "stained_glass", "stained_glass_pane", "shulker_box", "terracotta", "glazed_terracotta"})
            if (!Registry.BLOCK.containsKey(new ResourceLocation(c + "_" + k))) simple(c + "_" + k, Material.STONE, 1f);
    }
    private static Block reg(String id, Block b) { ResourceLocation rl = new ResourceLocation(id); b.setRegistryName(rl); Registry.BLOCK.register(rl, b); return b; }
    /**
     * Sets blast resistance to three times hardness, floored at 0, so stone gets 4.5 where the
     * game gives 6 and obsidian 150 where the game gives 1200.
     */
    private static Block simple(String id, Material m, float t) { return reg(id, new Block(Properties.of(m).strength(t, Math.max(t, 0) * 3))); }
    private static Block log(String id) { return reg(id, new RotatedPillarBlock(Properties.of(Material.WOOD).strength(2f, 2f))); }
    private static Block leaves(String id) { return reg(id, new LeavesBlock(Properties.of(Material.f_76274_).strength(0.2f, 0.2f).m_60977_().noOcclusion())); }
    private static Block sapling(String id) { return reg(id, new SaplingBlock(Properties.of(Material.f_76300_).m_60910_().m_60977_())); }

    // base blocks of the vanilla block families that no field above names
    static {
        for (String wood : new String[]{"acacia", "birch", "crimson", "jungle", "dark_oak", "spruce", "warped"}) simple(wood + "_planks", Material.WOOD, 2f);
        for (String id : new String[]{"polished_andesite", "polished_diorite", "polished_granite", "blackstone", "polished_blackstone",
                "polished_blackstone_bricks", "cut_sandstone", "cut_red_sandstone"}) simple(id, Material.STONE, 1.5f);
        for (String age : new String[]{"", "exposed_", "weathered_", "oxidized_"})
            for (String wax : new String[]{"", "waxed_"}) {
                // Every copper stage is a plain block here, so none oxidises or can be waxed the
                // way the game's weathering copper does.
                if (!(wax + age).isEmpty()) simple(wax + age + (age.isEmpty() ? "copper_block" : "copper"), Material.METAL, 3f);
                simple(wax + age + "cut_copper", Material.METAL, 3f);
            }
    }
}
