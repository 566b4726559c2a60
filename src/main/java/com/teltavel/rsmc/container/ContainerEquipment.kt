/*
 * Builds the equipment screen's menu from ten typed equipment slots, one visual slot, the player's
 * own slots and two fighting-style buttons, added in that order so their menu indices stay fixed.
 * SlotTextured decides which stacks each equipment slot takes. Shift-clicks move stacks between
 * the equipment block (indices 0-9) and the player block. The click handler sends button clicks to
 * their callbacks and keeps quick moves and drags off the visual slot. Closing the menu on the
 * server sends the player's data to all clients.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotButton
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.data.Equipment
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.RSMCPlayerDataMessage
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.mojang.datafixers.util.Pair

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.inventory.InventoryMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.network.PacketDistributor

class ContainerEquipment(
    windowId: Int,
    private val playerInventory: Inventory,
    val equipment: Equipment
) :
    AbstractContainerMenu(ContainerLibrary.equipment, windowId) {
    /**
     * Equipment slot whose container index is the RSMCEquipmentSlot's index and whose empty-slot
     * icon is that slot type's texture.
     */
    private class SlotTextured(
        inv: Container,
        x: Int,
        y: Int,
        private val player: Player,
        private val equipmentSlot: RSMCEquipmentSlot
    ) :
        Slot(inv, equipmentSlot.index, x, y) {
        @OnlyIn(Dist.CLIENT)
        override fun m_7543_(): Pair<ResourceLocation, ResourceLocation>? {
            return Pair.of(InventoryMenu.f_39692_, equipmentSlot.texture)
        }

        /**
         * A stack fits only if the slot type's isValid check passes and the player meets the
         * item's equip requirements; an item with no equipment details or no requirements falls
         * back to true.
         */
        override fun m_5857_(stack: ItemStack): Boolean {
            if (!equipmentSlot.isValid.invoke(stack)) {
                return false
            } else {
                return stack.equipmentDetails?.getEquipRequirements(stack)?.canAccess(player) ?: true
            }
        }
    }

    /**
     * The order of the m_38897_ calls fixes the menu indices that m_7648_ hard-codes, so
     * reordering or inserting slots shifts every range there.
     */
    private fun initSlots() {
        //Equipment slots
        val p = playerInventory.f_35978_
        val i = equipment.inventory
        // CAPE, GLOVES, NECK, HAND and AMMO (indices 0-4) live in equipment.inventory, while FEET,
        // LEGS, CHEST, HEAD and SHIELD (5-9) live in playerInventory.
        m_38897_(SlotTextured(i, 8, 38, p, RSMCEquipmentSlot.CAPE))
        m_38897_(SlotTextured(equipment.inventory, 56, 110, p, RSMCEquipmentSlot.GLOVES))
        m_38897_(SlotTextured(equipment.inventory, 32, 38, p, RSMCEquipmentSlot.NECK))
        m_38897_(SlotTextured(equipment.inventory, 8, 62, p, RSMCEquipmentSlot.HAND))
        m_38897_(SlotTextured(equipment.inventory, 56, 38, p, RSMCEquipmentSlot.AMMO))
        m_38897_(SlotTextured(playerInventory, 32, 110, p, RSMCEquipmentSlot.FEET))
        m_38897_(SlotTextured(playerInventory, 32, 86, p, RSMCEquipmentSlot.LEGS))
        m_38897_(SlotTextured(playerInventory, 32, 62, p, RSMCEquipmentSlot.CHEST))
        m_38897_(SlotTextured(playerInventory, 32, 14, p, RSMCEquipmentSlot.HEAD))
        m_38897_(SlotTextured(playerInventory, 56, 62, p, RSMCEquipmentSlot.SHIELD))

        //Visual slots
        val visualSlotIndex = playerInventory.f_35977_

        // Menu index 10; m_150399_ recognises it by comparing container and slot index with
        // playerInventory.f_35977_.
        m_38897_(SlotVisual(playerInventory, visualSlotIndex, 8, 110, false))

        //Player slots
        addPlayerSlots(playerInventory, 8, 162, this::m_38897_)

        // Fighting style cycle buttons
        m_38897_(fightingStylePrev)
        m_38897_(fightingStyleNext)

        m_38946_()
    }

    /**
     * The negative indices -1 and -2 tell the two buttons apart from real container slots;
     * m_150399_ runs their callbacks and never passes their clicks to super.
     */
    private val fightingStylePrev: SlotButton = SlotButton(equipment.inventory, -1, 8, 133) { _, _ ->
        equipment.cycleFightingStyle(-1)
    }

    private val fightingStyleNext: SlotButton = SlotButton(equipment.inventory, -2, 152, 133) { _, _ ->
        equipment.cycleFightingStyle(1)
    }

    /**
     * The broadcast runs only when the level's f_46443_ flag is false, so each close sends the
     * player's rsmc data once from the server.
     */
    override fun m_6877_(player: Player) {
        super.m_6877_(player)
        if (!player.f_19853_.f_46443_) {
            RSMCPacketHandler.send(PacketDistributor.ALL.noArg(),
                RSMCPlayerDataMessage(player.m_142049_(), player.rsmc))
        }
    }

    override fun m_6875_(player: Player): Boolean {
        return true
    }

    override fun m_7648_(player: Player, slotIndex: Int): ItemStack {
        val clickedSlot = m_38853_(slotIndex)
        val clickedStack = clickedSlot.m_7993_()
        if (clickedStack.m_41619_()) return ItemStack.f_41583_
        val copy = clickedStack.m_41777_()

        // Stacks at 0-9 go into the player range 11 until 47, end exclusive. Stacks above 10 try
        // the equipment slots 0 until 10. Index 10 matches neither branch, so its count stays
        // unchanged and the method returns empty.
        if (slotIndex in 0..9) {
            if (!m_38903_(clickedStack, 11, 47, false)) return ItemStack.f_41583_
            clickedSlot.m_40234_(clickedStack, copy)
        } else if (slotIndex > 10) {
            if (!m_38903_(clickedStack, 0, 10, false)) return ItemStack.f_41583_
            clickedSlot.m_40234_(clickedStack, copy)
        }

        if (clickedStack.m_41613_() == 0) {
            clickedSlot.m_5852_(ItemStack.f_41583_)
        } else {
            clickedSlot.m_6654_()
        }

        // An unchanged count returns empty, which ends the transfer. For example, if 3 of 5 arrows
        // in AMMO fit elsewhere, 2 stay in the slot, which is marked changed, m_142406_ runs, and
        // a copy of 5 is returned.
        if (clickedStack.m_41613_() == copy.m_41613_()) {
            return ItemStack.f_41583_
        }
        clickedSlot.m_142406_(player, clickedStack)
        return copy
    }

    override fun m_150399_(slotId: Int, dragType: Int, clickTypeIn: ClickType, player: Player) {
        // The -999 id is the click outside the window, which super handles as a drop.
        if (slotId == -999) {
            super.m_150399_(slotId, dragType, clickTypeIn, player)
            return
        }
        if (slotId < 0 || slotId >= f_38839_.size) return
        val slot = this.m_38853_(slotId)

        if (slot is SlotButton) {
            slot.onClick()
            return
        }

        val isVisualSlot = slot.f_40218_ == playerInventory && slot.slotIndex == playerInventory.f_35977_

        // The visual slot still takes every other click type, so only QUICK_MOVE and QUICK_CRAFT
        // are blocked there.
        if (!isVisualSlot || (clickTypeIn != ClickType.QUICK_MOVE && clickTypeIn != ClickType.QUICK_CRAFT)) {
            super.m_150399_(slotId, dragType, clickTypeIn, player)
        }
    }

    /**
     * This init block comes after the button properties in the source, so they are already built
     * when initSlots adds them.
     */
    init {
        initSlots()
    }
}
