/*
 * Manages per-player crucible inventories with four slots: ingredient in 0, herb in 1, liquid in
 * 2, and the previewed potion in 3. updateRecipe checks that each input resolves and that the
 * player can access it, then writes the resulting potion into slot 3 or clears it. updateInstance
 * adds progress only while a BlockFire sits directly below and slot 3 is filled. Once the
 * threshold is reached, the server rolls for success, gives the outputs and XP, and consumes one
 * of each input. After every finished attempt, progress is reset and the recipe is rebuilt so that
 * slot 3 matches what is left.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockFire
import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.container.ContainerCrucible
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.event.skill.ItemProgressEvent
import com.teltavel.rsmc.item.herb
import com.teltavel.rsmc.item.ingredient
import com.teltavel.rsmc.item.liquid
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.MinecraftForge

class BlockEntityPotionCrucible(
    pos: BlockPos,
    state: BlockState
) : BlockEntityMultiInventory<BlockEntityPotionCrucible.Data>(
    BlockEntityLibrary.crucible.get(), pos, state, ::Data
), MenuProvider {

    /**
     * Sets the recipe output to match the provided ingredient
     */
    fun updateRecipe(player: Player) {
        // Data is fetched by the player's UUID, so each player works against their own crucible
        // contents.
        getInstanceData(player.uuid).updateRecipe(player)
    }

    /**
     * Returns true only when a craft attempt finishes. It returns false with no fire below, an
     * empty preview slot, or too little progress.
     */
    override fun updateInstance(data: BlockEntityPotionCrucible.Data, world: Level, player: Player, amount: Int): Boolean {
        if(world.getBlockState(blockPos.below()).block !is BlockFire) return false
        val inv = data.container
        val potion = inv.getItem(3)
        // An empty slot 3 means updateRecipe rejected the current inputs, so there is nothing to
        // brew.
        if(potion.isEmpty) return false
        data.progress += amount

        // 100 is the default threshold and listeners may change requiredProgress. For example,
        // amount 10 per call reaches 100 on the tenth call.
        val progressEvent = ItemProgressEvent(player, RecipeType.CRUCIBLE, 100)
        MinecraftForge.EVENT_BUS.post(progressEvent)

        if(data.progress < progressEvent.requiredProgress) return false

        // The base success chance is 1.0. post returns true when the event is cancelled, and then,
        // as on the client, crafting is skipped but progress is still reset below.
        val craftEvent = CraftItemEvent(player, RecipeType.CRUCIBLE, arrayOf(potion), 1.0)
        if(!MinecraftForge.EVENT_BUS.post(craftEvent) && !world.isClientSide) {
            // Perform the actual crafting operations
            if (world.random.nextDouble() < craftEvent.success) {
                val playerInv = PlayerInventoryManager(player)
                // Granted items come from the event's output list as left after listeners ran, not
                // read from slot 3 here.
                for(item in craftEvent.output) {
                    playerInv.addItem(item)
                }
                // onComplete must run before consumeItems because it reads the input slots, and a
                // stack of one would already be empty afterwards.
                data.onComplete(player)
            }

            // Fail or succeed, always consume items
            data.consumeItems()
        }

        // Inputs may be used up now, so updateRecipe clears slot 3 if any input is gone.
        data.resetProgress()
        data.updateRecipe(player)
        return true
    }

    /**
     * Used to store the items staying inside the crucible
     */
    class Data : MultiInventoryData(4){
        override val requiredProgress = 100f

        /**
         * Takes exactly one from each input slot. Slot 3 is left for updateRecipe to rebuild.
         */
        fun consumeItems() {
            val ingredientStack = container.getItem(0)
            ingredientStack.count -= 1

            val herbStack = container.getItem(1)
            herbStack.count -= 1

            val liquidStack = container.getItem(2)
            liquidStack.count -= 1
        }

        /**
         * XP is awarded only on a successful roll. Inputs that do not resolve add nothing, because
         * listOfNotNull drops their requirements.
         */
        fun onComplete(player: Player) {
            val ingredientStack = container.getItem(0)
            val ingredient = ingredientStack.ingredient
            val iReq = ingredient?.requirements

            val herbStack = container.getItem(1)
            val herb = herbStack.herb
            val hReq = herb?.requirements

            val liquidStack = container.getItem(2)
            val liquid = liquidStack.liquid
            val lReq = liquid?.requirements



            // For example, an ingredient giving 3.0 and a herb giving 5.0 to the same skill merge
            // into 8.0, which is added with one addXP call.
            val expMap = combineExp(listOfNotNull(iReq, hReq, lReq))
            expMap.forEach { player.rsmc.skills.getSkill(it.key).addXP(it.value, player) }
        }

        private fun combineExp(requirements: Iterable<SkillRequirements>): Map<SkillBase, Double> {
            val map = HashMap<SkillBase, Double>()
            requirements.forEach { r ->
                r.forEach { s -> map[s.skillBase] = (map[s.skillBase] ?: 0.0) + s.experience }
            }
            return map
        }

        /**
         * Returns true when get yields a value that passes validate. Otherwise it resets progress
         * and clears the preview slot, the same failure path updateRecipe uses.
         */
        private fun <T> validate(stack: ItemStack, player: Player, get: (ItemStack) -> T?, validate: (T, Player) -> Boolean): Boolean {
            val obj = get(stack)
            if(obj != null && validate(obj, player)) return true

            resetProgress()
            container.setItem(3, ItemStack.EMPTY)

            return false
        }

        /**
         * Checks the inputs and updates the recipe
         */
        fun updateRecipe(player: Player) {
            // Inputs are checked in slot order, and the first missing or inaccessible one resets
            // progress and leaves no preview.
            val ingredientItem = container.getItem(0)
            val ingredient = ingredientItem.ingredient
            if(ingredient == null || !ingredient.canPlayerAccess(player)) {
                resetProgress()
                container.setItem(3, ItemStack.EMPTY)
                return
            }

            val herbItem = container.getItem(1)
            val herb = herbItem.herb
            if(herb == null || !herb.canPlayerAccess(player)) {
                resetProgress()
                container.setItem(3, ItemStack.EMPTY)
                return
            }

            val liquidItem = container.getItem(2)
            val liquid = liquidItem.liquid
            if(liquid == null || !liquid.canPlayerAccess(player)) {
                resetProgress()
                container.setItem(3, ItemStack.EMPTY)
                return
            }

            val previous = container.getItem(3)
            // The dose3 potion item builds the result from the liquid, herb and ingredient stacks.
            val current = (ItemLibrary.Potion.dose3.get() as ItemPotion).makePotion(liquidItem, herbItem, ingredientItem)

            // Progress resets only when the preview actually changes, so re-checking identical
            // inputs keeps accumulated progress.
            if(!ItemStack.matches(previous, current)) {
                resetProgress()
                container.setItem(3, current)
            }
        }
    }

    override fun createMenu(
        windowID: Int,
        pInv: Inventory,
        pEnt: Player
    ): AbstractContainerMenu = ContainerCrucible(windowID, pInv, this)

    /**
     * The window title uses the crucible item's description id, which is reached through a cast to
     * BlockUtility.
     */
    override fun getDisplayName(): Component = TranslatableComponent((ItemLibrary.crucible.get() as BlockUtility<*>).descriptionId)
}
