/*
 * Holds one plant's growth settings and turns them into farming behaviour. The seed, block and
 * generator are stored as functions and resolved on each property read, so nothing is looked up
 * until a caller asks for it. getGuide combines the stack's hover name, the environment's
 * translation key and the patch layout into a Guide. canGrowHere tests a position against the
 * environment first and then against the patch.
 */
package com.teltavel.rsmc.skill.farming.data

import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.farming.conditions.environment.AnyEnvironment
import com.teltavel.rsmc.skill.farming.conditions.environment.FarmingEnvironment
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatch
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.world.BlockGenerator
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.Block
import org.jline.terminal.Size

data class PlantData(
    val phases: Int,
    val phaseTime: Int,
    val diseaseChance: Double,
    val level: Int,
    val category: String,
    val getSeed: () -> Item,
    val getBlock: () -> Block,
    val getGenerator: () -> BlockGenerator,
    val farmingPatch: FarmingPatch,
    val farmingEnvironment: FarmingEnvironment = AnyEnvironment
) {

    /**
     * Each read calls getSeed again and keeps no result; block and generator below work the same
     * way.
     */
    val seed: Item
        get() = getSeed.invoke()

    val block: Block
        get() = getBlock.invoke()

    val generator: BlockGenerator
        get() = getGenerator.invoke()

    fun getGuide(stack: ItemStack, requirements: SkillRequirements) : Guide {
        return Guide(
            title = stack.hoverName,
            icon = ItemStackGuideIcon(stack),
            tooltip = Tooltip(
                listOf(
                    TooltipTextComponent(TranslatableComponent("guide.farming.environment.${farmingEnvironment.translationKey}")),
                    TooltipItemStacks(
                        farmingPatch.layout.map { it.toList() },
                        Size(farmingPatch.height, farmingPatch.width)
                    )
                )
            ),
            requirements = requirements,
            category = "guide.farming.category.${category}",
            notification = TranslatableComponent("guide.farming.notification", stack.hoverName)
        )
    }

    fun canGrowHere(world: LevelAccessor, pos: BlockPos): Boolean {
        // The && short-circuits, so the patch check runs only when the environment check passes.
        return farmingEnvironment.check(world, pos) && farmingPatch.check(world, pos)
    }
}
