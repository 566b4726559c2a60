/*
 * Lets a potion be used on a farming block entity to cure it. It refuses blocks without one and
 * plants that already report healthy.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.scripts.BooleanMessage
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TextComponent

/**
 * Cures the diseased plant the potion is used on.
 */
class PlantCure : PotionScript {
    override fun onUse(context: PotionEffectContext, pos: BlockPos): BooleanMessage {
        val tile = context.world.getBlockEntity(pos) as? BlockEntityFarming
            ?: return BooleanMessage(false, TextComponent("This can only be used on a plant."))
        if (tile.isHealthy) return BooleanMessage(false, TextComponent("This plant is not diseased."))
        // Reached only for a diseased plant, and the consumer is handed to setCured.
        tile.setCured(context.consumer)
        return BooleanMessage(true, TextComponent("You cure the plant."))
    }
}
