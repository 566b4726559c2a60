package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropProviderScript
import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.guide.ScreenDropTableGuide
import com.teltavel.rsmc.droptable.picker.NamedTable
import com.teltavel.rsmc.droptable.picker.SubTable
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.network.chat.Component
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/** What a drop gives: an item, several drops, a table, a script or nothing. */
interface DropProvider {
    fun getResult(context: DropTableContext, data: DropData): DropResult

    /** The definition field this provider is written back as. */
    fun toDef(): Any?

    /** The drop-table guide's tooltips for this provider, each ending with [extra]. */
    fun getTooltips(extra: List<TooltipItem>): List<Tooltip>

    @OnlyIn(Dist.CLIENT)
    fun render(poses: PoseStack, screen: ScreenDropTableGuide, x: Int, y: Int) {}

    @OnlyIn(Dist.CLIENT)
    fun onClick(button: Int, screen: ScreenDropTableGuide) {}

    companion object {
        /** The provider of a drop definition: the first of its fields given, else nothing. */
        fun getLegacyProvider(
            item: ItemStackDef?,
            table: String?,
            subTable: DropTable.Def?,
            script: ScriptDef?,
            items: List<Drop.Def>?,
            manager: PluginManager,
        ): DropProvider? = when {
            item != null -> item.itemStack.takeUnless { it.m_41619_() }?.let(::ItemDrop)
            table != null -> TableDrop(NamedTable(table))
            subTable != null -> subTable.getTable(manager)?.let { TableDrop(SubTable(it)) }
            script != null -> manager.resolve(script, DropProviderScript::class)?.let(::ScriptedDrop)
            items != null -> ItemsDrop(items.mapNotNull { it.getDropTableDrop(manager) })
            else -> NothingDrop
        }

        /** Adds the stacks of [result] to its announcements if [data] says so. */
        internal fun announce(data: DropData, result: DropResult) =
            if (data.announce) result.copy(announce = result.announce + result.items.map { it to it.m_41611_() }) else result

        /** [block]'s results, a random count of times in [data]'s range. */
        internal fun roll(context: DropTableContext, data: DropData, block: () -> DropResult) =
            announce(data, DropResult.flatten(List(data.randomCount(context.random)) { block() }))

        internal fun tooltip(text: Component, extra: List<TooltipItem>) = Tooltip(listOf(TooltipTextComponent(text)) + extra)

        @OnlyIn(Dist.CLIENT)
        internal fun renderName(poses: PoseStack, text: Component, x: Int, y: Int) = RenderUtils.drawText(poses, x + 20, y + 5, text)
    }
}
