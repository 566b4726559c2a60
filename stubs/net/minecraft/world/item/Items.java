// Stand-in for Minecraft 1.18.2's Items (not the game): the vanilla items RSMC names (and an item for each vanilla block), registered under their minecraft: ids.
package net.minecraft.world.item;

import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers air first, then a BlockItem for each minecraft block in Registry.BLOCK except four,
 * then the named items, then a dye for each wool colour not yet registered. Static initialisers
 * run in text order, so the block items exist before the fields that follow them.
 */
public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties())), AIR = f_41852_;
    static {
        Set<String> noItem = Set.of("air", "water", "piston_head", "powder_snow");
        Block first = Blocks.AIR;
        for (Block b : Registry.BLOCK) {
            ResourceLocation rl = b.getRegistryName();
            // Every other minecraft block gets a plain BlockItem under the block's own id, unlike
            // Minecraft, where some blocks have no item and others register theirs under another
            // name.
            if (rl != null && rl.getNamespace().equals("minecraft") && !noItem.contains(rl.getPath())) reg(rl.getPath(), new BlockItem(b, new Item.Properties()));
        }
    }
    public static final Item f_41870_ = Blocks.f_50041_.asItem(), f_42351_ = Blocks.f_50328_.asItem();
    /**
     * Block-placing items such as lightning_rod, candle, sugar_cane, kelp, end_rod, redstone_torch
     * and brewing_stand are plain Items here, whereas Minecraft makes them BlockItems.
     */
    public static final Item f_151041_ = item("lightning_rod");
    public static final Item f_151049_ = item("amethyst_shard");
    public static final Item f_151050_ = item("raw_iron");
    public static final Item f_151051_ = item("raw_copper");
    public static final Item f_151052_ = item("copper_ingot");
    public static final Item f_151053_ = item("raw_gold");
    public static final Item f_151056_ = item("glow_ink_sac");
    public static final Item f_151059_ = item("spyglass", 1, 0);
    public static final Item f_151065_ = item("candle");
    public static final Item f_41909_ = item("sugar_cane");
    public static final Item f_41910_ = item("kelp");
    public static final Item f_41978_ = item("redstone_torch");
    public static final Item f_42001_ = item("end_rod");
    public static final Item f_42355_ = item("scute");
    public static final Item f_42398_ = item("stick"), STICK = f_42398_;
    public static final Item f_42401_ = item("string"), STRING = f_42401_;
    public static final Item f_42402_ = item("feather");
    public static final Item f_42403_ = item("gunpowder");
    public static final Item f_42404_ = item("wheat_seeds");
    public static final Item f_42405_ = item("wheat");
    public static final Item f_42406_ = item("bread");
    public static final Item f_42409_ = item("flint_and_steel", 1, 64);
    public static final Item f_42410_ = item("apple");
    public static final Item f_42412_ = item("arrow");
    public static final Item f_42413_ = item("coal");
    public static final Item f_42414_ = item("charcoal"), CHARCOAL = f_42414_;
    public static final Item f_42415_ = item("diamond");
    public static final Item f_42416_ = item("iron_ingot");
    public static final Item f_42417_ = item("gold_ingot");
    public static final Item f_42418_ = item("netherite_ingot");
    public static final Item f_42419_ = item("netherite_scrap");
    public static final Item f_42436_ = item("golden_apple");
    public static final Item f_42437_ = item("enchanted_golden_apple");
    public static final Item f_42446_ = item("bucket", 16, 0), BUCKET = f_42446_;
    public static final Item f_42451_ = item("redstone");
    public static final Item f_42452_ = item("snowball", 16, 0);
    public static final Item f_42453_ = item("oak_boat", 1, 0);
    public static final Item f_42454_ = item("leather");
    public static final Item f_42455_ = item("milk_bucket", 1, 0);
    public static final Item f_42460_ = item("brick");
    public static final Item f_42461_ = item("clay_ball");
    public static final Item f_42484_ = item("flint");
    public static final Item f_42485_ = item("porkchop");
    public static final Item f_42486_ = item("cooked_porkchop");
    public static final Item f_42498_ = item("black_dye");
    public static final Item f_42500_ = item("bone");
    public static final Item f_42501_ = item("sugar");
    public static final Item f_42502_ = item("cake", 1, 0), CAKE = f_42502_;
    public static final Item f_42516_ = item("paper");
    public static final Item f_42517_ = item("book");
    public static final Item f_42518_ = item("slime_ball");
    public static final Item f_42521_ = item("egg", 16, 0);
    public static final Item f_42526_ = item("cod");
    public static final Item f_42527_ = item("salmon");
    public static final Item f_42530_ = item("cooked_cod");
    public static final Item f_42531_ = item("cooked_salmon");
    public static final Item f_42532_ = item("ink_sac");
    public static final Item f_42534_ = item("lapis_lazuli");
    public static final Item f_42542_ = item("magma_cream");
    public static final Item f_42543_ = item("brewing_stand");
    public static final Item f_42545_ = item("ender_eye");
    public static final Item f_42570_ = item("red_bed", 1, 0);
    public static final Item f_42572_ = item("cookie");
    public static final Item f_42574_ = item("shears", 1, 238);
    public static final Item f_42576_ = item("dried_kelp");
    public static final Item f_42577_ = item("pumpkin_seeds");
    public static final Item f_42578_ = item("melon_seeds");
    public static final Item f_42579_ = item("beef");
    public static final Item f_42580_ = item("cooked_beef");
    public static final Item f_42581_ = item("chicken");
    public static final Item f_42582_ = item("cooked_chicken");
    public static final Item f_42583_ = item("rotten_flesh");
    public static final Item f_42584_ = item("ender_pearl", 16, 0), ENDER_PEARL = f_42584_;
    public static final Item f_42585_ = item("blaze_rod");
    public static final Item f_42586_ = item("ghast_tear");
    public static final Item f_42587_ = item("gold_nugget");
    public static final Item f_42588_ = item("nether_wart");
    public static final Item f_42590_ = item("glass_bottle");
    public static final Item f_42591_ = item("spider_eye"), SPIDER_EYE = f_42591_;
    public static final Item f_42593_ = item("blaze_powder");
    public static final Item f_42594_ = item("glistering_melon_slice");
    public static final Item f_42616_ = item("emerald");
    public static final Item f_42620_ = item("potato");
    public static final Item f_42649_ = item("rabbit_hide");
    public static final Item f_42658_ = item("mutton");
    public static final Item f_42659_ = item("cooked_mutton");
    public static final Item f_42674_ = item("baked_potato");
    public static final Item f_42686_ = item("nether_star");
    public static final Item f_42691_ = item("nether_brick");
    public static final Item f_42692_ = item("quartz");
    public static final Item f_42695_ = item("prismarine_shard");
    public static final Item f_42696_ = item("prismarine_crystals");
    public static final Item f_42697_ = item("rabbit");
    public static final Item f_42698_ = item("cooked_rabbit");
    public static final Item f_42714_ = item("phantom_membrane"), PHANTOM_MEMBRANE = f_42714_;
    public static final Item f_42715_ = item("nautilus_shell");
    public static final Item f_42730_ = item("chorus_fruit");
    public static final Item f_42731_ = item("popped_chorus_fruit");
    public static final Item f_42733_ = item("beetroot_seeds");
    public static final Item f_42737_ = item("spectral_arrow");
    public static final Item f_42738_ = item("tipped_arrow");
    public static final Item f_42741_ = item("elytra", 1, 432);
    public static final Item f_42742_ = item("spruce_boat", 1, 0);
    public static final Item f_42743_ = item("birch_boat", 1, 0);
    public static final Item f_42744_ = item("jungle_boat", 1, 0);
    public static final Item f_42745_ = item("acacia_boat", 1, 0);
    public static final Item f_42746_ = item("dark_oak_boat", 1, 0);
    public static final Item f_42748_ = item("shulker_shell");
    public static final Item f_42749_ = item("iron_nugget");
    public static final Item f_42784_ = item("honeycomb");
    public static final Item f_42787_ = item("honey_bottle", 16, 0);
    public static final Item FIREWORK_ROCKET = item("firework_rocket");
    public static final Item WATER_BUCKET = item("water_bucket", 1, 0);

    static { for (Block b : Registry.BLOCK) { String p = b.getRegistryName().getPath(); if (p.endsWith("_wool") && !Registry.ITEM.containsKey(new ResourceLocation(p.replace("_wool", "_dye")))) item(p.replace("_wool", "_dye")); } }
    private static Item reg(String id, Item item) { ResourceLocation rl = new ResourceLocation(id); item.setRegistryName(rl); Registry.ITEM.register(rl, item); return item; }
    private static Item item(String id) { return item(id, 64, 0); }
    private static Item item(String id, int stack, int durability) {
        Item.Properties p = new Item.Properties();
        return reg(id, new Item(durability > 0 ? p.durability(durability) : p.stacksTo(stack)));
    }
}
