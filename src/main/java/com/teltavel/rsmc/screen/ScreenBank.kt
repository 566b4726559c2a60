/*
 * Builds the client screen for a ContainerBank. It has a page search box, a count box that
 * withdraws a typed amount from a slot, and three button columns for strategies, actions and
 * modes. Button clicks and search hits change bank.bankInventory on the client and then send the
 * matching packet through RSMCPacketHandler. Right-clicking a slot stores withdrawSlotIndex and
 * opens the count box, and enter then turns the typed text into a WithdrawCount packet. Rendering
 * draws the background, the wrapped page numbers and icons of nearby pages, and then either the
 * count box or tooltips.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.container.bank.Banking
import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.container.bank.KeyValueSingleton
import com.teltavel.rsmc.container.bank.ObjectKey
import com.teltavel.rsmc.container.bank.action.BankingAction
import com.teltavel.rsmc.container.bank.note.BankingMode
import com.teltavel.rsmc.container.bank.strategy.BankingStrategy
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.bank.BankSearchIndex
import com.teltavel.rsmc.packets.bank.SetBankingMode
import com.teltavel.rsmc.packets.bank.SetBankingStrategy
import com.teltavel.rsmc.packets.bank.UseBankAction
import com.teltavel.rsmc.packets.bank.WithdrawCount
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag

class ScreenBank(private val bank : ContainerBank, playerInventory: Inventory, name: Component
) : AbstractContainerScreen<ContainerBank>(bank, playerInventory, name) {

    /**
     * The lists are built once, when the screen is constructed. toButtons puts item n (counting
     * from 1) at y = n*30 + offset, so strategies and actions start at 30 and modes start at 165.
     */
    private val strategyButtons = Banking.strategies.toButtons(0, "strategy") { y, key, strategy -> makeStrategyButton(y, key, strategy) }
    private val actionButtons = Banking.actions.toButtons(0, "action") { y, key, action -> makeActionButton(y, key, action) }
    private val modeButtons = Banking.modes.toButtons(135, "mode") { y, key, mode -> makeModeButton(y, key, mode) }

    /**
     * Created on first use, which happens in m_7856_. The filter returns true only when
     * findMatchingPage finds a page holding the text. Before it returns, it switches the local
     * page index to that page and sends BankSearchIndex, so text that matches nothing is refused.
     */
    private val fieldSearch by lazy {
        EditBox(f_96547_, f_96543_ / 2 - 35, guiTop + 130, 70, 10, TextComponent("")).apply {
            m_94153_ { page ->
                findMatchingPage(page)?.let { index ->
                    bank.bankInventory.currentPageIndex = index
                    RSMCPacketHandler.sendToServer(BankSearchIndex(index))
                    true
                } ?: false
            }
            m_94202_(-1)
            m_94205_(-1)
            m_94186_(true)
        }
    }

    /**
     * Created at 0,0 and moved next to a slot by displayCountField. Its filter accepts any text,
     * so the input is checked only when enter is pressed.
     */
    private val fieldCount by lazy {
        EditBox(f_96547_, 0, 0, 70, 10, TextComponent("")).apply {
            m_94153_ { true }
            m_94202_(-1)
            m_94205_(-1)
        }
    }

    init {
        f_97726_ = 176
        f_97727_ = 240
    }

    // Page offsets of the tabs shown around the current page
    private val tabOffsets = arrayOf(-3, -2, -1, 1, 2, 3)

    /**
     * Removes and disables the box, clears its text and clears withdrawSlotIndex. After this,
     * enter does nothing and m_6305_ goes back to drawing tooltips.
     */
    private fun hideCountField() {
        m_169411_(fieldCount)
        toggle(fieldCount, false)
        fieldCount.m_94144_("")
        withdrawSlotIndex = null
    }

    /**
     * Puts the box 12 pixels right of and below the slot, measured from the GUI corner. It then
     * adds and focuses the box and stores the slot index that the enter handler will use for the
     * withdrawal.
     */
    private fun displayCountField(slot : Slot) {
        fieldCount.setLocation(guiLeft + slot.f_40220_ + 12, guiTop + slot.f_40221_ + 12)
        m_7787_(fieldCount)
        toggle(fieldCount, true)
        fieldCount.m_94144_("")
        m_7522_(fieldCount)
        withdrawSlotIndex = slot.f_40219_
    }

    /**
     * Sets the enabled field and three setters to the same flag, so showing and hiding the box are
     * exact opposites.
     */
    private fun toggle(box : EditBox, flag : Boolean) {
        box.f_93623_ = flag
        box.m_94194_(flag)
        box.m_94186_(flag)
        box.m_94178_(flag)
    }

    /**
     * Null when no withdrawal is pending. Only displayCountField sets it and only hideCountField
     * clears it.
     */
    private var withdrawSlotIndex : Int? = null
    /**
     * Hide and Display Number Field onRightClick Slot
     */
    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // The count box opens only for button 1 over a slot with index below 54 whose m_6657_ is
        // true. Every other press hides the box before the superclass handles the press.
        if(button == 1)
            findSlot(mouseX, mouseY)?.let { slot ->
                if(slot.f_40219_ < 54 && slot.m_6657_()) {
                    displayCountField(slot)
                    return true
                }
            }
        hideCountField()
        return super.m_6375_(mouseX, mouseY, button)
    }

    /**
     * Returns the first slot, in menu order, whose 16 by 16 area contains the mouse and whose
     * m_6659_ is true. Returns null when no slot matches.
     */
    private fun findSlot(mouseX: Double, mouseY: Double)  =
        (0 until f_97732_.f_38839_.size).firstNotNullOfOrNull { index ->
            f_97732_.f_38839_[index].takeIf { slot ->
                m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY) && slot.m_6659_()
            }
        }


    override fun m_7933_(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        if (keyCode == 256)
            f_96541_!!.f_91074_!!.m_6915_()
        if(keyCode == 257) { //enter
            // If no withdrawal is pending on a slot below 54, enter returns false at once and
            // neither text box sees the key.
            val integer = withdrawSlotIndex?.takeIf { i -> i < 54 } ?: return false
            val countString = fieldCount.m_94155_().replace(",","")
            // The last character must be a digit, k, m or b; otherwise the result is false and the
            // box stays open. For example, "2.5m" becomes 2.5 after non-digits and non-dots are
            // removed, giving 2.5 * 1000000 = 2500000, and "1,000" becomes 1000 with multiplier 1.
            return countString.lastOrNull()?.takeIf {  it.isDigit() || it == 'k' || it == 'm' || it =='b' }?.let { lastChar ->
                val number = countString.replace(Regex("[^\\.\\d]"), "").toDoubleOrNull() ?: return@let false
                // Kotlin's Double.toInt clamps large values, so "3b" gives 3000000000.0, which
                // becomes 2147483647.
                val finalValue = (number * when(lastChar) {
                    'k' -> 1000
                    'm' -> 1000000
                    'b' -> 1000000000
                    else -> 1
                }).toInt()
                // A result of zero, such as "0k" or "0.0001", sends no packet, but the box still
                // closes.
                if(finalValue > 0)  {
                    RSMCPacketHandler.sendToServer(WithdrawCount(finalValue, integer))
                }
                hideCountField()
                true
            } ?: false
        }
        // Other keys go first to the count box and then to the search box. If a box takes the key,
        // or its m_94204_ is true, the key stops there and the superclass never sees it.
        if (fieldCount.m_7933_(keyCode, scanCode, modifiers) || fieldCount.m_94204_())
            return true
        if (fieldSearch.m_7933_(keyCode, scanCode, modifiers) || fieldSearch.m_94204_())
            return true
        return super.m_7933_(keyCode, scanCode, modifiers)
    }


    /**
     * The key is lowercased and cut before the type word to build the translation key. For
     * example, "depositAction" becomes "deposit" and gives gui.bank.button.deposit. A key without
     * the type word is used whole.
     */
    private fun <T : ObjectKey> KeyValueSingleton<T>.toButtons(offset : Int, type : String, make: (Int, String, T) -> Pair<Button, Int>) =
        mapIndexed { index, item -> make((index + 1) * 30 + offset, item.key.lowercase().substringBefore(type), item) }

    /**
     * Runs again each time the screen is set up, so every widget is placed again from the current
     * guiTop and guiLeft. Action buttons go 10 pixels right of the panel, and strategy and mode
     * buttons go 70 pixels left of it.
     */
    override fun m_7856_() {
        super.m_7856_()
        fieldSearch.setLocation(f_96543_ / 2 - 35, guiTop + 130)
        m_7787_(fieldSearch)

        val leftSide = guiLeft - 70
        val rightSide = guiLeft + xSize + 10

        actionButtons.forEach { (button, offset) ->
            button.setAndAdd(rightSide, guiTop + offset)
        }
        strategyButtons.forEach { button -> button.first.setAndAdd(leftSide, guiTop + button.second) }
        modeButtons.forEach { button -> button.first.setAndAdd(leftSide, guiTop + button.second) }
    }

    /**
     * Moves the widget and then adds it to the screen with m_142416_.
     */
    private fun AbstractWidget.setAndAdd(newX : Int, newY : Int) {
        setLocation(newX, newY)
        m_142416_(this)
    }

    /**
     * Turns every strategy button back on, so the click handler can then disable only the clicked
     * one. The disabled button therefore marks the current choice.
     */
    private fun resetStrategyButtons() {
        strategyButtons.forEach { it.first.f_93623_ = true }
    }

    private fun resetModeButtons() {
        modeButtons.forEach { it.first.f_93623_ = true }
    }

    /**
     * The button starts disabled when its strategy is already the current one. The mode buttons
     * work the same way.
     */
    internal fun makeStrategyButton(y : Int, key : String, strategy: BankingStrategy) : Pair<Button, Int> {
        val button = Button(0, y, 60, 20, TranslatableComponent("gui.bank.button.${key}")) {
            resetStrategyButtons()
            bank.bankInventory.currentStrategy = strategy
            it.f_93623_ = false
            RSMCPacketHandler.sendToServer(SetBankingStrategy(strategy))
        }
        button.f_93623_ = bank.bankInventory.currentStrategy != strategy
        return button to y
    }

    /**
     * Applies the deposit to the local player's bank first and then sends the same action to the
     * server. If there is no local player, it does nothing.
     */
    internal fun makeActionButton(y : Int, key : String, action: BankingAction) : Pair<Button, Int> {
        val button = Button(60, y, 60, 20, TranslatableComponent("gui.bank.button.$key")) {
            val player = Minecraft.m_91087_().f_91074_ ?: return@Button
            player.rsmc.bank.depositItems(player, action)
            RSMCPacketHandler.sendToServer(UseBankAction(action))
        }
        return button to y
    }

    internal fun makeModeButton(y : Int, key : String, mode: BankingMode) : Pair<Button, Int> {
        val button = Button(60, y, 60, 20, TranslatableComponent("gui.bank.button.$key")) {
            resetModeButtons()
            bank.bankInventory.currentMode = mode
            it.f_93623_ = false
            RSMCPacketHandler.sendToServer(SetBankingMode(mode))
        }
        button.f_93623_ = bank.bankInventory.currentMode != mode
        return button to y
    }

    private fun AbstractWidget.setLocation(newX : Int, newY : Int) {
        f_93620_ = newX
        f_93621_ = newY
    }

    /**
     * Centres the texture in the window. For example, a 176-wide panel in a 427-wide window starts
     * at x = (427 - 176) / 2 = 125.
     */
    override fun m_7286_(poses: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, GUI_TEXTURE)
        val titleLocX = (f_96543_ - xSize) / 2
        val titleLocY = (f_96544_ - ySize) / 2
        m_93228_(poses, titleLocX, titleLocY, 0, 0, xSize, ySize)
    }

    /**
     * Page numbers are shown counting from 1 and wrap around. On page 1 of 5, prev shows 5 and
     * next shows 2; on page 5 of 5, next shows 1.
     */
    override fun m_7027_(poses: PoseStack, mouseX: Int, mouseY: Int) {
        val currentPage = bank.bankInventory.currentPageIndex + 1
        val total = bank.bankInventory.totalPages
        val prev = when(currentPage - 1) {
            0 -> total
            else -> currentPage - 1
        }
        val next = when {
            currentPage + 1 > total -> 1
            else -> currentPage + 1
        }

        RenderUtils.drawText(poses,16,148,TextComponent(prev.toString()), Colors.gray.dark, align = Align.center)
        RenderUtils.drawText(poses,160,148,TextComponent(next.toString()), Colors.gray.dark, align = Align.center)
        RenderUtils.drawText(poses, xSize / 2, 4, f_96539_, Colors.yellow.base, align = Align.center)
        RenderUtils.drawText(poses, xSize / 2, ySize - 96 + 4, f_169604_, Colors.gray.dark,
            align = Align.center)
    }

    /**
     * Draws in this order: background, then the superclass, then tabs and the search box. Last
     * comes the count box while a withdrawal is pending, or tooltips otherwise, so tooltips never
     * cover the box.
     */
    override fun m_6305_(matrixStack: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(matrixStack)
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks)

        renderTabIcons()
        fieldSearch.m_6305_(matrixStack, mouseX, mouseY, partialTicks)

        if(withdrawSlotIndex != null) {
            RenderSystem.m_69465_()
            fieldCount.m_6305_(matrixStack, mouseX, mouseY, partialTicks)
        } else {
            m_7025_(matrixStack, mouseX, mouseY)
        }
    }

    /**
     * For each offset, takes the first stack of that page and skips it if it is empty. Icons sit
     * 24 pixels apart around the centre, so offset -3 is drawn at centre - 8 - 72. Both values are
     * set to 200 while the icons are drawn and back to 0 afterwards.
     */
    private fun renderTabIcons() {
        m_93250_(200)
        f_96542_.f_115093_ = 200.0f
        for (i in tabOffsets) {
            val itemStack = bank.bankInventory.getPageWithOffset(i)[0]
            if (itemStack.m_41619_()) continue
            val j: Int = f_96543_ / 2 - 8 + i * 24
            f_96542_.m_174229_(
                Minecraft.m_91087_().f_91074_!!, itemStack, j, guiTop + 1, 0
            )
        }
        m_93250_(0)
        f_96542_.f_115093_ = 0.0f
    }

    /**
     * Scans the pages in order and each page's slots in order. Returns the index of the first page
     * with a non-empty stack whose tooltip lines, after ChatFormatting.m_126649_ and with nulls
     * dropped, contain the search text in any case. The tooltip flag follows the client option
     * f_92125_. An empty search matches the first non-empty stack, and no match returns null.
     */
    private fun findMatchingPage(search: String): Int? {
        val minecraft = Minecraft.m_91087_()
        val flag = if (minecraft.f_91066_.f_92125_) TooltipFlag.Default.ADVANCED else TooltipFlag.Default.NORMAL
        return bank.bankInventory.pageList.asSequence()
            .flatMapIndexed { index: Int, itemStacks: Array<ItemStack> ->
                itemStacks.map { index to it }
            }
            .find {
                !it.second.m_41619_()
                        && it.second.m_41651_(minecraft.f_91074_, flag)
                    .map { component ->
                        ChatFormatting.m_126649_(
                            component.string
                        )
                    }
                    .filterNotNull()
                    .any { string -> string.lowercase().contains(search.lowercase()) }
            }?.first
    }


    companion object {
        private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/bank.png")

    }
}
