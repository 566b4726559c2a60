/*
 * Routes Forge player-interaction events into the mod's own mechanics. Block right-clicks pass a
 * tool-requirement gate, then go to the player's variant and to world recipes. Item right-clicks
 * try food healing before special attacks. Entity interactions go to the variant first, then to
 * pickpocketing when m_6047_() is true, otherwise to a player-to-player trade handshake or a
 * villager shop. Pending trade requests live in the shared playerTrades set, and several side
 * effects run only where the world's f_46443_ flag is false.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.container.ContainerShop
import com.teltavel.rsmc.container.ContainerTrading
import com.teltavel.rsmc.container.inventory.InventoryTrading
import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.event.PickpocketEvent
import com.teltavel.rsmc.item.healing
import com.teltavel.rsmc.item.toolRequirement
import com.teltavel.rsmc.packets.SetSpecialActive
import com.teltavel.rsmc.recipe.world.WorldRecipes
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.specialAttack
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackHelper
import com.teltavel.rsmc.skill.thieving.Pickpocket
import com.teltavel.rsmc.skill.thieving.Pickpockets
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import java.util.UUID

import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or

import net.minecraft.Util
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.decoration.ArmorStand
import net.minecraft.world.entity.npc.Villager
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.network.NetworkHooks

object PlayerInteractHandler {

    /**
     * Subscribed but empty, so left-clicks on blocks pass through unchanged.
     */
    @SubscribeEvent
    fun onPlayerInteract(event: PlayerInteractEvent.LeftClickBlock) {
    }

    @SubscribeEvent
    fun onPlayerInteract(event: PlayerInteractEvent.RightClickBlock) {
        val stack = event.itemStack
        val player = event.player
        val item = stack.m_41720_()

        val toolRequirement = item.toolRequirement
        if (toolRequirement != null) {
            // A failed tool requirement cancels the event before the hand test below, so the item
            // is blocked from either hand.
            if (!toolRequirement.checkAndNotify(player)) {
                event.isCanceled = true
                return
            }
        }
        // Off-hand events stop here, so variant hooks and recipes react only to the main-hand
        // event.
        if (event.hand != InteractionHand.MAIN_HAND) return
        val world = event.world
        val pos = event.pos
        // With no variant set, the safe call does nothing and recipes still run.
        player.rsmc.variant?.onRightClickBlock(player, world, event)
        if (!world.f_46443_) {
            WorldRecipes.tryApply(world, pos, stack, player)
        }
    }

    @SubscribeEvent
    fun onPlayerInteract(event: PlayerInteractEvent.RightClickItem) {
        val player = event.player
        val hand = event.hand
        val stack = player.m_21120_(hand)

        // Order matters: tryEatFood returns true for every stack with a healing value, so such an
        // item never reaches the special-attack path.
        if (tryEatFood(stack, player)) return
        if (tryUseSpecial(player, stack)) return
    }

    private fun tryUseSpecial(player: Player, stack: ItemStack): Boolean {
        // Returns false unless special mode is on, letting ordinary items fall through.
        if (!player.rsmc.isSpecialActive) return false
        val attack = stack.specialAttack?.takeIf { it.canUse(player) }
        if (attack != null) {
            // The special flag is toggled off whenever a usable attack exists, even if
            // onRightClick returned false, and true is returned either way.
            if (attack.onRightClick(player)) {
                if (!player.f_19853_.f_46443_)
                    SpecialAttackHelper.useAttack(player, attack)
            }
            if (!player.f_19853_.f_46443_) {
                SetSpecialActive.toggle(player, false)
            }
            return true
        }
        return false
    }

    /**
     * Returns true for any item with a healing value, even when nothing is eaten, which ends
     * right-click handling for that stack.
     */
    private fun tryEatFood(stack: ItemStack, player: Player): Boolean {
        val healAmount = stack.m_41720_().healing
        if (healAmount != null) {
            // When m_21223_() is at or above m_21233_(), nothing is consumed.
            if (player.m_21223_() >= player.m_21233_()) return true
            // A true result from useCooldown on the shared "lastAttack" key skips eating without
            // using the item.
            if (player.useCooldown("lastAttack", AttackTimes.EAT)) return true

            // One item is removed through PlayerInventoryManager before m_5634_ is called with the
            // item's healing value.
            val inventory = PlayerInventoryManager(player)
            inventory.consumeItem(stack, 1)
            player.m_5634_(healAmount)

            return true
        }

        return false
    }

    @SubscribeEvent
    fun onPlayerInteract(event: PlayerInteractEvent.EntityInteract) {
        (event.target as? LivingEntity)?.let { event.player.rsmc.variant?.onEntityInteract(event.player, it, event.world, event) }
        // The variant hook runs first and may cancel the event, which skips both pickpocketing and
        // trading.
        if (event.isCanceled) return
        // When m_6047_() is true only pickpocketing is tried. Otherwise the villager shop is tried
        // only when the target is not a player, since tryPlayerTrade returns false just in that
        // case.
        if (event.player.m_6047_()) {
            tryPickpocket(event)
        } else if (!tryPlayerTrade(event)) {
            tryTrade(event)
        }
    }

    @SubscribeEvent
    fun onPlayerInteractSpecific(event: PlayerInteractEvent.EntityInteractSpecific) {
        (event.target as? LivingEntity)?.let { event.player.rsmc.variant?.onEntityInteractSpecific(event.player, it, event.world, event) }
        // Runs even if the variant hook cancelled the event.
        updateArms(event)
    }

    // Turns on the armor stand's show-arms flag when a hand item is placed on it
    private fun updateArms(event: PlayerInteractEvent.EntityInteractSpecific) {
        val armorStand = event.target as? ArmorStand ?: return
        // Items whose equipment slot type is not HAND leave the stand untouched.
        if (event.itemStack.equipmentSlot?.m_20743_() != EquipmentSlot.Type.HAND) return
        val synchedData = armorStand.m_20088_()
        val current: Byte = synchedData.m_135370_(ArmorStand.f_31524_)
        val updated: Byte = current.updateBit(4, true)
        synchedData.m_135381_(ArmorStand.f_31524_, updated)
    }

    /**
     * bit acts as a mask, not an index: updateBit(4, true) on 0b0001 gives 0b0101, and
     * updateBit(4, false) on 0b0101 gives 0b0001.
     */
    private fun Byte.updateBit(bit: Byte, value: Boolean): Byte {
        return if (value) {
            this or bit
        } else {
            this and bit.inv()
        }
    }

    /**
     * Tries the exact key with the custom name first, then the same type and profession with a
     * null name. Non-villagers use VillagerProfession.f_35585_ as their profession. For example, a
     * named villager with no named entry falls back to the unnamed one.
     */
    private fun getPickpocket(target: Entity): Pickpocket? {
        val type = target.m_6095_()
        val profession = (target as? Villager)?.m_7141_()?.m_35571_() ?: VillagerProfession.f_35585_
        fun tryFind(customName: String?): Pickpocket? {
            return Pickpockets.getByKey(Pickpocket.Key(type, profession, customName))
        }
        return tryFind(target.m_7770_()?.string) ?: tryFind(null)
    }

    private fun tryPickpocket(event: PlayerInteractEvent.EntityInteract): Boolean {
        val player = event.player
        val target = event.target as? LivingEntity ?: return false
        val pickpocket = getPickpocket(target) ?: return false
        // Cancelled as soon as an entry exists, so the target's normal interaction is blocked for
        // both hands even when later checks stop the theft.
        event.isCanceled = true
        if(event.hand == InteractionHand.OFF_HAND) return false
        if (!pickpocket.requirements.checkAndNotify(player)) return true
        val now = player.f_19853_.m_46467_()
        // The stored value is an absolute world time. If now is 1000 and the stored value is 1040,
        // the click is ignored until now reaches 1040.
        if (player.getCooldown("lastPickpocket") > now) return true
        // Listeners can cancel the event, making post return true, or change its cooldown before
        // it is stored. The base cooldown comes from the thieving skill's getCooldown(80).
        val pickpocketEvent = PickpocketEvent(player, target, player.rsmc.skills[Skills.THIEVING].getCooldown(80))
        if (MinecraftForge.EVENT_BUS.post(pickpocketEvent)) return true
        // The cooldown is recorded on both sides, but doPickpocket runs only where f_46443_ is
        // false.
        player.setCooldown("lastPickpocket", now + pickpocketEvent.cooldown)
        if(!event.world.f_46443_)
            pickpocket.doPickpocket(player, target)
        return true;
    }

    /**
     * Shared by every player for the object's lifetime. An entry leaves the set only when
     * accepted, or when the same pair requests again after it expires. Data-class equality lets
     * remove match by value.
     */
    private val playerTrades: HashSet<PlayerTrade> = hashSetOf()

    private data class PlayerTrade(
        val requester: UUID,
        val receiver: UUID,
        val expirationTime: Long
    )

    /**
     * Each player gets their own provider with the two inventories swapped, so both menus share
     * the same two InventoryTrading objects.
     */
    private class TradeContainerSupplier(
        val yourOffer: InventoryTrading, val theirOffer: InventoryTrading
    ) : MenuProvider {
        override fun m_7208_(
            windowId: Int, playerInventory: Inventory, player: Player
        ): AbstractContainerMenu {
            return ContainerTrading(windowId, playerInventory, yourOffer, theirOffer)
        }

        override fun m_5446_(): Component = TranslatableComponent("gui.trade.player")
    }

    /**
     * Always returns true. Where f_46443_ is true it returns at once; otherwise it accepts a
     * trade, keeps an open request, or creates a new one.
     */
    private fun tryPlayerTrade(player: Player, target: Player, world: Level): Boolean {
        if (world.f_46443_) return true
        val currentTime = world.m_46467_()
        // A live reverse request means the target asked first, so clicking back accepts. If A
        // clicks B at time 100, the entry is (A, B, 700); if B clicks A at time 500, both menus
        // open and the entry is removed.
        val response = playerTrades.firstOrNull { it.requester == target.m_142081_() && it.receiver == player.m_142081_() }
        if (response != null && response.expirationTime >= currentTime) {
            val yourOffer = InventoryTrading(player)
            val theirOffer = InventoryTrading(target)
            // Each opening buffer carries the other player's UUID.
            NetworkHooks.openGui(player as ServerPlayer, TradeContainerSupplier(yourOffer, theirOffer)) {
                it.m_130077_(target.m_142081_())
            }
            NetworkHooks.openGui(target as ServerPlayer, TradeContainerSupplier(theirOffer, yourOffer)) {
                it.m_130077_((player as ServerPlayer).m_142081_())
            }
            playerTrades.remove(response)
            return true
        }

        // Repeat clicks while the request is live neither resend the messages nor extend the
        // expiry.
        val request = playerTrades.firstOrNull { it.requester == player.m_142081_() && it.receiver == target.m_142081_() }
        if (request != null && request.expirationTime >= currentTime) {
            return true
        }

        // An expired request is removed before a fresh one is added, so this path keeps at most
        // one entry per requester–receiver pair.
        request?.let { playerTrades.remove(it) }
        player.m_6352_(TranslatableComponent("info.player.trade.request", target.m_5446_()), Util.f_137441_)
        target.m_6352_(TranslatableComponent("info.player.trade.receive", player.m_5446_()), Util.f_137441_)
        val playerUuid = player.m_142081_()
        val targetUuid = target.m_142081_()
        // The request stays open for 600 ticks
        val trade = PlayerTrade(playerUuid, targetUuid, currentTime + 600)
        playerTrades.add(trade)
        return true;
    }

    private fun tryPlayerTrade(event: PlayerInteractEvent.EntityInteract): Boolean {
        val player = event.player
        val target = event.target as? Player ?: return false
        val world = event.world
        return tryPlayerTrade(player, target, world)
    }

    /**
     * Every villager interaction is cancelled and marked SUCCESS before any shop lookup, so the
     * default villager response is suppressed even when no shop matches.
     */
    private fun tryTrade(event: PlayerInteractEvent.EntityInteract): Boolean {
        val player = event.player
        val target = event.target as? Villager ?: return false
        event.isCanceled = true
        event.cancellationResult = InteractionResult.SUCCESS
        if(event.hand == InteractionHand.OFF_HAND) return false
        // The lookup result serves only as a presence test; the menu receives just the entity id,
        // both in the provider and in the buffer.
        EntityShops.findMatchingShop(target, true) ?: return false
        if (target.f_19853_.f_46443_) return true
        NetworkHooks.openGui(player as ServerPlayer, ShopContainerProvider(target.m_142049_())) { buffer ->
            buffer.writeInt(target.m_142049_())
        }
        return true
    }

    /**
     * Both display-name methods return the same "gui.shop" component.
     */
    private class ShopContainerProvider(private val entityId: Int) :
        MenuProvider {

        override fun m_7208_(windowId: Int, playerInventory: Inventory, playerEntity: Player): AbstractContainerMenu =
            ContainerShop(windowId, playerInventory, entityId)

        override fun getDisplayName() = TranslatableComponent("gui.shop")

        override fun m_5446_(): Component = getDisplayName()
    }
}
