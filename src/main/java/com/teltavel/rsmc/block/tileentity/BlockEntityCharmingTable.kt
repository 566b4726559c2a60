/*
 * Keeps a separate crafting state for each player at one charming table: four slots, a chosen
 * charm, the resolved recipe result and progress. updateRecipe resolves the recipe from the item
 * and two rune slots and previews its first output in slot 3. updateInstance advances progress
 * and, once the craft completes, re-resolves against the remaining inputs and restarts.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.container.ContainerCharmingTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.charming.CharmRecipes
import com.teltavel.rsmc.recipe.recipeComplete
import java.util.UUID
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

class BlockEntityCharmingTable(pos: BlockPos, state: BlockState) :
    BlockEntityMultiInventory<BlockEntityCharmingTable.Data>(
        BlockEntityLibrary.charmingTable.get(),
        pos,
        state,
        { Data() }),
    MenuProvider {

    // Each player's selection lives in the Data keyed by their profile id.
    fun updateRecipe(player: Player, charm: Charm?) =
        getInstanceData(player.gameProfile.id).updateRecipe(player, charm)

    // An empty slot 3 means there is no preview, so there is nothing to craft; returns true only
    // when a craft finished.
    override fun updateInstance(data: Data, world: Level, player: Player, amount: Int): Boolean {
        val charm = data.container.getItem(3)
        if (charm.isEmpty) return false

        data.currentResult
            ?.takeIf { recipeComplete(player, data.container, it, amount, data::progress) }
            ?.let {
                // Progress is reset here too, because updateRecipe returns early without resetting
                // when the recipe is unchanged.
                data.updateRecipe(player, data.selectedCharm)
                data.resetProgress()
                return true
            }
        return false
    }

    fun getSelectedCharm(uuid: UUID) = getInstanceData(uuid).selectedCharm

    override fun createMenu(windowID: Int, pInv: Inventory, pEnt: Player): AbstractContainerMenu =
        ContainerCharmingTable(windowID, pInv, this)

    override fun getDisplayName(): Component =
        TranslatableComponent((ItemLibrary.charmingTable.get() as BlockUtility<*>).descriptionId)

    // Slot 0 is the item, slots 1 and 2 the runes, and slot 3 the result preview.
    class Data : MultiInventoryData(4) {
        var selectedCharm: Charm? = null
        var currentResult: CraftingResult? = null

        override val requiredProgress: Float = 200f

        // currentResult is not saved, so it is null after loading until updateRecipe runs.
        override fun writeAdditional(nbt: CompoundTag) {
            selectedCharm?.let {
                nbt.putString(KEY_CHARM, it.name)
            }
        }

        override fun readAdditional(nbt: CompoundTag) {
            val string = nbt.getString(KEY_CHARM)

            selectedCharm = Charms[string]
        }

        // Not a pure check: a different charm is stored before returning false.
        private fun sameCharm(charm: Charm?) = when {
            charm == selectedCharm -> true
            else -> {
                selectedCharm = charm
                false
            }
        }

        // With no charm selected, returns false and leaves currentResult as is; otherwise a
        // different recipeResult replaces currentResult.
        private fun sameRecipe(player: Player) =
            selectedCharm?.let { charm ->
                val item = container.getItem(0)
                val rune1 = container.getItem(1)
                val rune2 = container.getItem(2)

                val recipe = CharmRecipes.getCraftingResult(player, rune1, rune2, item, charm)
                when {
                    recipe?.recipeResult == currentResult?.recipeResult -> {
                        true
                    }
                    else -> {
                        currentResult = recipe
                        false
                    }
                }
            } ?: false

        fun updateRecipe(player: Player, charm: Charm?) {
            when {
                // `and` evaluates both sides in order: sameCharm stores the new charm, then
                // sameRecipe resolves with it, so currentResult is refreshed even when the charm
                // changed.
                sameCharm(charm) and sameRecipe(player) -> return
            }
            resetProgress()

            val result = currentResult
            when {
                // A cleared charm empties the preview even if a stale currentResult remains.
                result != null && charm != null -> {
                    val item = result.recipeResult.output.first()
                    container.setItem(3, item)
                }
                else -> {
                    container.setItem(3, ItemStack.EMPTY)
                }
            }
        }

        companion object {

            private const val KEY_CHARM = "charm"
        }
    }
}
