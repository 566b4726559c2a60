package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraftforge.common.MinecraftForge

data class CraftingResult(
    val requirements: SkillRequirements,
    val recipeType: RecipeType,
    val recipeResult: RecipeResult
) {

    fun applyAll(player: Player) {
        requirements.applyAll(player, recipeResult.count)
    }

    fun use(player: Player, container: Container): Boolean {
        // Are there any server hooks to prevent the recipe being completed?
        val event = CraftItemEvent(player, recipeType, recipeResult.output.toTypedArray(), recipeResult.successRate)
        // Check if there is a listener that wants to prevent crafting entirely
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false
        }

        // Allow the event to prevent the awarding of XP and the output
        if (!player.level.isClientSide) {
            if (player.random.nextDouble() <= event.success) {
                // Add each item to the players inventory
                val inv = PlayerInventoryManager(player)
                event.output.forEach(inv::addItem)
                requirements.applyAll(player, recipeResult.count)
            }

            // Once event has fired and items put into the inventory consume the input
            recipeResult.consumeInput(player, container)
        }

        // true indicates completion
        return true
    }
}
