/*
 * Scrolling list of named drop tables that keeps one selected index and reports the selected table
 * through the updateDropList callback. Selecting by left click or by name goes through loadIndex.
 * loadIndex stores the index and passes the table to the callback, or null if the index has no
 * entry. The selected row is drawn highlighted.
 */
package com.teltavel.rsmc.droptable.guide

import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.screen.RSMCGuiScrollingList
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.TextComponent

class DropTableList(
  xPos: Int,
  yPos: Int,
  private val dropTables: List<Pair<String, DropTable>>,
  private val updateDropList: (DropTable?) -> Unit
) : RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, CATEGORY_HEIGHT) {

  /**
   * Starts at 0, so the first row is highlighted even though updateDropList has not run yet.
   */
  private var currentIndex = 0

  private fun getSelectedElement(): Pair<String, DropTable>? {
    return dropTables.getOrNull(currentIndex)
  }

  /**
   * The first table with that name wins; an unknown name leaves the selection unchanged.
   */
  fun jumpToTable(name: String) {
    this.dropTables
      .withIndex()
      .firstOrNull { it.value.first == name }
      ?.let { loadIndex(it.index) }
  }

  override fun getSize(): Int {
    return this.dropTables.size
  }

  override fun elementClicked(index: Int, button: Int) {
    // Only the left mouse button selects a table
    if (button != 0) return

    loadIndex(index)
  }

  private fun loadIndex(index: Int) {
    currentIndex = index

    val value = getSelectedElement()

    updateDropList(value?.second)
  }

  override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {

    if (index == currentIndex) {
      Gui.m_93172_(poses, x, y, x + WIDTH, y + CATEGORY_HEIGHT, 0x30FFFFFF)
    }

    RenderUtils.drawText(
      poses, x + 2, y + 5,
      TextComponent(this.dropTables[index].first),
      scaling = Scaling.fit(WIDTH - 4, 1f))
  }

  override fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {

  }

  companion object {
    private const val WIDTH = 64

    private const val HEIGHT = 216

    private const val CATEGORY_HEIGHT = 18
  }
}
