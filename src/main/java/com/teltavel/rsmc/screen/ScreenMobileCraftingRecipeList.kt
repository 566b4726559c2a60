/*
 * Scrolling list of craftable results for the mobile crafting screen, one 18-pixel row per result
 * in a 144 by 126 area. Each row is read from getResults at draw time and shows the first output
 * stack, its item overlay and its name, with the selected row highlighted. Clicking a row stores
 * it as selected and forwards the index to the owning screen. Hovering shows the recipe's tooltip,
 * but only while Screen.m_96638_ returns true.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Gui
import net.minecraft.client.gui.screens.Screen
import net.minecraftforge.client.RenderProperties

class ScreenMobileCraftingRecipeList(
    xPos: Int,
    yPos: Int,
    private val screen: ScreenMobileCrafting,
    private val getResults: () -> List<CraftingResult>,
) :
    RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, RECIPE_HEIGHT) {

    /**
     * Kept only in this list and starts at row 0; the container's own selection is changed through
     * screen.selectIndex.
     */
    private var selectedIndex = 0

    override fun getSize() = getResults().size

    override fun elementClicked(index: Int, button: Int) {
        selectedIndex = index
        screen.selectIndex(index)
    }

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        val recipe = getResults().getOrNull(index) ?: return

        if (index == selectedIndex) {
            // The highlight fills the full row width and height behind the item and text.
            Gui.m_93172_(poses, x, y, x + WIDTH, y + RECIPE_HEIGHT, 0x3000FF00)
        }

        RenderSystem.m_69493_()
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)

        // Only the first output stack is drawn, even when a recipe has several outputs.
        val stack = recipe.recipeResult.output.first()

        val itemRenderer = Minecraft.m_91087_().m_91291_()
        val renderX = x + 1
        val renderY = y + 1
        itemRenderer.m_115203_(stack, renderX, renderY)
        // The overlay is drawn only when m_41613_ exceeds 1. It uses the font from
        // RenderProperties if there is one, else the client's f_91062_.
        if (stack.m_41613_() > 1) {
            var font = RenderProperties.get(stack).getFont(stack)
            if (font == null) {
                font = Minecraft.m_91087_().f_91062_
            }

            itemRenderer.m_115169_(font, stack, renderX, renderY)
        }

        val component = stack.m_41786_()

        RenderUtils.drawText(poses, x + 2 + 34, y + 5, component, scaling = Scaling.fit(106, 1.0f))
    }

    override fun elementMouseOver(
        poses: PoseStack,
        index: Int,
        mouseX: Int,
        mouseY: Int,
        screenWidth: Int,
        screenHeight: Int
    ) {
        if (!Screen.m_96638_()) return

        val tooltip = getResults().getOrNull(index)?.recipeResult?.tooltip ?: return

        val color1 = Colors.blue.dark
        val color2 = Colors.cyan.base
        // Halves each RGB channel of color2 and keeps its top byte. Masking with 0xFEFEFE clears
        // each channel's low bit first, so the shift cannot carry a bit into the next channel; a
        // channel of 0x81 becomes 0x40.
        val color3 = ((color2 and 0xFEFEFE) shr 1) or (color2 and 0xFFFFFF.inv())
        tooltip.render(poses, mouseX, mouseY, screenWidth, screenHeight, color1, color2, color3)
    }

    companion object {
        private const val WIDTH = 144
        private const val HEIGHT = 126
        private const val RECIPE_HEIGHT = 18
    }
}
