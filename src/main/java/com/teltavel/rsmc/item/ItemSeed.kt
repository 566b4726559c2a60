/*
 * Plants this seed on the space above the clicked block, but only when a plant in PlantDatas
 * matches the item, that space is empty and the plant can grow there; in any other case the use
 * passes. The 'seed' skill action is checked before anything changes, and a failed check ends the
 * use with FAIL.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.farming.data.PlantDatas
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.Item
import net.minecraft.world.item.context.UseOnContext

// Planted on top of a patch that suits its plant
class ItemSeed(properties: Properties) : Item(properties) {
    override fun m_6225_(context: UseOnContext): InteractionResult {
        val player = context.m_43723_() ?: return InteractionResult.PASS
        val world = context.m_43725_()
        val pos = context.m_8083_().m_7494_()
        val plant = PlantDatas.findMatchingPlant(this) ?: return InteractionResult.PASS
        if (!world.m_8055_(pos).m_60795_() || !plant.canGrowHere(world, pos)) return InteractionResult.PASS

        // An item with no 'seed' action falls back to SkillAction.empty, so a missing entry does
        // not stop planting.
        val action = SkillActions.from("seed", this) ?: SkillAction.empty
        if (!action.checkAndNotify(player)) return InteractionResult.FAIL

        // The block placement, farming setup, completed action and one-seed cost happen only when
        // f_46443_ is false, and the result below is built from the same flag.
        if (!world.f_46443_) {
            world.m_7731_(pos, plant.block.m_49966_(), 3)
            (world.m_7702_(pos) as? BlockEntityFarming)?.init(player)
            action.onComplete(player)
            PlayerInventoryManager(player).consumeItem(context.m_43722_(), 1)
        }
        return InteractionResult.m_19078_(world.f_46443_)
    }
}
