/*
 * Defines a staff item whose data tag records a wood material name and a list of rune material
 * names, which are resolved through ItemLibrary into kits. Those kits drive the display name, the
 * per-rune tooltip lines, the maximum damage fallback and the text colour of rune stacks.
 * reduceRunes uses each rune kit's reductionChance to shrink or drop the rune stacks a cast would
 * consume. getItem writes the tag in the same shape that m_142312_ normalizes.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getOrNull
import com.teltavel.rsmc.util.overwrite
import com.teltavel.rsmc.util.toStringListTag

import net.minecraft.core.NonNullList
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level

class ItemElementalStaff(properties: Item.Properties) : ItemStaffBasic(properties), RuneSaver {

    companion object {
        private const val KEY_WOOD = "wood"
        private const val KEY_RUNES = "runes"

        /**
         * Rune names with no ItemLibrary entry are dropped by mapNotNull, so the result can be
         * shorter than the stored list; null only when getOrNull yields null.
         */
        private fun getRunes(tag: CompoundTag): List<RuneItemKit>? =
            tag.getOrNull(NBTTypes.stringList, KEY_RUNES)?.mapNotNull { ItemLibrary.Rune[it] }

        fun getRunes(stack: ItemStack): List<RuneItemKit>? = stack.m_41783_()?.let { getRunes(it) }

        /**
         * Returns null when m_41783_ gives null; otherwise either half of the pair may be null,
         * e.g. when the stored wood name is unknown.
         */
        fun getKits(stack: ItemStack): Pair<WoodItemKit?, List<RuneItemKit>?>? {
            val tag = stack.m_41783_() ?: return null
            val wood = ItemLibrary.Wood[tag.m_128461_(KEY_WOOD)]
            val runes = getRunes(tag)
            return wood to runes
        }

        fun getLevel(stack: ItemStack) = ItemStaff.getLevel(stack)
    }

    override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        if(!m_41389_(group)) return

        // Adds one stack per wood and rune pairing, each carrying exactly one rune.
        for(wood in ItemLibrary.Wood) {
            for(rune in ItemLibrary.Rune) {
                items.add(getItem(wood, rune))
            }
        }
    }

    override fun m_7626_(stack: ItemStack): Component {
        val kits = getKits(stack)
        return if(kits != null) {
            val (wood, runes) = kits
            // Rune names are joined with underscores, so kits named fire then water give the key
            // material.rsmc.rune.fire_water; an empty list passes null as the second argument.
            TranslatableComponent(stack.m_41778_(), TranslatableComponent("staff.rsmc.${wood?.materialName}"),
                runes?.run { getRunesName(this) },
            )
        }
        else super.m_7626_(stack)
    }

    private fun getRunesName(runes: List<RuneItemKit>): Component? {
        return if(runes.isNotEmpty()) {
             TranslatableComponent("material.rsmc.rune.${runes.joinToString("_") { it.materialName }}")
        } else {
            null
        }
    }

    override fun m_7373_(
        stack: ItemStack,
        worldIn: Level?,
        tooltip: MutableList<Component>,
        flagIn: TooltipFlag
    ) {
        getRunes(stack)?.forEach { rune ->
            tooltip.add(
                TranslatableComponent(
                    "info.staff.free_rune",
                    String.format("%.0f", rune.reductionChance * 100) + "%",
                    TranslatableComponent(rune.rune.m_5524_())
                )
            )
        }
    }

    override fun getMaxDamage(stack: ItemStack): Int {
        return stack.staffWood?.maxUses ?: super.getMaxDamage(stack)
    }

    /**
     * The block runs once per step, so 5.countIf performs five independent evaluations and counts
     * how many return true.
     */
    private inline fun Int.countIf(block: () -> Boolean): Int = (0 until this).count { block() }

    override fun reduceRunes(stack: ItemStack, caster: LivingEntity, runes: MutableList<ItemStack>) {
        val runeKits = getRunes(stack)
        if(runeKits != null) {
            for (kit in runeKits) {
                // A chance of 1 or more removes every matching stack, not just the first.
                if(kit.reductionChance >= 1) {
                    runes.removeIf { it.m_150930_(kit.rune) }
                } else {
                    val rune = runes.firstOrNull { it.m_150930_(kit.rune) }
                    if(rune != null) {
                        val count = rune.m_41613_()
                        // Each unit is spared independently: with count 10 and chance 0.3, about
                        // three units are taken off, and if all ten succeed the count reaches 0.
                        rune.m_41764_(count - count.countIf { caster.m_21187_().nextFloat() <= kit.reductionChance })
                    }
                }
            }
            // Drop rune stacks that were fully spared
            runes.removeIf { it.m_41619_() }
        }
    }

    override fun getRuneTextColor(stack: ItemStack, rune: ItemStack): Int? {
        val runes = getRunes(stack) ?: return null
        val kit = runes.firstOrNull { rune.m_41720_() == it.rune } ?: return null
        // White marks runes that are always spared, yellow those spared only by chance; null when
        // the staff lists no matching rune.
        return if(kit.reductionChance >= 1) 0xFFFFFF
        else Colors.yellow.base
    }

    fun getItem(wood: WoodItemKit, vararg runes: RuneItemKit) = stack {
        m_128359_(KEY_WOOD, wood.materialName)
        // Sorting by ascending tierValue gives the same order that m_142312_ enforces.
        overwrite(NBTTypes.stringList, KEY_RUNES, runes.sortedBy { it.tierValue }.map { it.materialName})
    }

    override fun m_142312_(nbt: CompoundTag) {
        getRunes(nbt)?.run {
            // Duplicates are removed before sorting, so a list naming one rune twice is stored
            // once.
            val it = distinct().sortedBy { it.tierValue }.map { it.materialName }
            nbt.overwrite(NBTTypes.stringList, KEY_RUNES, it)
        }

        // The name under "rune" becomes a one-element "runes" list; since this follows the
        // dedupe-and-sort step, that single entry needs neither.
        if(nbt.m_128441_("rune")) {
            val runeName = nbt.m_128461_("rune")
            nbt.m_128473_("rune")
            nbt.m_128365_("runes", listOf(runeName).toStringListTag())
        }
    }
}
