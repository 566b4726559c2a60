package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.pick
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.recipeComplete
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

@Suppress("ProtectedInFinal")
class ContainerMobileCrafting(
	windowId: Int,
	playerInventory: Inventory
) : AbstractContainerMenu(ContainerLibrary.mobileCrafting, windowId), TickableContainer {
	private val player: Player = playerInventory.f_35978_
	private val inventoryManager = PlayerInventoryManager(this.player)
	var recipes = Recipes.getCraftingResults(this.player, inventoryItems, RecipeType.MOBILE)
		private set
	private var currentIndex = 0
	private var progress = 0
	var crafting = false
		set(value) {
			field = value
			progress = 0
		}

	init {
//		construct inventory slots
		val changeHandler: () -> Unit = {
			val current = currentResult
			refreshRecipes()
			if (this.currentResult != current) {
				crafting = false
			}
		}
		addPlayerSlots(8, 165, ::m_38897_) { i, x, y -> SlotLambda(playerInventory, i, x, y, changeHandler) }
	}

//	set up after the slots are added so the slot count is known
	private val moveSlots: Pair<Pair<Int, Int>, Pair<Int, Int>> = (9 to f_38839_.size) to (0 to 9)

	private val inventoryItems get() = this.inventoryManager.toList()
	val currentResult get() = recipes.getOrNull(currentIndex)

	private fun refreshRecipes() {
		recipes = Recipes.getCraftingResults(player, inventoryItems, RecipeType.MOBILE)
	}

	override fun tick() {
		if (!crafting) return
		val currentResult = this.currentResult ?: return
		val inventory = player.m_150109_()
//		if the player can't complete the current recipe, ignore
		if (!recipeComplete(player, inventory, currentResult, 1, this::progress)) return
		progress = 0
		refreshRecipes()
		if (this.currentResult != currentResult) {
			currentIndex = 0
			crafting = false
		}
	}

	fun updateResult(index: Int) {
		crafting = false
		currentIndex = index
		progress = 0
	}

	override fun m_6875_(player: Player) = true

	fun getProgressPercentage() = currentResult
		?.recipeResult
		?.let { progress.toFloat() / it.progressRequired.coerceAtLeast(1) } ?: 0f

	override fun m_7648_(player: Player, index: Int): ItemStack {
		val slot = m_38853_(index) ?: return ItemStack.f_41583_
		val slotStack = slot.m_7993_()
		if (slotStack.m_41619_()) return ItemStack.f_41583_
		val clickedStack = slotStack.m_41777_()
//		pick the target range depending on whether the stack is in the first nine slots, then try to merge
		val (start, end) = moveSlots.pick(index < 9)
		if (!this.m_38903_(slotStack, start, end, false)) return ItemStack.f_41583_
//		inform slot of stack counts and return said stack
		if (slotStack.m_41619_()) slot.m_5852_(ItemStack.f_41583_) else slot.m_6654_()
		return clickedStack
	}

	public override fun m_150399_(slotId: Int, dragType: Int, clickTypeIn: ClickType, player: Player) {
		if (slotId == -999) {
			super.m_150399_(slotId, dragType, clickTypeIn, player)
			return
		}
		if (slotId < 0 || slotId >= f_38839_.size) return
//		left click only
		if (dragType == 0) {
//			left click is used to interact so instead of just doing pick and place, try to merge the items if they do a recipe
			if (tryCombineItems(m_38853_(slotId), player)) return
		}
		super.m_150399_(slotId, dragType, clickTypeIn, player)
	}

	private fun tryCombineItems(slot: Slot, player: Player): Boolean {
//		passive is the item in the slot, active is the held item
		val passive = slot.m_7993_()
		if (passive.m_41619_()) return false
		val active = m_142621_()
		if (active.m_41619_()) return false
//		if there is a combine recipe for active and passive, run the recipe
		val craftingResult = Recipes.getCraftingResult(player, listOf(active, passive), RecipeType.COMBINE) ?: return false
		val inventory = player.m_150109_()
		craftingResult.use(player, inventory)
		m_38946_()
		return true
	}
}
