package com.teltavel.rsmc.recipe.charming

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * Puts a charm on jewellery of [metal] set with [gem], using [rune] and [secondaryRune].
 * Its requirements are those of the skill action `charm.<metal>.<gem>`.
 */
class CharmRecipe(val gem: GemItemKit, val metal: CraftingItemKit, val rune: ItemStack, val secondaryRune: ItemStack) {
    private val action get() = SkillActions["charm.${metal.materialName}.${gem.materialName}"]

    val requirements: SkillRequirements get() = action?.requirements ?: SkillRequirements.empty

    fun canAccess(player: Player) = action?.canAccess(player) ?: false

    private fun ItemStack.covers(needed: ItemStack) = m_41720_() == needed.m_41720_() && m_41613_() >= needed.m_41613_()

    fun getResult(rune1: ItemStack, rune2: ItemStack, jewelry: ItemStack, charm: Charm): RecipeResult? {
        if (ItemJewelry.getKits(jewelry) != (metal to gem)) return null
        if (!rune1.covers(rune) || !rune2.covers(secondaryRune)) return null
        val output = jewelry.m_41777_().also { it.m_41764_(1); it.charm = charm }
        // Takes as long as the charming table shows (200); slots: jewellery, rune, cosmic rune
        return RecipeResult(listOf(output), 200, input = listOf(listOf(jewelry), listOf(rune), listOf(secondaryRune))) { _, container ->
            container.m_7407_(0, 1)
            container.m_7407_(1, rune.m_41613_())
            container.m_7407_(2, secondaryRune.m_41613_())
        }
    }
}
