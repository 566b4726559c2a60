/*
 * Stacks the enabled slots vertically, one row per slot that yields a stack. Subclasses draw each
 * row through renderSlot and set the width through getHorizontalOffset. render and
 * getContainerSize both filter the same slot list through ArmorHudUtils.getStackFromSlot, so the
 * reported height matches the rows drawn.
 */
package com.teltavel.rsmc.client.armorhud.gui.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.armorhud.gui.ArmorHudUtils
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import kotlin.math.roundToInt
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.ItemStack

abstract class ListStyleWidgetBase : ArmorRenderWidget {
    abstract fun getHorizontalOffset(): Int

    abstract fun renderSlot(stack: ItemStack, poses: PoseStack, x: Int, y: Int)

    final override fun render(poses: PoseStack, hudX: Int, hudY: Int) {
        val slots = slots.mapNotNull { ArmorHudUtils.getStackFromSlot(it) }

        if (slots.isEmpty()) {
            return
        }

        // The config holds a percentage; 150 becomes a scale of 1.5.
        val scale = RSMCConfig.ArmorHud.scale.get().toFloat() / 100

        val ps = RenderSystem.m_157191_()
        ArmorHudUtils.scale(ps, scale) { position ->
            slots.forEach {
                ArmorHudUtils.drawSlotBg(position[0] + hudX, position[1] + hudY, ps)

                renderSlot(it, ps, position[0] + hudX, position[1] + hudY)

                // Rows advance 20 units in unscaled space, so the scale also shrinks or grows the
                // spacing.
                position[1] += VERTICAL_OFFSET
            }
        }
    }

    override fun getContainerSize(scale: Float): Pair<Int, Int> {
        val slots = slots.mapNotNull { ArmorHudUtils.getStackFromSlot(it) }

        // Each row is rounded before multiplying; at scale 1.5 with three stacks the height is 30
        // * 3 = 90.
        return Pair(
            (getHorizontalOffset() * scale).roundToInt(),
            (VERTICAL_OFFSET * scale).roundToInt() * slots.size
        )
    }

    companion object {
        /**
         * RSMC slots that have a parent are left out, since their lookup returns the parent
         * vanilla slot's stack, which is already listed.
         */
        private val slots: List<Enum<*>> =
            listOf(*EquipmentSlot.values(), *RSMCEquipmentSlot.values().filter { it.parent == null }.toTypedArray())

        const val VERTICAL_OFFSET = 20
    }
}
