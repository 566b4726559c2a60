/*
 * Extension and helper functions for grid recipes: they read a container's slots, convert between
 * shape strings and flat ingredient lists, and match shaped and shapeless inputs against items.
 * For shaped matching, matchesShaped slides the recipe over every offset and calls checkMatch,
 * which reads each slot through getStackInRowAndColumn. Crafting progress goes through
 * recipeComplete, which calls incrementProgress and, once the required amount is reached,
 * CraftingResult.use.
 */
package com.teltavel.rsmc.recipe

import com.google.gson.Gson
import com.teltavel.rsmc.event.skill.ItemProgressEvent
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import kotlin.reflect.KMutableProperty0
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraftforge.common.MinecraftForge
import org.jline.terminal.Size

/**
 * Reads slots 0 until slots in order. Empty stacks stay in the wrapped grid, but the list view
 * drops them.
 */
fun Container.getItems(slots: Int = 9): List<ItemStack> {
    return GridItems((0 until slots).map { getItem(it) })
}

// The non-empty items of a grid; shaped recipes match against the whole [grid]
class GridItems(val grid: List<ItemStack>) : List<ItemStack> by grid.filterNot({ it.isEmpty })

/**
 * Ingredients are read row by row, and a character with no entry becomes Ingredient.empty. For
 * rows "AB" and "C " this gives four ingredients and Size(2, 2). Rows must not be empty, because
 * rows[0] sets the width.
 */
fun mapInputs(items: Map<Char, Ingredient>, rows: Array<String>): Pair<List<Ingredient>, Size> {
    val chars = rows.joinToString(separator = "")
    return chars.map { items[it] ?: Ingredient.empty } to Size(rows[0].length, rows.size)
}

fun unmapInputs(inputs: List<Ingredient>, size: Size): Pair<Array<String>, Map<Char, Ingredient>> {
    // Each key is the character whose code equals the ingredient's index, so the first distinct
    // ingredient gets code 0.
    val uniqueItems = inputs.distinct().filterNot { it === Ingredient.empty }
    val charToIngredient = uniqueItems.withIndex().associate { (index, ingredient) -> index.toChar() to ingredient }
    val ingredientToChar = charToIngredient.entries.associateBy({ it.value }, { it.key })

    // Construct the shape array for shaped recipes
    val shape = Array(size.rows) { row ->
        buildString {
            for (col in 0 until size.columns) {
                // Inputs are row-major, so row 1, column 2 of a 3-wide shape is index 5.
                val ingredient = inputs[row * size.columns + col]
                val char = if (ingredient === Ingredient.empty) ' ' else ingredientToChar[ingredient]
                append(char)
            }
        }
    }

    return shape to charToIngredient
}

val List<ItemStackDef>.stacks: List<ItemStack>
    get() {
        return map { it.itemStack }
    }

val Map<Char, ItemStackDef>.stacks: Map<Char, ItemStack>
    get() {
        return mapValues { (_, def) -> def.itemStack }
    }

/**
 * At each offset the mirrored layout is tried first. A 2-wide, 1-tall recipe on a 3 grid tries x
 * in 0..1 and y in 0..2, which is six positions.
 */
fun matchesShaped(input: List<Ingredient>, items: List<ItemStack>, width: Int, height: Int, gridSize: Int = 3): Boolean {
    // Check all possible positions of the recipe within the items grid
    for (x in 0..gridSize - width) {
        for (y in 0..gridSize - height) {
            // Check the recipe mirrored horizontally
            if (checkMatch(input, items, width, height, x, y, gridSize, true)) return true
            // Check the recipe in its original orientation
            if (checkMatch(input, items, width, height, x, y, gridSize, false)) return true
        }
    }
    return false
}

// How many of each ingredient a recipe needs; ingredients with the same definition count as one
fun countIngredients(input: List<Ingredient>): Map<Ingredient, Int> =
    Gson().let { gson -> input.groupBy { gson.toJson(it.toDef()) } }.values.associate { it.first() to it.size }

// Check matching for shapeless recipes
fun matchesShapeless(input: List<Ingredient>, items: List<ItemStack>): Boolean {
    val remainingIngredients = items.toMutableList()
    // Both lists must be the same size. Each ingredient then takes the first remaining item it
    // matches, so matching is greedy in input order.
    if (remainingIngredients.size != input.size) return false
    input.forEach { ingredient ->
        val matchingItem = remainingIngredients.firstOrNull { ingredient.matches(it) } ?: return false
        remainingIngredients.remove(matchingItem)
    }
    return remainingIngredients.isEmpty()
}

private fun getStackInRowAndColumn(items: List<ItemStack>, row: Int, column: Int, gridSize: Int): ItemStack {
    return if (row in 0 until gridSize) {
        // The index is row + column * gridSize, and an index beyond the list yields an empty
        // stack.
        items.getOrElse(row + (column * gridSize)) { ItemStack.EMPTY }
    } else ItemStack.EMPTY
}


private fun checkMatch(
    input: List<Ingredient>,
    items: List<ItemStack>,
    width: Int,
    height: Int,
    x: Int,
    y: Int,
    gridSize: Int,
    mirror: Boolean
): Boolean {
    // Mirroring flips the column within the recipe: with width 2, column 0 maps to 1, and
    // out-of-range offsets stay out of range.
    val getOffset: Int.() -> Int = if (mirror) {
        { width - this - 1 }
    } else {
        { this }
    }
    for (iX in 0 until gridSize) {
        val recipeX = (iX - x).getOffset()
        for (iY in 0 until gridSize) {
            val recipeY = iY - y
            // Cells outside the recipe area must match Ingredient.empty, so items placed elsewhere
            // in the grid fail the match.
            val ingredient = if (recipeX in 0 until width && recipeY in 0 until height) {
                val recipeIndex = recipeY * width + recipeX
                input[recipeIndex]
            } else Ingredient.empty
            val stackInSlot = getStackInRowAndColumn(items, iX, iY, gridSize)
            if (!ingredient.matches(stackInSlot)) {
                return false
            }
        }
    }
    return true
}

fun recipeComplete(player: Player, container: Container, craftingResult: CraftingResult, amt: Int, progress: KMutableProperty0<Int>): Boolean {
    // Check if the recipe is complete
    if (!incrementProgress(player, craftingResult, amt, progress)) {
        return false
    }

    // Apply crafting requirements and return items
    craftingResult.use(player, container)
    return true // Signify recipe completion
}

fun incrementProgress(player: Player,result: CraftingResult, amt: Int, progress: KMutableProperty0<Int>): Boolean {
    val event = ItemProgressEvent(player, result.recipeType, result.recipeResult.progressRequired)
    // A cancelled event leaves progress unchanged and reports the recipe as incomplete.
    if(MinecraftForge.EVENT_BUS.post(event)) return false
    val newProgress = progress.get() + amt
    progress.set(newProgress)
    // Compares against requiredProgress read after posting, so listeners can change it. Progress 8
    // plus 3 against 10 stores 11 and returns true; progress is not reset here.
    return newProgress >= event.requiredProgress
}
