/*
 * Recipe scripts turn a player and the offered items into a RecipeResult, or into null when the
 * items make nothing. Each getResult overload, getGuide and mapItemValues has a do-nothing
 * default, so an implementation overrides only what it uses. Wrapped adapts an InvocableScript: it
 * calls the script's getResult function with the wrapper arguments and deserializes the answer.
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.ItemWrapper
import com.teltavel.rsmc.scripts.polyDeserialize
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.util.inventory.InventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * The main script of a [Recipe]: what the input items make.
 */
interface RecipeScript : BaseScript {
    fun getResult(player: Player, items: List<ItemStack>): RecipeResult? = null

    // Used by scripts that work on the scripting wrappers (plugin scripts)
    fun getResult(player: EntityWrapper, items: List<ItemWrapper>): RecipeResult? = null

    fun getResult(player: Player, inv: InventoryManager): RecipeResult? = null

    fun getGuide(requirements: SkillRequirements, type: RecipeType, category: String): Guide? = null

    fun mapItemValues() {}

    class Wrapped(private val script: InvocableScript) : RecipeScript {
        /**
         * A script without getResult, or one that returns nothing, yields null, the same as items
         * that don't match.
         */
        override fun getResult(player: EntityWrapper, items: List<ItemWrapper>): RecipeResult? =
            script.invokeIfPresent("getResult") { mapOf("player" to player, "items" to items) }
                ?.polyDeserialize<RecipeResult.Wrapped>("recipe result")?.result
    }
}
