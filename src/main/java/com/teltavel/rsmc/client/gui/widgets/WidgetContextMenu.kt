/*
 * Draws a vertical menu of MenuItem widgets at a chosen point and passes clicks and narration on
 * to them. show stores the point in f_93620_ and f_93621_ and sets f_93624_ true, and hide clears
 * that flag. Each render restacks the items under that point, so any position set elsewhere is
 * overwritten. A MenuItem draws its own children to its right in the same way, which gives nested
 * submenus. Its onPressed callback runs when its own click check succeeds.
 */
package com.teltavel.rsmc.client.gui.widgets

import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.narration.NarratedElementType
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.network.chat.Component

class WidgetContextMenu(width: Int, height: Int, message: Component) : AbstractWidget(0, 0, width, height, message) {

    private val children: MutableList<MenuItem> = arrayListOf()

    init {
        // Starts with f_93624_ false, so render draws nothing until show is called.
        f_93624_ = false
    }

    fun show(x: Int, y: Int) {
        this.f_93620_ = x
        this.f_93621_ = y

        this.f_93624_ = true
    }

    fun hide() {
        this.f_93624_ = false
    }

    fun add(widget: MenuItem) = children.add(widget)

    fun remove(widget: MenuItem) = children.remove(widget)

    fun clear() {
        children.clear()
    }

    /**
     * Lays out and draws items from top to bottom, starting at f_93621_. Every item gets the
     * menu's f_93620_, but only items whose f_93624_ is true get an f_93621_, are drawn and add
     * their m_93694_() to the running offset.
     */
    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        if (!this.f_93624_) return

        var yChild = f_93621_

        children.forEach {
            it.f_93620_ = f_93620_

            if (it.f_93624_) {
                it.f_93621_ = yChild
                it.m_6305_(poses, mouseX, mouseY, partialTick)
                yChild += it.m_93694_()
            }

            // f_93619_ becomes the height stacked so far; for example, a menu at 10 with two items
            // of height 20 ends at 50, so f_93619_ is 40. It is set inside the loop, so an empty
            // menu keeps its previous f_93619_.
            f_93619_ = yChild - f_93621_
        }
    }

    /**
     * Children are asked in list order, and the first to return true stops the search; the menu's
     * own super check runs only if none does. The menu's f_93624_ is not checked here.
     */
    override fun m_6375_(x: Double, y: Double, button: Int): Boolean {
        return children.any { it.m_6375_(x, y, button) } || super.m_6375_(x, y, button)
    }

    /**
     * Narrates the menu title first, then each item's title in list order.
     */
    override fun m_142291_(narrationElement: NarrationElementOutput) {
        narrationElement.m_169146_(NarratedElementType.TITLE, m_5646_())

        this.children.forEach {
            it.m_142291_(narrationElement)
        }
    }

    /**
     * One menu row; onPressed receives the clicked item and may be null, in which case a click is
     * still reported as handled.
     */
    class MenuItem(width: Int, height: Int, message: Component, private val onPressed: ((MenuItem) -> Unit)? = null) :
        AbstractWidget(0, 0, width, height, message) {

        companion object {
            /**
             * Fetched once, when the companion is first initialised, so Minecraft.m_91087_() must
             * be usable before any MenuItem is created.
             */
            private val font: Font = Minecraft.m_91087_().f_91062_
        }
        private var backgroundColor = Color(80, 80, 80).rgb
        private var borderColor = Color(50, 50, 50).rgb
        private var textColor: Int = 0xFFFFFF

        val children: ArrayList<MenuItem> = arrayListOf()

        override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
            if (!this.f_93624_) return

            // draw background
            RenderUtils.drawBorderedBox(poses, f_93620_, f_93621_, f_93618_, f_93619_, borderColor, backgroundColor, 2)

            // draw text
            val textY = (f_93619_ - font.f_92710_) / 2f
            // The text is centred vertically (f_93619_ 20 and f_92710_ 9 give an offset of 5.5)
            // and sits 4 units in from f_93620_.
            font.m_92763_(poses, this.m_6035_(), f_93620_ + 4f, f_93621_ + textY, textColor)

            // draw submenu
            var yChild = f_93621_

            // Child items are placed at this item's right edge (f_93620_ + f_93618_), stacked from
            // this item's f_93621_, and advance by f_93619_. They are drawn only while this item
            // is drawn.
            children.forEach {
                it.f_93620_ = f_93620_ + f_93618_

                // return@forEach skips only this child, like continue, after its f_93620_ has
                // already been set.
                if (!it.f_93624_) return@forEach

                it.f_93621_ = yChild
                it.m_6305_(poses, mouseX, mouseY, partialTick)
                yChild += it.f_93619_
            }
        }

        /**
         * Submenu items get the click first, so a hit on a nested item does not run this item's
         * onPressed.
         */
        override fun m_6375_(x: Double, y: Double, button: Int): Boolean {
            if (children.any { it.m_6375_(x, y, button) })
                return true

            return if (super.m_6375_(x, y, button)) {
                this.onPressed?.invoke(this)
                true
            } else false
        }

        override fun m_142291_(narrationElement: NarrationElementOutput) {
            narrationElement.m_169146_(NarratedElementType.TITLE, m_5646_())
        }

        fun add(widget: MenuItem) = children.add(widget)

        /**
         * Returns whether the item was found and removed.
         */
        fun remove(widget: MenuItem) = children.remove(widget)

        fun clear() {
            children.clear()
        }
    }
}
