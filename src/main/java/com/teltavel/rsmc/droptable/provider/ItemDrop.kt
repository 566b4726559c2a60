/*
 * Drop provider for one fixed item stack. Each roll copies the stack, multiplies its count by the
 * count DropData rolls, and passes the result through DropProvider.announce. The same stack also
 * supplies its definition, its tooltip and its guide icon and name.
 */
package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.guide.ScreenDropTableGuide
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.world.item.ItemStack
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/** The stack, its count times the rolled count. */
class ItemDrop(val stack: ItemStack) : DropProvider {
    override fun getResult(context: DropTableContext, data: DropData): DropResult {
        // The copy keeps the held stack unchanged between rolls. For example, a stack of 3 with a
        // rolled count of 2 yields 6.
        val result = stack.m_41777_().apply { m_41764_(m_41613_() * data.randomCount(context.random)) }
        return DropProvider.announce(data, DropResult(listOf(result), emptyList()))
    }

    override fun toDef() = stack.toItemStackDef()

    override fun getTooltips(extra: List<TooltipItem>) = listOf(DropProvider.tooltip(stack.m_41786_(), extra))

    @OnlyIn(Dist.CLIENT)
    override fun render(poses: PoseStack, screen: ScreenDropTableGuide, x: Int, y: Int) {
        // The item is drawn one pixel in from the cell's corner; the name is drawn at x, y itself.
        RenderUtils.drawItemStack(stack, x + 1, y + 1)
        DropProvider.renderName(poses, stack.m_41786_(), x, y)
    }
}
