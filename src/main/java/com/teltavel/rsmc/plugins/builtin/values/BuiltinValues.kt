/*
 * Builds item values inside ItemValues.builtin blocks, writing each item as sums, multiples and
 * fractions of other items and plain numbers. setup is the entry point: it writes hand-listed
 * entries, then derives tool, armor and block-family entries through the helpers. toolset and
 * armorSet find the items of a tier or material by scanning the Forge item registry for identity
 * matches. mapValues scales a family's base block by fixed per-variant ratios and the configurable
 * multiplier. Many entries reuse items that were given entries earlier in the same block.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.util.button
import com.teltavel.rsmc.util.chiseled
import com.teltavel.rsmc.util.cracked
import com.teltavel.rsmc.util.cut
import com.teltavel.rsmc.util.door
import com.teltavel.rsmc.util.slab
import com.teltavel.rsmc.util.stairs
import com.teltavel.rsmc.util.pressurePlate
import com.teltavel.rsmc.util.polished
import com.teltavel.rsmc.util.trapdoor
import com.teltavel.rsmc.util.wall
import com.teltavel.rsmc.util.CopperFamilies
import com.teltavel.rsmc.util.DyedItemFamily
import com.teltavel.rsmc.util.DyedItems
import net.minecraft.data.BlockFamilies
import net.minecraft.data.BlockFamily
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.ArmorItem
import net.minecraft.world.item.ArmorMaterial
import net.minecraft.world.item.ArmorMaterials
import net.minecraft.world.item.AxeItem
import net.minecraft.world.item.HoeItem
import net.minecraft.world.item.Items
import net.minecraft.world.item.PickaxeItem
import net.minecraft.world.item.ShovelItem
import net.minecraft.world.item.SwordItem
import net.minecraft.world.item.Tier
import net.minecraft.world.item.TieredItem
import net.minecraft.world.item.Tiers
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Blocks
import net.minecraftforge.registries.ForgeRegistries

/**
 * Plugin whose only override is setup; the private helpers all serve it.
 */
class BuiltinValues : BuiltinPlugin {
    companion object {
        private const val THIRD_AGE_BASE = 40000
        /**
         * The getter runs again on every access, so each map call reads the current
         * "recipe.output.multiplier" setting; when getDouble yields null the factor is 0.9.
         */
        val multiplier get() = RSMCPlugins
            .getDouble("recipe.output.multiplier") ?: .9
    }

    /**
     * Prices every tool of one Tier from the first element of the array reached through
     * m_6282_().m_43908_(); indexing [0] requires that array to be non-empty. The tools are the
     * registry items whose m_43314_() is this exact Tier instance.
     */
    private fun toolset(toolset: Tier) {
        val raw = toolset.m_6282_().m_43908_()[0].m_41720_()
        val items = getItems<TieredItem, Tier>(toolset) { it.m_43314_() }

        with(ItemValues) {
            // Each tool is raw plus Items.f_42398_ terms: with raw worth 10 and f_42398_ worth 1,
            // the sword comes to 21, the hoe to 22, the shovel to 12, and the pickaxe and axe to
            // 32.
            find<SwordItem>(items) += raw * 2 + Items.f_42398_
            find<HoeItem>(items) += (raw * 2) + (Items.f_42398_ * 2)
            find<ShovelItem>(items) += (raw * 1) + (Items.f_42398_ * 2)
            find<PickaxeItem>(items) += (raw * 3) + (Items.f_42398_ * 2)
            find<AxeItem>(items) += (raw * 3) + (Items.f_42398_ * 2)
        }
    }

    /**
     * Returns the first item that is a T, or null when the tier has no item of that kind; the cast
     * keeps that null as T?.
     */
    private inline fun <reified T> find(items: List<TieredItem>) = items
        .find { it is T } as T?

    private inline fun <reified T, R> getItems(receiver: R, matchOn: (T) -> R) =
        ForgeRegistries.ITEMS.filterIsInstance<T>()
            .filter { matchOn(it) === receiver }

    /**
     * Same approach as toolset for armor: raw is the first element of the m_6230_() chain, and
     * pieces are matched by identity on m_40401_().
     */
    private fun armorSet(armorSet: ArmorMaterial) {
        val raw = armorSet.m_6230_().m_43908_()[0].m_41720_()
        val items = getItems<ArmorItem, ArmorMaterial>(armorSet) { it.m_40401_() }

        with(ItemValues) {
            // Head, chest, legs and feet cost 5, 8, 7 and 4 of raw; a slot with no matching piece
            // gives null.
            find(items, EquipmentSlot.HEAD) += raw * 5
            find(items, EquipmentSlot.CHEST) += raw * 8
            find(items, EquipmentSlot.LEGS) += raw * 7
            find(items, EquipmentSlot.FEET) += raw * 4
        }
    }

