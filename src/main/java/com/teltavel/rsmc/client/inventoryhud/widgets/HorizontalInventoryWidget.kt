/*
 * Lays the inventory out as rows of nine, filled left to right and then top to bottom. Each item
 * and its decorations is drawn on a 20-pixel grid, inset 3 pixels from the HUD origin. The panel
 * size and texture region are chosen to fit three such rows.
 */
package com.teltavel.rsmc.client.inventoryhud.widgets

import com.teltavel.rsmc.client.inventoryhud.InventoryRenderWidgetBase
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.world.item.ItemStack
import net.minecraftforge.client.RenderProperties
import kotlin.math.roundToInt

object HorizontalInventoryWidget : InventoryRenderWidgetBase() {
  override fun renderSlot(itemStack: ItemStack, context: SlotContext) {

    val player = Minecraft.getInstance().player ?: return

    // Wrap to the next row after nine slots
    if (context.x >= 9) {
      context.x = 0
      context.y++
    }

    val rX = context.hudX + 3 + context.x * SLOT_WIDTH
    val rY = context.hudY + 3 + context.y * SLOT_HEIGHT
    // The item may supply its own font for its count text. Otherwise the default font is used.
    var font: Font? = RenderProperties.get(itemStack).getFont(itemStack)
    if (font == null) font = Minecraft.getInstance().font

    context.poses.pushPose()
    context.itemRenderer.renderAndDecorateItem(player, itemStack, rX, rY, 0)
    context.itemRenderer.renderGuiItemDecorations(font, itemStack, rX, rY)
    context.poses.popPose()

    context.x++
  }

  /**
   * At scale 1 this gives 182 by 62: nine columns and three rows of slots plus 2 pixels.
   */
  override fun getContainerSize(scale: Float): Pair<Int, Int> {
    val width = ((9 * SLOT_WIDTH) + 2) * scale
    val height = ((3 * SLOT_HEIGHT) + 2) * scale

    return Pair(width.roundToInt(), height.roundToInt())
  }

  override fun getBgOffset(): Pair<Float, Float> {
    return Pair(3f * SLOT_WIDTH + 2, 0f)
  }
}
