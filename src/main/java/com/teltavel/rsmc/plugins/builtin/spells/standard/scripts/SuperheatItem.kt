/*
 * Smelts an item from the player's inventory when the spell is cast. It collects the smelter
 * recipes the player can craft from what they carry, picks the one with the highest level
 * requirement and applies it. A non-player caster, no matching recipe or a failed application
 * makes the cast return false.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.player.Player

class SuperheatItem : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        // A caster that is not a player ends the cast quietly, with no message.
        val player = context.player ?: return false
        val inv = PlayerInventoryManager(player)
        // Among several matches the highest requirements.level wins, so levels 15 and 30 pick the
        // 30 recipe. An empty list sends the nothing-to-smelt message instead.
        val result = Recipes.getCraftingResults(player, inv, RecipeType.SMELTER).maxByOrNull { it.requirements.level } ?: return fail(player)

        // use is applied to player.inventory itself, not to the manager used for the lookup. A
        // false result fails the cast with a message.
        return if (!result.use(player, player.inventory)) {
            player.sendRemoteMessage(TextComponent("Something prevents you from doing that..."))
            false
        } else true
    }

    /**
     * Returns false so the caller can return its result directly as the cast outcome.
     */
    private fun fail(caster: Player): Boolean {
        caster.sendRemoteMessage(TextComponent("You aren't carrying anything that can be smelted!"))
        return false
    }
}
