/*
 * When the spell hits a dropped item entity, this script moves that item's stack into the casting
 * player's inventory and removes the entity. A block hit returns whether the block is outside a
 * fixed set of thin or climbable kinds.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.level.block.FenceBlock
import net.minecraft.world.level.block.IronBarsBlock
import net.minecraft.world.level.block.SugarCaneBlock
import net.minecraft.world.level.block.TwistingVinesBlock
import net.minecraft.world.level.block.VineBlock
import net.minecraft.world.level.block.WeepingVinesBlock

class TelekineticGrab(): SpellScript {

    override fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
        // If there is no casting player, the hit is ignored and returns false, so non-player
        // casters never grab items.
        val player = context.player ?: return false
        if (target is ItemEntity) {
            // The inventory change and the kill run only on the server side, but the client still
            // returns true, so both sides agree that an item was hit.
            if (!context.world.isClientSide) {
                val inventoryManager = PlayerInventoryManager(player)
                inventoryManager.addItem(target.item)
                target.kill()
            }
            return true
        }
        return false
    }

    override fun onImpactBlock(context: SpellContext, pos: BlockPos): Boolean {
        val block = context.world.getBlockState(pos).block
        // Returns false for iron bars, fences, twisting vines, weeping vines, vines and sugar
        // cane, and true for any other block; for example, a hit on stone returns true.
        return block !is IronBarsBlock &&
                block !is FenceBlock &&
                block !is TwistingVinesBlock &&
                block !is VineBlock &&
                block !is SugarCaneBlock &&
                block !is WeepingVinesBlock
    }
}
