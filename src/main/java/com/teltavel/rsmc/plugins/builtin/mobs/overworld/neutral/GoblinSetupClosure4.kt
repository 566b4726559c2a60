/*
 * Supplies the goblin's drop tables as a function over a BasicDrops. Invoking it on a BasicDrops
 * sets that object's primary table to GoblinSetupClosure4x1 and fills its secondary table with
 * weighted equipment, rune, herb, ore and coin entries.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops

object GoblinSetupClosure4 : (BasicDrops) -> Unit {
    override fun invoke(dropTables: BasicDrops) = with(dropTables) {
        primary(GoblinSetupClosure4x1)
        secondary {
            ItemLibrary.Metal.bronze.scimitar.weighted(1.0F)
            ItemLibrary.Metal.bronze.hatchet.weighted(3.0F)
            ItemLibrary.Metal.bronze.fullHelmet.weighted(1.0F)
            ItemLibrary.Metal.bronze.arrow.drops(7).weighted(3.0F)
            ItemLibrary.Metal.bronze.javelin.drops(5).weighted(2.0F)

            // Runes
            ItemLibrary.Rune.mind.rune.drops(2).weighted(3.0F)
            ItemLibrary.Rune.earth.rune.drops(4).weighted(3.0F)
            ItemLibrary.Rune.body.rune.drops(2).weighted(3.0F)
            ItemLibrary.Rune.chaos.rune.drops(1).weighted(1.0F)
            ItemLibrary.Rune.nature.rune.drops(1).weighted(1.0F)

            // Herbs
            "mob.grimyHerbs".weighted(1.0F)

            // Misc
            ItemLibrary.Ore.tin.getSpirits().weighted(1.0F)
            ItemLibrary.stoneHammer.get().weighted(9.0F)
            // The secondary weights sum to 45, so coins at 13 hold the largest share and the stone
            // hammer at 9 the next.
            ItemLibrary.coin.drops(10, 25).weighted(13.0F)
        }
    }
}
