/*
 * Extension functions record item and block tints and block render types in shared top-level maps
 * while items and blocks are being built. registerRenderTypes later replays the recorded render
 * types on the client. The tint maps are only filled here. Small helpers pack and unpack 8-bit RGB
 * channels in an Int.
 */
package com.teltavel.rsmc.library

import com.teltavel.rsmc.library.item.colors.SimpleBlockColor
import com.teltavel.rsmc.library.item.colors.SimpleItemColor
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.client.renderer.ItemBlockRenderTypes
import net.minecraft.client.renderer.RenderType
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/**
 * Groups items by their tint delegate, and tinting the same item twice puts it in the list twice.
 */
val ITEM_TINT_DATA = hashMapOf<ItemColorDelegate, MutableList<Item>>()

fun <T : Item> T.tint(vararg colors: Int) = tint(SimpleItemColor(colors))
infix fun <T : Item> T.tint(itemColor: ItemColorDelegate) = apply {
    ITEM_TINT_DATA.getOrPut(itemColor) { mutableListOf() }.add(this)
}

fun <T : Block> T.tint(vararg colors: Int) = tint(SimpleBlockColor(colors))
val BLOCK_TINT_DATA = hashMapOf<BlockColorDelegate, MutableList<Block>>()

fun <T : Block> T.tint(blockColor: BlockColorDelegate) = apply {
    BLOCK_TINT_DATA.getOrPut(blockColor) { mutableListOf() }.add(this)
}

/**
 * These let a packed color be destructured, so val (r, g, b) = 66051 gives 1, 2 and 3.
 */
operator fun Int.component1(): Int = this shr 16 and 255
operator fun Int.component2(): Int = this shr 8 and 255
operator fun Int.component3(): Int = this and 255

/**
 * Each channel must be 0 to 255, because addition lets a larger value spill into the next channel;
 * colorFromRGB(1, 2, 3) is 65536 + 512 + 3 = 66051.
 */
fun colorFromRGB(r: Int, g: Int, b: Int) = (r shl 16) + (g shl 8) + b

private val RENDER_TYPE_DATA = hashMapOf<Block, () -> RenderType>()

/**
 * A second call for the same block replaces the earlier supplier.
 */
fun <T : Block> T.renderType(renderType: () -> RenderType) = apply { RENDER_TYPE_DATA[this] = renderType }

@OnlyIn(Dist.CLIENT)
fun registerRenderTypes() {
    // The suppliers are invoked only here, so no RenderType is created until this client-side call
    // runs.
    RENDER_TYPE_DATA.forEach { (block, type) ->
        ItemBlockRenderTypes.setRenderLayer(block, type())
    }
}