    /**
     * Takes the first piece whose m_40402_() equals the slot.
     */
    private fun find(items: List<ArmorItem>, slot: EquipmentSlot) =
        items.find { it.m_40402_() == slot }

    /**
     * The target is nullable, so mapValues can pass every variant property without checking it.
     * The value is base × mul × multiplier / div: a door (6, 3) at the default 0.9 gets 6 × 0.9 /
     * 3 = 1.8 of its base.
     */
    private fun map(target: ItemLike?, base: ItemLike, mul: Int, div: Int) {
        with(ItemValues) {
            target += (base * mul * multiplier) / div
        }
    }

    private fun mapValues(family: BlockFamily) {
        // m_175951_() gives the family's base block, which every variant below is scaled from.
        val base = family.m_175951_()
        map(family.button, base, 1, 1)
        map(family.chiseled, base, 1, 1)
        map(family.cracked, base, 1, 2)
        map(family.cut, base, 1, 1)
        map(family.door, base, 6, 3)
        // The 3/6 ratio halves the base before the multiplier, so at 0.9 a slab is 0.45 of it;
        // stairs at 6/4 come to 1.35.
        map(family.slab, base, 3, 6)
        map(family.stairs, base, 6, 4)
        map(family.pressurePlate, base, 1, 1)
        map(family.polished, base, 4, 4)
        map(family.trapdoor, base, 6, 2)
        map(family.wall, base, 6, 6)
    }

    // Smelting one item uses an eighth of a coal
    private fun getSmelting(item: ItemLike) = with(ItemValues) { (item * 8 + Items.f_42413_) / 8 }

