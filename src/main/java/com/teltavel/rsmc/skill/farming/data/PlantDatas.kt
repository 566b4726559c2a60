/*
 * On first use, collects the PlantData of each crop, herb, berry, fruit and wood kit, plus
 * seaweed, into one list, and maps a seed item or plant block back to its PlantData.
 */
package com.teltavel.rsmc.skill.farming.data

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block

object PlantDatas {

    /**
     * Matches by reference with ===, returning the earliest registered entry, or null when no
     * plant uses this seed.
     */
    fun findMatchingPlant(seed: Item) = datas.find { it.seed === seed }

    fun findMatchingPlant(block: Block) = datas.find { it.block === block }

    private val datas = mutableListOf<PlantData>()

    init {
        for (kit in ItemLibrary.Crop) {
            datas.add(kit.plantData)
        }

        for (kit in ItemLibrary.Herb) {
            datas.add(kit.plantData)
        }

        for (kit in ItemLibrary.Berry) {
            datas.add(kit.plantData)
        }

        for (kit in ItemLibrary.Fruit) {
            datas.add(kit.plantData)
        }

        for (kit in ItemLibrary.Wood) {
            datas.add(kit.plantData)
        }

        datas.add(ItemLibrary.seaweed.plantData)
    }
}
