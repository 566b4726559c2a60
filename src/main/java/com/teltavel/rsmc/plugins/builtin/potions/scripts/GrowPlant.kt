/*
 * Checks that the used block holds a farming block entity that is still growing. It then adds a
 * time offset built from both potencies and reports success.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.scripts.BooleanMessage
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

/**
 * Advances the growth of the plant the potion is used on: a minute per static potency, plus the dynamic
 * potency's share of the plant's growth time.
 */
class GrowPlant : PotionScript {
    override fun onUse(context: PotionEffectContext, pos: BlockPos): BooleanMessage {
        // Any other block entity, or none at all, fails with a message before anything changes.
        val tile = context.world.getBlockEntity(pos) as? BlockEntityFarming
            ?: return BooleanMessage(false, TextComponent("This can only be used on a plant."))
        if (tile.isFinishedGrowing) return BooleanMessage(false, TextComponent("This plant has finished growing."))
        val instance = context.instance
        // 1200 ticks is one minute at 20 ticks per second. For example, static 1 and dynamic 0.5
        // on a growthTime of 24000 give 1200 + 12000 = 13200, and toInt drops any fraction.
        tile.addTimeOffset(instance.staticPotency * 1200 + (instance.dynamicPotency * tile.growthTime).toInt())
        return BooleanMessage(true, TextComponent("The plant grows."))
    }

    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component =
        TextComponent("Use on a plant to grow it")
}
