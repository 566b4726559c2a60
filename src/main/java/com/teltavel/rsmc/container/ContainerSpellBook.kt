/*
 * Builds a menu that shows the spells of the player's selected spell book as a grid of button
 * slots, next to one storage slot, the player's inventory slots and four navigation buttons. The
 * selected book is kept in the player's rsmc data, while the page index lives only in this menu.
 * visibleSpells cuts the book's spell list by page, and each grid button looks up its spell
 * through that slice when clicked. Clicks on SlotButton slots are routed through m_150399_ to
 * their lambdas, which bind, cast or make tablets from spells, or change the book or page.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotButton
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.item.ItemSpellTablet
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.MagicUtils
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spellbook.SpellBook
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.Util
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.SimpleContainer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class ContainerSpellBook(windowIdIn: Int, private val playerInventory: Inventory) :
    AbstractContainerMenu(ContainerLibrary.spellBook, windowIdIn) {

    internal val usingPlayer = playerInventory.f_35978_
    /**
     * Holds the single storage slot, which is slot index 0 because initSlots adds it first.
     */
    internal val spellBookInventory = SimpleContainer(1)

    init {
        this.initSlots()
    }

    /**
     * This container belongs to the menu instance, so any stack left in slot 0 is handed to the
     * player here after super, rather than staying in an object nothing else refers to.
     */
    override fun m_6877_(player: Player) {
        super.m_6877_(player)
        val itemStack = spellBookInventory.m_8020_(0)
        if (!itemStack.m_41619_()) {
            PlayerInventoryManager(player).addItem(itemStack)
        }
    }

    /**
     * Reads and writes the player's rsmc data rather than menu state; setting it does not reset
     * selectedPageIndex, which swapSpellBook does itself.
     */
    var selectedSpellBook: SpellBook?
        get() = usingPlayer.rsmc.spellBook.spellBook
        set(value) {
            usingPlayer.rsmc.spellBook.spellBook = value
        }

    /**
     * Starts at 0 for every new menu, since it is not stored on the player.
     */
    var selectedPageIndex: Int = 0

    val visibleSpells: List<MagicSpell>
        get() {
            val spellBook = selectedSpellBook?.let { MagicSpells.getSpellsForSpellBook(it.name) }
            if (spellBook.isNullOrEmpty()) return emptyList()
            // Example: with a grid size of 12 and a book of 30 spells, page 2 gives minIndex 24
            // and maxIndex 36, which is capped to 30, so spells 24 to 29 are shown.
            val minIndex = selectedPageIndex * SpellBook.grid.size
            val maxIndex = minIndex + SpellBook.grid.size
            return spellBook.subList(minIndex, maxIndex.coerceAtMost(spellBook.size))
        }

    /**
     * Returns null for grid cells past the last spell on a partial page.
     */
    internal fun getSpell(slotIndex: Int): MagicSpell? {
        return visibleSpells.getOrNull(slotIndex)
    }

    private fun initSlots() {
        val tablet = SlotLambda(spellBookInventory, 0, 80, 109, isValid = { itemStack: ItemStack -> itemStack.m_41720_() == Items.f_42594_ })
        this.m_38897_(tablet)

        // The player slots are added straight after the storage slot, so they follow it from index
        // 1; m_7648_ treats indices 1 through 37 as these slots.
        addPlayerSlots(this.playerInventory, 8, 132, this::m_38897_)

        // One button per spell on the current page
        for (j in 0 until SpellBook.grid.height) {
            for (i in 0 until SpellBook.grid.width) {
                // Row-major cell index: with a width of 3, the cell at i = 1, j = 2 is 7. Each
                // lambda captures this index and resolves the spell when clicked, so the same
                // buttons serve every page and book.
                val index = i + j * SpellBook.grid.width
                val button = SlotButton(spellBookInventory, -1, 8 + 18 * i, 13 + 18 * j) { _, type ->
                    val spell = getSpell(index) ?: return@SlotButton
                    // The branches are checked in order: SWAP toggles a binding keyed by
                    // type.first, a stack of Items.f_42594_ in slot 0 makes a tablet, QUICK_MOVE
                    // casts only spells without projectileData, and any other click reports that
                    // nothing happens.
                    if (type.second == ClickType.SWAP) {
                        usingPlayer.rsmc.spellBook.toggleSpellBinding(spell, type.first)
                    } else if (spellBookInventory.m_8020_(0).m_41720_() == Items.f_42594_) {
                        tryMakeSpellTablet(spell)
                    } else if (type.second == ClickType.QUICK_MOVE && spell.projectileData == null) {
                        MagicUtils.castSpell(usingPlayer, spell)
                    } else {
                        this.sendMessage(TranslatableComponent("info.general.nothing_happens", spell.displayName))
                    }
                }
                this.m_38897_(button)
            }
        }

        // Back and forward cycle between spell books; left and right cycle pages within the
        // current book.
        val back = SlotButton(spellBookInventory, -1, 8, 109) { _, _ -> this.swapSpellBook(-1) }
        val forward = SlotButton(spellBookInventory, -1, 44, 109) { _, _ -> this.swapSpellBook(1) }
        this.m_38897_(back)
        this.m_38897_(forward)
        val left = SlotButton(spellBookInventory, -1, 116, 109) { _, _ -> this.flipPage(-1) }
        val right = SlotButton(spellBookInventory, -1, 152, 109) { _, _ -> this.flipPage(1) }
        this.m_38897_(left)
        this.m_38897_(right)
    }

    /**
     * Each check returns early. Failed access returns silently, and all failure messages are sent
     * together, before any runes or tablet item are touched.
     */
    internal fun tryMakeSpellTablet(spell: MagicSpell) {
        if (!spell.requirements.canAccess(usingPlayer)) return
        spell.getFailureMessages(SpellContext(usingPlayer, usingPlayer.f_19853_)).takeIf { it.isNotEmpty() }?.let { messages ->
            messages.forEach { this.sendMessage(it) }
            return
        }
        val tabletItem = spellBookInventory.m_8020_(0)
        if (tabletItem.m_41720_() != Items.f_42594_) {
            this.sendMessage(TranslatableComponent("info.general.nothing_happens", spell.displayName))
            return
        }
        if (!spell.hasTablet) {
            this.sendMessage(TranslatableComponent("info.spell.tablet.invalid", spell.displayName))
            return
        }

        val manager = PlayerInventoryManager(usingPlayer)
        // Ensure there's enough runes to consume the spell
        spell.runes.forEach {
            if (!manager.hasItem(it)) {
                this.sendMessage(TranslatableComponent("info.spell.tablet.runes", it.m_41786_()))
                return
            }
        }
        // Spam prevention
        if (usingPlayer.useCooldown("lastTablet", 2 * 20)) return

        // Consume the resources and provide the new item
        spell.runes.forEach {
            // Consumes each rune's own m_41613_ count, matched by that stack's m_41656_.
            manager.consumeItem(it.m_41613_(), it::m_41656_)
        }
        // The slot stack's count drops by one only when consumeItem reports a positive result.
        if(manager.consumeItem(tabletItem, 1) > 0) {
            tabletItem.m_41764_(tabletItem.m_41613_() - 1)
        }

        val tablet = (ItemLibrary.spellTablet.get() as ItemSpellTablet).makeTablet(spell)
        manager.addItem(tablet)

        // Requirements are applied only where f_46443_ is false.
        if (!usingPlayer.f_19853_.f_46443_) {
            spell.requirements.applyAll(usingPlayer)
        }
    }

    internal fun sendMessage(message: Component) {
        // Messages are sent only where f_46443_ is true, the opposite of the applyAll condition in
        // tryMakeSpellTablet.
        if (!usingPlayer.f_19853_.f_46443_) return
        usingPlayer.m_6352_(message, Util.f_137441_)
    }

    override fun m_6875_(playerIn: Player): Boolean {
        return true
    }

    /**
     * Moves a slot-0 stack into the player slots and a player stack into slot 0; other indices,
     * such as the buttons, are not moved. Returns an empty stack when the move fails or the count
     * is unchanged; otherwise it returns a copy of the original stack.
     */
    override fun m_7648_(playerIn: Player, index: Int): ItemStack {
        var itemstack = ItemStack.f_41583_
        val slot = this.m_38853_(index)
        if (slot.m_6657_()) {
            val itemstack1 = slot.m_7993_()
            itemstack = itemstack1.m_41777_()
            if (index == 0) {
                if (!this.m_38903_(itemstack1, 1, 37, false)) {
                    return ItemStack.f_41583_
                }
                slot.m_40234_(itemstack1, itemstack)
            } else if (index in 1..37) {
                if (!this.m_38903_(itemstack1, 0, 1, false)) {
                    return ItemStack.f_41583_
                }
                slot.m_40234_(itemstack1, itemstack)
            }

            if (itemstack1.m_41613_() == 0) {
                slot.m_5852_(ItemStack.f_41583_)
            } else {
                slot.m_6654_()
            }

            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_
            }

            slot.m_142406_(playerIn, itemstack1)
        }

        return itemstack
    }

    private fun swapSpellBook(i: Int) {
        val current = selectedSpellBook
        // With no book selected, this falls back to the first book; if there are no books at all,
        // it does nothing.
        val newBook = current?.let { SpellBooks.getAdjacent(it, i) } ?: SpellBooks.firstOrNull() ?: return
        // The page resets only when the book actually changes.
        if (newBook == selectedSpellBook) return
        selectedPageIndex = 0
        selectedSpellBook = newBook
    }

    private fun flipPage(i: Int) {
        val book = selectedSpellBook ?: return
        val pages = book.getPageCount()
        // Kotlin's % keeps the dividend's sign, so pages is added before the second %. Example: 3
        // pages, index 0, i = -1 gives (-1 + 3) % 3 = 2.
        selectedPageIndex = ((selectedPageIndex + i) % pages + pages) % pages
    }

    override fun m_150399_(slotId: Int, dragType: Int, clickTypeIn: ClickType, player: Player) {
        // Slot ids outside f_38839_ are ignored instead of being passed to super.
        if (slotId < 0 || slotId >= this.f_38839_.size) return
        val slot = this.m_38853_(slotId)
        // SlotButton clicks go only to their lambda, followed by m_38946_; every other slot uses
        // the default handling.
        if (slot is SlotButton) {
            slot.onClick(dragType, clickTypeIn)
            this.m_38946_()
        } else {
            super.m_150399_(slotId, dragType, clickTypeIn, player)
        }
    }
}
