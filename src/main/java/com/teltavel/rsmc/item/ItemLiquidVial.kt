/*
 * Drinking-style item: use swaps one held vial for an empty vial in the inventory on the
 * non-client side, while a sound plays on both sides.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

class ItemLiquidVial(properties: Properties) : Item(properties) {

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)

        if (!world.f_46443_) {
            val inv = PlayerInventoryManager(player)
            // The empty vial is added before the held one is consumed.
            inv.addItem(ItemLibrary.emptyVial.stack())
            inv.consumeItem(stack, 1)
        }

        // Pitch falls between 0.75 and 1.25, from nextFloat in [0, 1).
        world.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11769_, SoundSource.AMBIENT, 1.0F, 0.75f + world.f_46441_.nextFloat() * 0.5f, false);
        return stack.success
    }
}
