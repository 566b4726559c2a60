/*
 * Keeps banked items in a paged inventory whose page count grows with summed skill levels from
 * RSMCData, and tracks the selected page, banking strategy and mode. depositItems collects items
 * through a BankingAction and passes them to the current strategy, which writes into this bank.
 * NBT saving stores the three selections under fixed keys before the base write/read, falling back
 * to DepositStrategy and ItemMode when a key is absent or its lookup yields null.
 */
package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.container.bank.Banking
import com.teltavel.rsmc.container.bank.action.BankingAction
import com.teltavel.rsmc.container.bank.note.BankingMode
import com.teltavel.rsmc.container.bank.note.ItemMode
import com.teltavel.rsmc.container.bank.strategy.BankingStrategy
import com.teltavel.rsmc.container.bank.strategy.DepositStrategy
import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.skill.Skills
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class InventoryBank(private val parent: RSMCData) : PaginatedInventory(PAGE_SIZE) {

    /**
     * Clamped on every read and write: if totalPages falls to or below the stored index, for
     * example after levels change, the index resets to 0.
     */
    var currentPageIndex = 0
        get() {
            if (field >= totalPages) field = 0
            return field
        }
        set(index) {
            field = index
            if (field >= totalPages) field = 0
        }
    var currentStrategy: BankingStrategy = DepositStrategy
    var currentMode: BankingMode = ItemMode
    val currentPage: Array<ItemStack>
        get() = pageList[currentPageIndex]

    fun getPageWithOffset(offset: Int): Array<ItemStack> {
        val totalSize = this.pageList.size
        // The double modulo wraps negative offsets: with 4 pages, index 0 and offset -1 gives ((-1
        // % 4) + 4) % 4 = 3. This uses pageList.size, not totalPages.
        return this.pageList[((currentPageIndex + offset) % totalSize + totalSize) % totalSize]
    }

    fun flipPages(amount: Int): Int {
        val totalSize = totalPages
        currentPageIndex = ((currentPageIndex + amount) % totalSize + totalSize) % totalSize
        return currentPageIndex
    }

    override val totalPages: Int get() {
        val skills = parent.skills
        val totalLevels = Skills.sumOf { skills.getSkill(it).currentLevel }
        // Integer division rounds down: summed levels of 120 give 120 / 50 + 4 = 6 pages.
        return (totalLevels / PAGE_LEVEL) + PAGE_START
    }

    /**
     * Depositing is deterministic in that items should always end up in the same place if you repeat the steps.
     */
    fun depositItems(player: Player, action: BankingAction) {
        val items = action.collectItems(player)
        if (items.isEmpty()) return

        currentStrategy.bankItems(items, this)
    }

    override fun m_7013_(slot: Int, stack: ItemStack): Boolean = true

    fun writeToNBT(nbt: CompoundTag) {
        nbt.m_128405_(KEY_PAGE, currentPageIndex)
        nbt.m_128359_(KEY_STRATEGY, currentStrategy.key)
        nbt.m_128359_(KEY_MODE, currentMode.key)
        write(nbt)
    }

    fun readFromNBT(nbt: CompoundTag) {
        // Goes through the setter, so a saved index beyond the current totalPages becomes 0.
        currentPageIndex = nbt.m_128451_(KEY_PAGE)
        currentStrategy = nbt.useString(KEY_STRATEGY) { Banking.strategies.get(it) } ?: DepositStrategy
        currentMode = nbt.useString(KEY_MODE) { Banking.modes.get(it) } ?: ItemMode
        read(nbt)
    }

    private fun <R> CompoundTag.useString(key: String, block: (String) -> R): R? {
        return if (m_128441_(key)) block(m_128461_(key)) else null
    }

    companion object {
        const val PAGE_WIDTH = 9
        const val PAGE_HEIGHT = 6
        const val PAGE_SIZE = PAGE_WIDTH * PAGE_HEIGHT

        private const val KEY_PAGE = "CurrentPage"
        private const val KEY_STRATEGY = "CurrentStrategy"
        private const val KEY_MODE = "CurrentMode"
        private const val PAGE_LEVEL = 50
        private const val PAGE_START = 4
    }
}
