/*
 * Draws the player's inventory, hotbar excluded, as a HUD panel. The panel is scaled by the
 * configured percentage, given an optional colour fill, and then a texture region is drawn behind
 * it. Each item is then passed to the subclass's renderSlot. Subclasses supply the panel size, the
 * texture region and the per-slot layout. One SlotContext is shared across the loop, so its grid
 * cursor carries from slot to slot.
 */
package com.teltavel.rsmc.client.inventoryhud

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.armorhud.gui.ArmorHudUtils
import com.teltavel.rsmc.toColor
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.renderer.entity.ItemRenderer
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack

abstract class InventoryRenderWidgetBase {
  companion object {
    val BG_TEXTURE = ResourceLocation("rsmc", "textures/gui/hud/inventory_hud.png")

    const val SLOT_WIDTH = 20
    const val SLOT_HEIGHT = 20
  }

  /**
   * x and y are a grid cursor that renderSlot reads and advances. hudX and hudY are the pixel
   * origin passed to render.
   */
  data class SlotContext(
    val poses: PoseStack,
    var x: Int,
    var y: Int,
    val itemRenderer: ItemRenderer,
    val hudX: Int,
    val hudY: Int
  )

  abstract fun getContainerSize(scale: Float): Pair<Int, Int>
  abstract fun getBgOffset(): Pair<Float, Float>
  abstract fun renderSlot(itemStack: ItemStack, context: SlotContext)

  fun render(poses: PoseStack, x: Int, y: Int) {
    val mc = Minecraft.getInstance()
    val player = mc.player
    val inv = player?.inventory ?: return

    /**
     * The config holds a percentage, so 150 becomes 1.5f.
     */
    val scale = RSMCConfig.InventoryHud.scale.get().toFloat() / 100f

    val ps = RenderSystem.getModelViewStack()
    ArmorHudUtils.scale(ps, scale) {
      RenderSystem.applyModelViewMatrix()

      // Size is asked for at scale 1 because the model-view stack is already scaled.
      var (width, height) = getContainerSize(1f)
      var (offsetX, offsetY) = getBgOffset()

      RSMCConfig.InventoryHud.background.get()
        .toColor()?.let { ArmorHudUtils.drawBg(2, 2, width - 4, height - 4, poses, it) }

      RenderSystem.setShaderColor(1f, 1f, 1f, 1f)

      RenderSystem.setShaderTexture(0, BG_TEXTURE)

      // Copies the subclass's region of the 256x256 texture to the origin. For the horizontal
      // widget that is 182x62 starting at u=62, v=0.
      GuiComponent.blit(poses, 0, 0, 0, offsetX, offsetY, width.toInt(), height.toInt(), 256, 256)

      val itemRenderer = mc.itemRenderer

      // A fresh context per call makes each frame's cursor start at 0,0.
      val context = SlotContext(ps, 0, 0, itemRenderer, x, y)

      // Slots 0-8 are the hotbar, which is not shown here
      for (i in 9 until inv.items.size) {
        renderSlot(inv.items[i], context)
      }
    }

    /**
     * Uploads the model-view matrix again once the scale block has returned.
     */
    RenderSystem.applyModelViewMatrix()
  }
}
