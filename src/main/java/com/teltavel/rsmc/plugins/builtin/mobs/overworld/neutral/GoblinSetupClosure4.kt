package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops

object GoblinSetupClosure4 : (BasicDrops) -> Unit {
    override fun invoke(dropTables: BasicDrops) {
        dropTables(dropTables.primary, GoblinSetupClosure4x1)
        dropTables(dropTables.secondary) {
            weighted(ItemLibrary.Metal.bronze.scimitar, 1.0F)
            weighted(ItemLibrary.Metal.bronze.hatchet, 3.0F)
            weighted(ItemLibrary.Metal.bronze.fullHelmet, 1.0F)
            weighted(ItemLibrary.Metal.bronze.arrow.drops(7), 3.0F)
            weighted(ItemLibrary.Metal.bronze.javelin.drops(5), 2.0F)

            // Runes
            weighted(ItemLibrary.Rune.mind.rune.drops(2), 3.0F)
            weighted(ItemLibrary.Rune.earth.rune.drops(4), 3.0F)
            weighted(ItemLibrary.Rune.body.rune.drops(2), 3.0F)
            weighted(ItemLibrary.Rune.chaos.rune.drops(1), 1.0F)
            weighted(ItemLibrary.Rune.nature.rune.drops(1), 1.0F)

            // Herbs
            weighted("mob.grimyHerbs", 1.0F)

            // Misc
            weighted(ItemLibrary.Ore.tin.getSpirits(), 1.0F)
            weighted(ItemLibrary.stoneHammer.get(), 9.0F)
            weighted(ItemLibrary.coin.drops(10, 25), 13.0F)
        }
    }
}
