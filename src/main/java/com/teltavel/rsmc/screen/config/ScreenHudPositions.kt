/*
 * Provides an editor screen where each HUD element of the overlay is shown as a box that can be
 * dragged, locked, toggled or reset. Widgets are built once in the init block from each element's
 * config, then placed and registered in init() once the screen size is known. While a widget is
 * dragged, its pixel position is turned into an alignment anchor plus an offset. Save() then
 * writes that anchor and offset back through the element's config. A shared context menu acts on
 * whichever widget was right-clicked, tracked in cmOpenedWidget.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.armorhud.gui.ArmorHudUtils
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.widgets.WidgetContextMenu
import com.teltavel.rsmc.eventhandler.ClientGuiRenderHandler
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.platform.InputConstants
import com.mojang.blaze3d.platform.Window
import com.mojang.blaze3d.vertex.PoseStack
import java.awt.Color
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.narration.NarratedElementType
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

class ScreenHudPositions(title: Component) : Screen(title) {
    private val draggableWidgets = arrayListOf<DraggableWidget>()
    private val contextMenu = WidgetContextMenu(120, 200, TranslatableComponent("Context Menu"))
    /**
     * Flips the enabled flag of the right-clicked widget and saves it at once, so the change
     * reaches the element's config without any drag.
     */
    private val cmEnabled = WidgetContextMenu.MenuItem(120, 20, TranslatableComponent("Toggle Enabled")) { _ ->
        cmOpenedWidget?.let {
            it.isEnabled = !it.isEnabled
            it.save()
        }
        contextMenu.hide()
    }.also { contextMenu.add(it) }
    /**
     * Restores the default anchor and offset and saves them, then recomputes x and y so the box
     * jumps to the default place on screen immediately.
     */
    private val cmReset = WidgetContextMenu.MenuItem(120, 20, TranslatableComponent("Reset Position")) { _ ->
        cmOpenedWidget?.let {
            it.align = it.defaultHAlign to it.defaultVAlign
            it.offset = it.defaultOffsetX to it.defaultOffsetY
            it.save()
            val (x, y) = RenderUtils.getPosition(it.width, it.height, it.align, it.offset)
            it.x = x
            it.y = y
        }
        contextMenu.hide()
    }.also { contextMenu.add(it) }
    private var parentScreen: Screen? = null
    private var cmOpenedWidget: DraggableWidget? = null
    private var draggingWidget: DraggableWidget? = null
    /**
     * Pointer position inside the widget at grab time, kept so the box does not jump to put its
     * corner under the cursor while dragging.
     */
    private var dragOffsetX = 0.0
    private var dragOffsetY = 0.0

    init {
        val mc = Minecraft.getInstance()
        val player = mc.player
        // Each overlay element gets its own widget here, before init() runs; init() later
        // recomputes their positions.
        ClientGuiRenderHandler.rsmcHudOverlay.elements.forEach { initWidget(mc, player, it) }
    }

    constructor(parentScreen: Screen) : this(TranslatableComponent("RSMC HUD Editor")) {
        this.parentScreen = parentScreen
    }

    /**
     * Measures the element, places a widget from its stored config, and wires its save callback to
     * update that config with the widget's anchor, offset, enabled and locked state.
     */
    private fun initWidget(
        minecraft: Minecraft,
        player: Player?,
        element: HudElement,
        onSave: ((DraggableWidget) -> Unit)? = null,
    ): DraggableWidget {
        val (width, height) = element.measure(minecraft, player)
        val (x, y) = RenderUtils.getPosition(width, height, element.config)
        return DraggableWidget(
            x,
            y,
            width,
            height,
            element.name,
            element.uiColor,
            Color.WHITE
        ) {
            element.config.update(
                it.align,
                it.offset,
                it.isEnabled,
                it.isLocked
            )
            onSave?.invoke(it)
        }.apply {
            // Widgets placed entirely off screen are moved to the screen center
            if ((x + width < 0 || y + height < 0) || x > this@ScreenHudPositions.width || y > this@ScreenHudPositions.height) {
                this.x = this@ScreenHudPositions.width / 2
                this.y = this@ScreenHudPositions.height / 2
            }
            // The widget's stored state is copied from the config values, so a later save() writes
            // back the same values unless the user changed them.
            align = element.config.alignment.let { (h, v) -> h.get() to v.get() }
            offset = element.config.offset.let { (x, y) -> x.get() to y.get() }
            isEnabled = element.config.enabled.get()
            isLocked = element.config.locked.get()
            defaultVAlign = element.config.defaultVAlign
            defaultHAlign = element.config.defaultHAlign
            defaultOffsetX = element.config.defaultHOffset
            defaultOffsetY = element.config.defaultVOffset
            draggableWidgets.add(this)
        }
    }

    /**
     * Runs with the current screen size, so positions are derived again from anchor and offset
     * rather than kept from construction; boxes that land fully outside the screen are moved to
     * its center.
     */
    override fun init() {
        draggableWidgets.forEach {
            val (x, y) = RenderUtils.getPosition(it.width, it.height, it.align, it.offset)
            it.x = x
            it.y = y
            if ((x + it.width < 0 || y + it.height < 0) || x > width || y > height) {
                it.x = width / 2
                it.y = height / 2
            }
            this.addRenderableWidget(it)
        }
    }

    /**
     * Click order matters: an open context menu takes the click first, and a click outside it only
     * closes the menu and is consumed. Next, a left click on an unlocked, enabled widget starts a
     * drag. A middle click toggles the lock. A right click opens the menu, but only on unlocked
     * widgets; disabled widgets can still be right-clicked, which is how they are re-enabled.
     */
    override fun mouseClicked(x: Double, y: Double, button: Int): Boolean {
        if (contextMenu.visible) {
            if (!contextMenu.isMouseOver(x, y)) {
                cmOpenedWidget = null
                contextMenu.hide()
                return true
            }
            if (contextMenu.mouseClicked(x, y, button)) return true
        }
        children().forEach { child ->
            (child as? DraggableWidget)?.let {
                if (it.mouseClicked(x, y, button) && !it.isLocked && it.isEnabled) {
                    draggingWidget = it
                    dragOffsetX = x - it.x
                    dragOffsetY = y - it.y
                    return true
                }
                if (it.isMouseOver(x, y)) {
                    if (button == InputConstants.MOUSE_BUTTON_MIDDLE) {
                        it.isLocked = !it.isLocked
                        it.playDownSound(Minecraft.getInstance().soundManager)
                        it.save()
                        return true
                    }
                    if (button == InputConstants.MOUSE_BUTTON_RIGHT && !it.isLocked) {
                        cmOpenedWidget = it
                        // The menu is shifted left or up when it would overflow; with a screen
                        // width of 400, a menu width of 120 and a click at x 350, it opens at x
                        // 280.
                        contextMenu.show(
                            if (x + contextMenu.width > width) width - contextMenu.width else x.toInt(),
                            if (y + contextMenu.height > height) height - contextMenu.height else y.toInt(),
                        )
                        return true
                    }
                }
            }
        }
        return super.mouseClicked(x, y, button)
    }

    override fun mouseMoved(pMouseX: Double, pMouseY: Double) {
        draggingWidget?.let {
            // The clamp keeps at least 2 pixels of the box on screen; for a box 50 wide on a
            // screen 400 wide, x stays within -48 to 398.
            it.x = (pMouseX - dragOffsetX).roundToInt().coerceIn(-it.width + 2, width - 2)
            it.y = (pMouseY - dragOffsetY).roundToInt().coerceIn(-it.height + 2, height - 2)
            // Anchor and offset are refreshed on every move so the anchor marker drawn in render
            // follows the drag.
            updateWidgetPosition(it)
        }
    }

    /**
     * Picks the anchor (start, center or end) closest to the widget's center and
     * returns it with the widget's offset relative to that anchor.
     */
    private fun <T : Enum<T>> getAlignAndOffset(
        coord: Int,
        dimension: Int,
        scaled: Int,
        aligns: Array<T>,
    ): Pair<T, Double> {
        // Works on the widget's center. For coord 10, dimension 20 and scaled 400, the center is
        // 20 and its distances to the edges and middle are 20, 180 and 380, so aligns[0] is
        // picked. Exact ties, such as a center of 100 on a screen 400 wide, fall through to
        // aligns[1].
        val c = coord + dimension / 2
        val min = abs(0 - c)
        val mid = abs((scaled / 2) - c)
        val max = abs(scaled - c)
        val hAlign = when {
            min < mid && min < max -> aligns[0]
            mid < min && mid < max -> aligns[1]
            max < mid && max < min -> aligns[2]
            else -> aligns[1]
        }
        // The offset is measured within the free span, that is the screen size minus the widget
        // size.
        return hAlign to RenderUtils.getOffset(hAlign, coord, scaled - dimension)
    }

    /**
     * Uses the window's GUI-scaled size, so the stored anchor and offset are in the same scaled
     * units as widget coordinates.
     */
    private fun updateWidgetPosition(draggingWidget: DraggableWidget) {
        val window = Minecraft.getInstance().window
        val (hAlign, xOffset) = getAlignAndOffset(
            draggingWidget.x,
            draggingWidget.width,
            window.guiScaledWidth,
            RSMCConfig.GuiHAlign.values()
        )
        val (vAlign, yOffset) = getAlignAndOffset(
            draggingWidget.y,
            draggingWidget.height,
            window.guiScaledHeight,
            RSMCConfig.GuiVAlign.values()
        )
        draggingWidget.align = hAlign to vAlign
        draggingWidget.offset = xOffset to yOffset
    }

    override fun mouseReleased(pMouseX: Double, pMouseY: Double, pButton: Int): Boolean {
        draggingWidget?.let {
            // Only the left button ends a drag; the final position is converted once more and then
            // saved, and other buttons leave the drag running.
            if (pButton == 0) {
                updateWidgetPosition(it)
                it.save()
                draggingWidget = null
                return true
            }
        }
        return super.mouseReleased(pMouseX, pMouseY, pButton)
    }

    override fun onClose() {
        super.onClose()
        parentScreen?.let {
            minecraft?.setScreen(it)
        }
    }

    /**
     * Draws the background, then the widgets, then a 5 by 5 marker at the dragged widget's anchor,
     * and the context menu last so it sits on top.
     */
    override fun render(poses: PoseStack, pMouseX: Int, pMouseY: Int, pPartialTick: Float) {
        renderBackground(poses)
        super.render(poses, pMouseX, pMouseY, pPartialTick)
        draggingWidget?.let { draggingWidget ->
            poses.pushPose()
            val window = Minecraft.getInstance().window
            val (x0, y0) = alignmentToPosition(draggingWidget.align, window)
            // A far-edge anchor would land exactly on the screen edge, for example 400 on a width
            // of 400, so it is clamped to 395 to keep the marker visible.
            val x = x0.coerceIn(0, window.guiScaledWidth - 5)
            val y = y0.coerceIn(0, window.guiScaledHeight - 5)
            ArmorHudUtils.drawBg(x, y, 5, 5, poses, Color.white)
            poses.popPose()
        }
        contextMenu.render(poses, pMouseX, pMouseY, pPartialTick)
    }

    private fun alignmentToPosition(align: Pair<Enum<*>, Enum<*>>, window: Window): Pair<Int, Int> {
        return alignmentToPosition(align.first, window.guiScaledWidth) to
            alignmentToPosition(align.second, window.guiScaledHeight)
    }

    private fun alignmentToPosition(align: Enum<*>, scaled: Int): Int {
        // Relies on enum order start, center, end: ordinals 0, 1 and 2 map to 0, half and the full
        // size; with a size of 400 that gives 0, 200 and 400.
        return align.ordinal * scaled / 2
    }

    /**
     * Holds the edited layout state in memory; nothing reaches the config until save() passes the
     * widget to onSave.
     */
    class DraggableWidget(
        x: Int, y: Int, width: Int, height: Int,
        message: Component,
        private val color: Color,
        private val textColor: Color,
        private val onSave: (DraggableWidget) -> Unit,
    ) : AbstractWidget(x, y, width, height, message) {
        var align: Pair<RSMCConfig.GuiHAlign, RSMCConfig.GuiVAlign> =
            RSMCConfig.GuiHAlign.LEFT to RSMCConfig.GuiVAlign.TOP
        var offset = 0.0 to 0.0
        var isLocked = false
        var isEnabled = true

        var defaultHAlign = RSMCConfig.GuiHAlign.LEFT
        var defaultVAlign = RSMCConfig.GuiVAlign.TOP
        var defaultOffsetX = 0.0
        var defaultOffsetY = 0.0

        override fun render(poses: PoseStack, pMouseX: Int, pMouseY: Int, pPartialTick: Float) {
            if (!visible) return
            poses.pushPose()
            // The border is always drawn, but the box is filled only while enabled, so disabled
            // elements appear as hollow outlines.
            RenderUtils.drawBorderedBox(
                poses,
                x,
                y,
                width,
                height,
                color.darker(),
                if (isEnabled) color else null,
                1,
            )
            // Locked widgets show a red L in the corner, since they can no longer be dragged or
            // opened in the menu.
            if (isLocked) {
                val font = Minecraft.getInstance().font
                font.draw(
                    poses, "L", x + 2f, y + 2f, Colors.red.light
                )
            }
            ArmorHudUtils.drawCenteredText(
                poses,
                message,
                x,
                y,
                width,
                height,
                Minecraft.getInstance().font,
                textColor,
            )
            poses.popPose()
        }

        override fun updateNarration(narrationElement: NarrationElementOutput) {
            narrationElement.add(NarratedElementType.TITLE, createNarrationMessage())
        }

        fun save() {
            onSave(this)
        }
    }
}
