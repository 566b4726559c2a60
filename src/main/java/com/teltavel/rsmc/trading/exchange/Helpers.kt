/*
 * Builds buttons and edit boxes paired with their (x, y) offsets from a centred panel's corner,
 * and repositions them when the screen lays out. button and textField keep the given coordinates
 * as that offset. updateButtons takes the corner from getEdges, shifts each widget with updatePos,
 * then hands it to addButton. intTextField writes typed whole numbers back into an Int property.
 */
package com.teltavel.rsmc.trading.exchange

import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import kotlin.reflect.KMutableProperty0

fun button(
    x: Int,
    y: Int,
    w: Int,
    h: Int,
    key: String,
    onPress: Button.OnPress
): Pair<Button, Pair<Int, Int>> =
    Button(x, y, w, h, TranslatableComponent(key), onPress) to (x to y)

fun textField(
    font: Font,
    x: Int,
    y: Int,
    w: Int,
    h: Int,
    default: String,
    setup: EditBox.() -> Unit
): Pair<EditBox, Pair<Int, Int>> {
    val box = EditBox(font, x, y, w, h, TextComponent(default))
    box.setup()
    return box to (x to y)
}
fun intTextField(font: Font, x: Int, y: Int, w: Int, h: Int, default: String, prop: KMutableProperty0<Int>) = textField(font, x, y, w, h, default) {
    // Only accept empty input or whole numbers
    m_94153_ { it.isEmpty() || it.toIntOrNull() != null }
    m_94151_ {
        // Empty input passes the filter but gives null here, so the property keeps its last value.
        val amount = it.toIntOrNull() ?: return@m_94151_
        if (amount != prop.get()) {
            prop.set(amount)
        }
    }
    // Visible, with white text in both editable and uneditable states
    f_93624_ = true
    m_94202_(-1)
    m_94205_(-1)
}

fun Screen.getEdges(xSize: Int, ySize: Int): Pair<Int, Int> {
    // Example: f_96543_ of 320 and xSize 176 give an edge of 72, and odd differences truncate
    // toward zero.
    val xEdge = (f_96543_ - xSize) / 2
    val yEdge = (f_96544_ - ySize) / 2
    return xEdge to yEdge
}

fun Pair<AbstractWidget, Pair<Int, Int>>.updatePos(xEdge: Int, yEdge: Int) {
    val (widget, pos) = this
    // Positions come from the stored offset, not the current position, so repeated calls do not
    // drift.
    widget.f_93620_ = xEdge + pos.first
    widget.f_93621_ = yEdge + pos.second
}

fun Screen.updateButtons(xSize: Int, ySize: Int, addButton: (Button) -> Unit, vararg buttons: Pair<Button, Pair<Int, Int>>) {
    val (xEdge, yEdge) = getEdges(xSize, ySize)
    for (button in buttons) {
        button.updatePos(xEdge, yEdge)
        addButton(button.first)
    }
}
