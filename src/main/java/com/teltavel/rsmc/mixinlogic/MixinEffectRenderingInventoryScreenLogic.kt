/*
 * Derives two x values and a visibility check from a screen's leftPos, all through the shared
 * getI.
 */
@file:JvmName("MixinEffectRenderingInventoryScreenLogic")

package com.teltavel.rsmc.mixinlogic

import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.InventoryScreen

private fun getI(screen: Screen, leftPos: Int): Int {
    return leftPos - if (screen is InventoryScreen) {
        // Subtracts 186 only for an InventoryScreen whose m_5564_().m_100385_() holds and whose
        // f_96543_ is at least 379; for example, leftPos 300 gives 114.
        if (!screen.m_5564_().m_100385_() || (screen.f_96543_ < 379)) 0 else 186
    } else 0
}

fun modifyI(screen: Screen, leftPos: Int): Int {
    // For example, a getI of 150 gives 28, and a getI of 100 gives 66.
    return getI(screen, leftPos).let { it - if (it >= 120) 122 else 34 }
}

fun modifyJ(screen: Screen, leftPos: Int): Int {
    return getI(screen, leftPos)
}

fun canSeeEffects(screen: Screen, leftPos: Int): Boolean {
    return getI(screen, leftPos) >= 32
}
