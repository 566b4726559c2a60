/*
 * Implements a pouch item that carries its own inventory through a per-stack item-handler
 * capability and opens a container menu when used. Both opening and slot access require the skill
 * requirements to pass and exactly one stack of this item in the player's inventory. On use, the
 * server side wraps the stack and its handler in PouchContainerProvider, which builds a
 * ContainerItemInventory. getShareTag and readShareTag pack and unpack the stack tag together with
 * the handler's serialized contents under matching keys, so the two must stay in step.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.container.ContainerItemInventory
import com.teltavel.rsmc.item.capability.PouchProvider
import com.teltavel.rsmc.item.data.mass.MassProvider
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.ItemStackInventory
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.Util
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.common.capabilities.ICapabilityProvider
import net.minecraftforge.items.CapabilityItemHandler
import net.minecraftforge.items.IItemHandler
import net.minecraftforge.network.NetworkHooks

class ItemPouch(
    properties: Properties,
    override val numberOfSlots: Int,
    val requirements: SkillRequirements,
    private val validityCheck: (ItemStack) -> Boolean
) : Item(properties), ItemInventoryProvider, MassProvider {
    /**
     * Reports zero mass for every pouch stack, whatever its contents.
     */
    override fun getMass(stack: ItemStack): Double {
        return 0.0
    }

    override fun isItemAccessible(
        player: Player,
        container: ItemStack,
        slot: Int,
        inv: IItemHandler
    ): Boolean {
        // Requirements are checked before the inventory scan; with two pouches of the same item
        // the count is 2, so access is denied.
        if (!requirements.canAccess(player))
            return false
        val manager = PlayerInventoryManager(player, false)
        return manager.getCount { it.item == container.item } == 1
    }

    override fun isItemValid(slot: Int, stack: ItemStack): Boolean {
        // The slot index is ignored; validity depends only on the predicate given to the
        // constructor.
        return validityCheck(stack)
    }

    override fun use(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.getItemInHand(hand)

        // An off-hand use passes without any checks.
        if (hand != InteractionHand.MAIN_HAND)
            return stack.pass

        if (!requirements.checkAndNotify(player))
            return stack.pass

        val manager = PlayerInventoryManager(player, false)


        // The warning is sent only on the client side, so it is not also produced by the server's
        // run of this method.
        if (manager.getCount { it.item == stack.item } != 1) {//Should always be one
            if (world.isClientSide)
                player.sendMessage(
                    TranslatableComponent("info.pouch.too_many"),
                    Util.NIL_UUID
                )

            return stack.pass
        }

        // The menu is opened only on the server, where the player can be cast to ServerPlayer; if
        // the capability is absent, nothing opens but the use still reports success.
        if (!world.isClientSide)
            stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent { inv ->
                NetworkHooks.openGui(
                    player as ServerPlayer,
                    PouchContainerProvider(stack, inv, this)
                )
            }

        return stack.success
    }

    override fun initCapabilities(stack: ItemStack, nbt: CompoundTag?): ICapabilityProvider {
        // Each stack gets its own provider built with this item; the incoming nbt is not passed
        // on.
        return PouchProvider(this)
    }

    /**
     * For example, a stack with tag T and handler data H is sent as {base: T, cap: H}; handlers
     * that are not ItemStackInventory add no cap entry.
     */
    override fun getShareTag(stack: ItemStack): CompoundTag {
        val nbt = CompoundTag()
        val baseNbt = stack.tag
        if (baseNbt != null)
            nbt.put(BASE_TAG, baseNbt)
        val interactionHandler = getInteractionHandler(stack)
        if (interactionHandler != null)
            interactionHandler.serializeNBT()?.let { capNbt ->
                nbt.put(CAP_TAG, capNbt)
            }
        return nbt
    }

    override fun readShareTag(stack: ItemStack, nbt: CompoundTag?) {
        // A null share tag clears the stack's tag and leaves the handler untouched.
        if (nbt == null) {
            stack.tag = nbt
            return
        }
        // getCompound yields an empty compound when a key is missing, so absent base or cap data
        // becomes empty rather than null.
        stack.tag = nbt.getCompound(BASE_TAG)
        val capNbt = nbt.getCompound(CAP_TAG)
        val interactionHandler = getInteractionHandler(stack)
        if (interactionHandler != null)
            interactionHandler.deserializeNBT(capNbt)
    }

    /**
     * Carries the same stack and handler into the menu, so the container edits the inventory that
     * was found in use.
     */
    private class PouchContainerProvider(
        private val stack: ItemStack,
        private val inv: IItemHandler,
        private val item: ItemPouch
    ) : MenuProvider {
        override fun createMenu(
            windowId: Int,
            playerInventory: Inventory,
            playerEntity: Player
        ): AbstractContainerMenu {
            return ContainerItemInventory(windowId, playerInventory, stack, inv, item)
        }

        override fun getDisplayName(): Component {
            return TranslatableComponent(item.descriptionId)
        }
    }

    companion object {
        private const val BASE_TAG = "base"
        private const val CAP_TAG = "cap"
        /**
         * Returns null when the capability is missing or is another handler type, which makes both
         * share-tag methods skip capability data.
         */
        private fun getInteractionHandler(stack: ItemStack): ItemStackInventory? {
            val cap = stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull()
            return if (cap is ItemStackInventory) cap else null
        }
    }
}
