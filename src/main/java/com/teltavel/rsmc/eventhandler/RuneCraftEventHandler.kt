/*
 * Adjusts rune crafting and essence binding from the player's inventory. On crafting, anima stones
 * are spent in sets per essence, each set adding two runes. On binding, a talisman check and an
 * essence count decide whether essence used is multiplied by eight.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.BindEssenceEvent
import com.teltavel.rsmc.event.skill.RuneCraftEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraftforge.eventbus.api.SubscribeEvent

object RuneCraftEventHandler {

    @SubscribeEvent
    fun onRuneCraft(event: RuneCraftEvent) {
        val player = event.entityLiving as? Player ?: return

        val inv = PlayerInventoryManager(player)

        val anima = ItemLibrary.animaStone.get()

        val amount = inv.getCount { it.item == anima }

        // Anima stones are spent per essence, up to the essence used
        val maxConsumed = minOf(amount / event.rune.animaStonesRequired, event.essenceUsed)

        inv.consumeItem(maxConsumed * event.rune.animaStonesRequired) { it.item == anima }

        event.amountCrafted += maxConsumed * 2
    }

    @SubscribeEvent
    fun onBindEssence(event: BindEssenceEvent){
        val player = event.entityLiving as? Player ?: return

        val inv = PlayerInventoryManager(player)

        val talisman = event.rune.talisman

        if (!inv.hasItem(2) { it.item == talisman }) return

        val newAmount = event.essenceUsed * 8

        val essence = ItemLibrary.runeEssence.get()

        // If this check fails, the event is left unchanged and no talisman is consumed.
        if (inv.getCount { it.item == essence } < newAmount) return

        event.essenceUsed = newAmount

        inv.consumeItem { it.item == talisman }
    }
}
