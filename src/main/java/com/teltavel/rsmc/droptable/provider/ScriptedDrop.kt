/*
 * Drop provider backed by a DropProviderScript. Each roll, run inside DropProvider.roll, returns
 * the stacks script.getDrops gives for the context, with an empty second list. Its tooltip and
 * guide label is the name of the script's definition.
 */
package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropProviderScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.guide.ScreenDropTableGuide
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.teltavel.rsmc.scripts.toDef
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.network.chat.TextComponent
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/** The stacks a script gives. */
class ScriptedDrop(val script: DropProviderScript) : DropProvider {
    /**
     * Rebuilt from toDef() on each access, so the label follows the script definition's current
     * name.
     */
    private val text get() = TextComponent(toDef().name)

    override fun getResult(context: DropTableContext, data: DropData) =
        DropProvider.roll(context, data) { DropResult(script.getDrops(context), emptyList()) }

    override fun toDef() = script.toDef()

    override fun getTooltips(extra: List<TooltipItem>) = listOf(DropProvider.tooltip(text, extra))

    @OnlyIn(Dist.CLIENT)
    override fun render(poses: PoseStack, screen: ScreenDropTableGuide, x: Int, y: Int) = DropProvider.renderName(poses, text, x, y)
}
