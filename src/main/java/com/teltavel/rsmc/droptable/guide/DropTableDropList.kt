/*
 * Scrolling list that shows one DropGuide row per drop of the selected table. setDropTable
 * rebuilds the rows and passes each one the summed weight, or clears them on null so the list has
 * size zero. Clicks, drawing and shift tooltips are forwarded to the row at that index, and
 * indexes past the end are ignored.
 */
package com.teltavel.rsmc.droptable.guide

import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.screen.RSMCGuiScrollingList
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.screens.Screen

class DropTableDropList(xPos: Int, yPos: Int, private val dropTableScreen: ScreenDropTableGuide)
  : RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, GUIDE_HEIGHT) {

  private var dropList: List<DropGuide>? = null
  private var totalWeight: Float? = null

  fun setDropTable(dropTable: DropTable?) {
    if (dropTable == null) {
      this.totalWeight = null
      this.dropList = null
      return
    }

    val list = dropTable.dropList

    // Weights 1 and 3 give a total of 4, so the rows show 25% and 75%.
    val total = list.fold(0f) { sum, it -> sum + it.weight }
    this.totalWeight = total

    dropList = list.map { DropGuide(it, total) }
  }

  private fun getDrop(index: Int): DropGuide? {
    return dropList?.getOrNull(index)
  }

  override fun getSize(): Int {
    return dropList?.size ?: 0
  }

  override fun elementClicked(index: Int, button: Int) {
    getDrop(index)?.onClick(button, dropTableScreen)
  }

  override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
    val drop = getDrop(index) ?: return

    drop.render(poses, dropTableScreen, x, y)
  }

  override fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
    // Tooltips are only shown while shift is held
    if (!Screen.m_96638_()) return

    val drop = getDrop(index) ?: return

    val tooltip = drop.getTooltip() ?: return

    val color1 = -0x1000000
    val color2 = 0xFFFFFF
    // Works out as 0xFEFEFE shr 1 = 0x7F7F7F, then or 0xFFFFFF = 0xFFFFFF, and masking with
    // 0xFFFFFF.inv() clears every set bit, leaving 0.
    val color3 = ((color2 and 0xFEFEFE) shr 1 or color2) and 0xFFFFFF.inv()

    tooltip.render(poses, mouseX, mouseY, screenWidth, screenHeight,
      color1,
      color2,
      color3,
      drop.additionalComponents)
  }

  companion object {
    private const val WIDTH = 170

    private const val HEIGHT = 216

    private const val GUIDE_HEIGHT = 18
  }
}