    /**
     * All hand-listed and derived entries are written inside one builtin block, then a second
     * builtin call receives BuiltinValuesSetupClosure2.
     */
    override fun setup() {
        ItemValues.builtin {
            ItemLibrary.artisanTable.get() += Blocks.f_50091_ + Blocks.f_50705_ * 8
            // f_42446_ gets its own entry only near the end of this block, built from f_42416_.
            ItemLibrary.bucketOfSand.get() += Items.f_42446_ + 2
            ItemLibrary.vialOfWater.get() += ItemLibrary.emptyVial.get()
            ItemLibrary.coloredFeathers.forEach {
                it += Items.f_42402_
            }
            ItemLibrary.runeEssenceBlock.get() += ItemLibrary.runeEssence.get() * 9
            ItemLibrary.godswordBlade.get() += ItemLibrary.godswordShard.get() * 3
            Blocks.f_50094_ += Blocks.f_50652_ * 8
            Blocks.f_50091_ += Blocks.f_50705_ * 4
            // getSmelting adds an eighth of f_42413_, and this entry comes before every
            // getSmelting call below.
            Items.f_42413_ += ItemLibrary.Ore.coal.item
            // Midpoint of two blocks: their sum halved.
            Blocks.f_50546_ += (Blocks.f_50493_ + Blocks.f_49994_) / 2
            // f_50058_ is reused by the next lines and by the dyed stained glass further down.
            Blocks.f_50058_ += getSmelting(Blocks.f_49992_)
            Items.f_42590_ += Blocks.f_50058_
            Blocks.f_152498_ += (Items.f_151049_ * 4 + Blocks.f_50058_) / 2
            // Operators group left to right, so this is (f_50058_ × 6) / 16, which is 0.375 of it;
            // 6 / 16 is never computed as an Int.
            Blocks.f_50185_ += Blocks.f_50058_ * 6 / 16
            Blocks.f_50087_ += Blocks.f_50705_ * 8
            Blocks.f_50456_ += Items.f_42748_ * 2 + Blocks.f_50087_
            Blocks.f_50041_ += Items.f_42401_ * 4
            Blocks.f_50336_ += Blocks.f_50041_ * 2 / 3
            Items.f_42501_ += Items.f_41909_
            Items.f_42516_ += Items.f_41909_
            Items.f_42517_ += Items.f_42516_ * 3 + Items.f_42454_
            // Each of the three ItemLibrary.Ore materials follows one chain: the raw item takes
            // the ore entry, its block is nine of it, and the smelted form comes from getSmelting.
            Items.f_151051_ += ItemLibrary.Ore.copper.item
            Blocks.f_152599_ += Items.f_151051_ * 9
            Items.f_151052_ += getSmelting(Items.f_151051_)
            Blocks.f_152504_ += (Items.f_151052_ * 9)
            Items.f_151041_ += Items.f_151052_ * 3
            Items.f_151059_ += Items.f_151052_ * 2 + Items.f_151049_
            Items.f_151050_ += ItemLibrary.Ore.iron.item
            Blocks.f_152598_ += Items.f_151050_ * 9
            Items.f_42416_ += getSmelting(Items.f_151050_)
            // One ninth of f_42416_, the inverse of the nine-fold block on the next line.
            Items.f_42749_ += Items.f_42416_ / 9
            Blocks.f_50075_ += Items.f_42416_ * 9
            Items.f_151053_ += ItemLibrary.Ore.gold.item
            Blocks.f_152600_ += Items.f_151053_ * 9
            Items.f_42417_ += getSmelting(Items.f_151053_)
            Items.f_42587_ += Items.f_42417_ / 9
            Blocks.f_50074_ += Items.f_42417_ * 9
            Blocks.f_50330_ += Items.f_42451_ * 9
            Blocks.f_50353_ += Items.f_42413_ * 9
            Blocks.f_50060_ += Items.f_42534_ * 9
            Blocks.f_50268_ += Items.f_42616_ * 9
            Blocks.f_50090_ += Items.f_42415_ * 9
            Blocks.f_152490_ += Items.f_151049_ * 4
            Blocks.f_50374_ += Items.f_42518_ * 9
            Items.f_42593_ += Items.f_42585_ / 2
            Items.f_42543_ += Items.f_42585_ + Blocks.f_50652_ * 3
            Items.f_42001_ += (Items.f_42585_ + Items.f_42731_) / 4
            Items.f_42542_ += Items.f_42593_ + Items.f_42518_
            Items.f_42545_ += Items.f_42593_ + Items.f_42584_
            Blocks.f_50273_ += Items.f_42686_ + Blocks.f_50080_ * 3 + Blocks.f_50058_ * 5
            Blocks.f_50201_ += Blocks.f_50080_ * 4 + Items.f_42415_ * 2 + Items.f_42517_
            Blocks.f_50265_ += Blocks.f_50080_ * 8 + Items.f_42545_
            Blocks.f_50718_ += Blocks.f_50705_ * 6 + Items.f_42784_ * 3
            Blocks.f_50720_ += Items.f_42784_ * 4
            Items.f_151065_ += Items.f_42401_ + Items.f_42784_
            Items.f_42787_ += Items.f_42590_ + 4
            Blocks.f_50719_ += Items.f_42787_ * 4
            Items.f_42502_ += Items.f_42455_ * 3 + Items.f_42501_ * 2 + Items.f_42521_ + Items.f_42405_ * 3
            Items.f_42526_ += ItemLibrary.Fish.cod.raw
            Items.f_42530_ += ItemLibrary.Fish.cod.cooked
            Items.f_42527_ += ItemLibrary.Fish.salmon.raw
            Items.f_42531_ += ItemLibrary.Fish.salmon.cooked
            Items.f_42410_ += ItemLibrary.Fruit.apple.harvest
            Items.f_42436_ += Items.f_42410_ + Items.f_42417_ * 8
            // Ten times f_42436_, which is itself f_42410_ plus eight f_42417_.
            Items.f_42437_ += Items.f_42436_ * 10
            // This is the f_42398_ term that toolset adds to every tool.
            Items.f_42398_ += Blocks.f_50705_ / 2
            Blocks.f_50069_ += getSmelting(Blocks.f_50652_)
            // Smelted twice in a row, so f_50470_ carries two eighths of f_42413_ on top of
            // f_50652_.
            Blocks.f_50470_ += getSmelting(Blocks.f_50069_)
            Blocks.f_50405_ += Blocks.f_50470_ / 2
            Blocks.f_50443_ += Blocks.f_50259_
            Blocks.f_50222_ += Blocks.f_50069_
            Blocks.f_50223_ += Blocks.f_50222_ + 2
            Blocks.f_50129_ += Items.f_42461_ * 4
            Blocks.f_50352_ += getSmelting(Blocks.f_50129_)
            // Within each pass, later entries read earlier ones from the same pass: bed reads
            // wool, concrete reads concrete powder, the pane reads the glass, and glazed
            // terracotta smelts the terracotta.
            DyedItemFamily.props.forEach { prop ->
                prop.get(DyedItems.wool) += prop.get(DyedItems.dye) + Blocks.f_50041_
                // (dye + 8 × f_50336_) / 8 gives one eighth of the dye plus one f_50336_.
                prop.get(DyedItems.carpet) += (prop.get(DyedItems.dye) + Blocks.f_50336_ * 8) / 8
                prop.get(DyedItems.candle) += prop.get(DyedItems.dye) + Items.f_151065_
                prop.get(DyedItems.bed) += (prop.get(DyedItems.wool) + Blocks.f_50705_) * 3
                prop.get(DyedItems.concretePowder) +=
                    ((prop.get(DyedItems.dye) + ((Blocks.f_49992_ + Blocks.f_49994_) * 4)) / 8)
                prop.get(DyedItems.concrete) += (prop.get(DyedItems.concretePowder) + 2)
                prop.get(DyedItems.stainedGlass) += ((prop.get(DyedItems.dye) + (Blocks.f_50058_ * 8)) / 8)
                // Six stained glass spread over sixteen panes makes each pane 0.375 of one glass.
                prop.get(DyedItems.stainedGlassPane) += (prop.get(DyedItems.stainedGlass) * 6) / 16
                prop.get(DyedItems.shulkerBox) += prop.get(DyedItems.dye) + Blocks.f_50456_
                prop.get(DyedItems.terracotta) += (prop.get(DyedItems.dye) + Blocks.f_50352_ * 8) / 8
                prop.get(DyedItems.glazedTerracotta) += getSmelting(prop.get(DyedItems.terracotta))
            }
            Items.f_42460_ += getSmelting(Items.f_42461_)
            Blocks.f_50076_ += (Items.f_42460_ * 4)
            // Families are priced in list order. The family at index i gets f_152504_ plus i, so
            // index 0 equals f_152504_ and index 3 adds 3. Its waxed base adds f_42784_, and every
            // BlockFamily in family.all is then scaled by mapValues.
            for ((i, family) in CopperFamilies.all.withIndex()) {
                family.base.m_175951_() += Blocks.f_152504_ + i
                family.baseWaxed.m_175951_() += family.base.m_175951_() + Items.f_42784_
                family.all.forEach { mapValues(it) }
            }
            Blocks.f_50079_ += Blocks.f_50652_ + 3
            Items.f_42691_ += getSmelting(Blocks.f_50134_)
            Blocks.f_50197_ += Items.f_42691_ * 4
            Blocks.f_50452_ += (Items.f_42691_ + Items.f_42588_) / 2
            Blocks.f_50377_ += Items.f_42695_ * 4
            Blocks.f_50378_ += Items.f_42695_ * 9
            Blocks.f_50379_ += Items.f_42695_ * 8 + Items.f_42498_
            Blocks.f_50386_ += Items.f_42696_ * 5 + Items.f_42695_ * 4
            // A plain number can be added to item terms: two f_50652_ plus 1.
            Blocks.f_152551_ += Blocks.f_50652_ * 2 + 1
            Blocks.f_152550_ += getSmelting(Blocks.f_152551_)
            Blocks.f_152589_ += Blocks.f_152555_ * 4
            Blocks.f_152559_ += Blocks.f_152589_
            Blocks.f_50062_ += Blocks.f_49992_ * 4
            Blocks.f_50471_ += getSmelting(Blocks.f_50062_)
            Blocks.f_50394_ += Blocks.f_49993_ * 4
            Blocks.f_50473_ += getSmelting(Blocks.f_50394_)
            Blocks.f_50329_ += Items.f_42692_ + Blocks.f_50398_ + Blocks.f_50058_ * 3
            Blocks.f_50455_ += Blocks.f_50652_ * 6 + Items.f_42451_ * 2 + Items.f_42692_
            Items.f_42351_ += Items.f_41978_ * 3 + Blocks.f_50069_ * 3 + Items.f_42692_
            Blocks.f_50333_ += Items.f_42692_ * 4
            Blocks.f_50472_ += Blocks.f_50333_
            Blocks.f_50283_ += Blocks.f_50333_
            Blocks.f_50492_ += Items.f_42731_ * 4
            Blocks.f_50441_ += Blocks.f_50492_
            Items.f_42419_ += getSmelting(Blocks.f_50722_)
            Items.f_42418_ += (Items.f_42417_ + Items.f_42419_) * 4
            Blocks.f_50721_ += Items.f_42418_ * 9
            // Left-to-right grouping makes this 2 × f_42416_ × 9 / 10, which is 1.8 of f_42416_.
            // The fixed 9/10 here does not follow the configurable multiplier.
            Items.f_42574_ += Items.f_42416_ * 2 * 9 / 10
            Items.f_42409_ += (Items.f_42416_ + Items.f_42484_) * 9 / 10
            Items.f_42446_ += Items.f_42416_ * 3 * 9 / 10
            // Every Tiers and ArmorMaterials constant is passed through toolset or armorSet, so
            // each one needs a non-empty first array for [0].
            Tiers.values().forEach(::toolset)
            ArmorMaterials.values().forEach(::armorSet)
            // Block families
            BlockFamilies.m_175934_().forEach { mapValues(it) }
        }
        ItemValues.builtin(BuiltinValuesSetupClosure2)
    }
}
