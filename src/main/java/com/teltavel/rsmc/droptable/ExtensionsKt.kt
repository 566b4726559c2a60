/*
 * Turns items, stacks, lists, table names, tables and scripts into Drop values by wrapping each in
 * a DropProvider and passing it to DropData.getDrop. Each receiver has two overloads: one packs
 * min, max, scripts and the flags into a DropData, and one does the wrapping. Item overloads turn
 * the item into a stack first. Range normalization, picker shortcuts and table-building entry
 * points sit alongside.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.droptable.picker.NamedTable
import com.teltavel.rsmc.droptable.picker.SubTable
import com.teltavel.rsmc.droptable.provider.DropProvider
import com.teltavel.rsmc.droptable.provider.ItemDrop
import com.teltavel.rsmc.droptable.provider.ItemsDrop
import com.teltavel.rsmc.droptable.provider.NothingDrop
import com.teltavel.rsmc.droptable.provider.ScriptedDrop
import com.teltavel.rsmc.droptable.provider.TableDrop
import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.stack
import net.minecraft.world.item.Item
import net.minecraft.world.level.ItemLike

/**
 * EMPTY_DROP uses the default data, while NOTHING_DROP differs only by setting groom.
 */
val EMPTY_DROP = DropData.default .getDrop(NothingDrop)

val NOTHING_DROP = DropData(groom = true) .getDrop(NothingDrop)

/**
 * Every argument is required here, and the order is min, max, groom, exclusive, announce, scripts,
 * unlike the overloads below, which take scripts third.
 */
fun DropProvider.drops(min: Int, max: Int, groom: Boolean, exclusive: Boolean, announce: Boolean, scripts: List<DropScript>): Drop = DropData(min, max, groom, exclusive, announce, scripts) .getDrop(this)

fun DropProvider.drops(data: DropData = DropData.default): Drop = data .getDrop(this)

/**
 * max defaults to min, so drops(3) passes 3 for both bounds.
 */
fun ItemLike.drops(min: Int = 1, max: Int = min, scripts: List<DropScript> = emptyList(), groom: Boolean = false, exclusive: Boolean = false, announce: Boolean = false): Drop =
    this .drops(DropData(min, max, groom, exclusive, announce, scripts))

fun ItemLike.drops(data: DropData): Drop =
    this.stack .drops(data)

fun ItemLike.noted(min: Int = 1, max: Int = min, scripts: List<DropScript> = emptyList(), groom: Boolean = false, exclusive: Boolean = false, announce: Boolean = false): Drop =
    this.stack .noted(DropData(min, max, groom, exclusive, announce, scripts))

fun ItemLike.noted(data: DropData): Drop =
    this.stack .noted(data)

fun net.minecraft.world.item.ItemStack.drops(min: Int = 1, max: Int = min, scripts: List<DropScript> = emptyList(), groom: Boolean = false, exclusive: Boolean = false, announce: Boolean = false): Drop =
    this .drops(DropData(min, max, groom, exclusive, announce, scripts))

fun net.minecraft.world.item.ItemStack.drops(data: DropData): Drop =
    ItemDrop(this) .drops(data)

fun net.minecraft.world.item.ItemStack.noted(min: Int = 1, max: Int = min, scripts: List<DropScript> = emptyList(), groom: Boolean = false, exclusive: Boolean = false, announce: Boolean = false): Drop =
    this .noted(DropData(min, max, groom, exclusive, announce, scripts))

/**
 * The stack goes through ItemBanknote.tryNote before wrapping, so the drop yields whatever tryNote
 * returns rather than the raw stack.
 */
fun net.minecraft.world.item.ItemStack.noted(data: DropData): Drop =
    ItemDrop(ItemBanknote.tryNote(this)) .drops(data)

fun List<Drop>.drops(min: Int = 1, max: Int = min, scripts: List<DropScript> = emptyList(), groom: Boolean = false, exclusive: Boolean = false, announce: Boolean = false): Drop =
    this .drops(DropData(min, max, groom, exclusive, announce, scripts))

/**
 * The whole list becomes one provider, so DropData applies to the group as a unit.
 */
fun List<Drop>.drops(data: DropData): Drop =
    ItemsDrop(this) .drops(data)

fun String.drops(min: Int = 1, max: Int = min, scripts: List<DropScript> = emptyList(), groom: Boolean = false, exclusive: Boolean = false, announce: Boolean = false): Drop =
    this .drops(DropData(min, max, groom, exclusive, announce, scripts))

/**
 * The string is a table name resolved through NamedTable, while a DropTable receiver is embedded
 * directly through SubTable.
 */
fun String.drops(data: DropData): Drop =
    TableDrop(NamedTable(this)) .drops(data)

fun DropTable.drops(min: Int = 1, max: Int = min, scripts: List<DropScript> = emptyList(), groom: Boolean = false, exclusive: Boolean = false, announce: Boolean = false): Drop =
    this .drops(DropData(min, max, groom, exclusive, announce, scripts))

fun DropTable.drops(data: DropData): Drop =
    TableDrop(SubTable(this)) .drops(data)

fun DropProviderScript.drops(min: Int = 1, max: Int = min, scripts: List<DropScript> = emptyList(), groom: Boolean = false, exclusive: Boolean = false, announce: Boolean = false): Drop =
    this .drops(DropData(min, max, groom, exclusive, announce, scripts))

fun DropProviderScript.drops(data: DropData): Drop =
    ScriptedDrop(this) .drops(data)

// Both bounds are clamped to at least 1 and returned in ascending order.
fun dropRange(min: Int?, max: Int?): Pair<Int, Int> {
    // A null min becomes 1, and a null max copies the clamped min, so dropRange(3, null) gives (3,
    // 3).
    val x = (min ?: 1).coerceAtLeast(1)
    val y = (max ?: x).coerceAtLeast(1)
    // Swapped bounds are reordered, so dropRange(5, 2) gives (2, 5). Non-positive values clamp
    // first, so dropRange(0, -4) gives (1, 1).
    return if (x <= y) x to y else y to x
}

/**
 * chance defaults to 1.0, and max defaults to min as in drops.
 */
fun String.pick(chance: Double = 1.0, min: Int = 1, max: Int = min): DropPicker =
    DropPicker(NamedTable(this), chance, min, max)

fun DropTable.pick(chance: Double = 1.0, min: Int = 1, max: Int = min): DropPicker =
    DropPicker(SubTable(this), chance, min, max)

/**
 * The block configures a fresh Builder, and its table is read only after the block has run.
 */
fun dropTable(block: DropTables.Builder.() -> Unit): DropTable =
    DropTables.Builder().apply(block) .table

/**
 * Each item gets the same weight 1.0f. The this@dropTable label is needed because inside the
 * lambda the plain this is the Builder, not the array.
 */
fun Array<Item>.dropTable(): DropTable =
    dropTable { this@dropTable.forEach { it.weighted(1.0f) } }
