/*
 * Keeps one shared ticker per block entity type, each typed with that entity's Data class. The
 * object creates them once, on first access, and every block of that type then uses the same
 * ticker.
 */
package com.teltavel.rsmc.block.tileentity

object Tickers {
    val artisanTable = MultiInventoryTicker<BlockEntityArtisanTable.Data, BlockEntityArtisanTable>()
    val carpenterTable = MultiInventoryTicker<BlockEntityCarpenterTable.Data, BlockEntityCarpenterTable>()
    val charmingTable = MultiInventoryTicker<BlockEntityCharmingTable.Data, BlockEntityCharmingTable>()
    val compostBin = MultiInventoryTicker<BlockEntityCompostBin.Data, BlockEntityCompostBin>()
    val smelter = MultiInventoryTicker<BlockEntitySmelter.Data, BlockEntitySmelter>()
    val potionCrucible = MultiInventoryTicker<BlockEntityPotionCrucible.Data, BlockEntityPotionCrucible>()
}
