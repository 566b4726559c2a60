/*
 * Builds a DyedItemFamily for each dyeable vanilla item from its id suffix, for example
 * red_stained_glass_pane for stainedGlassPane. Every family is looked up once, when the object is
 * first used, so the vanilla items must already be registered by then.
 */
package com.teltavel.rsmc.util

// The vanilla items that come in every dye colour
object DyedItems {
    val dye = DyedItemFamily.of("dye")
    val wool = DyedItemFamily.of("wool")
    val carpet = DyedItemFamily.of("carpet")
    val candle = DyedItemFamily.of("candle")
    val bed = DyedItemFamily.of("bed")
    val concretePowder = DyedItemFamily.of("concrete_powder")
    val concrete = DyedItemFamily.of("concrete")
    val stainedGlass = DyedItemFamily.of("stained_glass")
    val stainedGlassPane = DyedItemFamily.of("stained_glass_pane")
    val shulkerBox = DyedItemFamily.of("shulker_box")
    val terracotta = DyedItemFamily.of("terracotta")
    val glazedTerracotta = DyedItemFamily.of("glazed_terracotta")
}
