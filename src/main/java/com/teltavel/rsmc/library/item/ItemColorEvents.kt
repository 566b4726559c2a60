/*
 * Wraps each tint in the shared ITEM_TINT_DATA and BLOCK_TINT_DATA tables in an adapter and hands
 * it, with its entries, to the client colour event's itemColors or blockColors, so block tints
 * reach both blocks and their item forms.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.BLOCK_TINT_DATA
import com.teltavel.rsmc.library.ITEM_TINT_DATA
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorAdapter
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorAdapter
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.client.event.ColorHandlerEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ItemColorEvents {

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    fun registerItemColors(event: ColorHandlerEvent.Item) {
        for ((color, items) in ITEM_TINT_DATA) {
            // One adapter per color covers its whole group, and the spread operator turns the list
            // into varargs.
            event.itemColors.m_92689_(ItemColorAdapter(color), *items.toTypedArray())
        }

        // Tinted blocks also get their tint in item form
        @Suppress("USELESS_CAST")
        for ((color, blocks) in BLOCK_TINT_DATA) {
            // The cast has no effect at runtime, as the suppression shows. registerBlockColors
            // wraps the same color objects again in BlockColorAdapter.
            event.itemColors.m_92689_(ItemColorAdapter(color as ItemColorDelegate), *blocks.toTypedArray())
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    fun registerBlockColors(event: ColorHandlerEvent.Block) {
        for ((color, blocks) in BLOCK_TINT_DATA) {
            event.blockColors.m_92589_(BlockColorAdapter(color), *blocks.toTypedArray())
        }
    }
}
