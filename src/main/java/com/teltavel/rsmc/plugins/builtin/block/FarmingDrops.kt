/*
 * Registers farming drop tables in the builtin DropTables for every crop, herb, fruit and berry
 * kit, plus seaweed. makeForCrop stores a seed table under type.material.seed, then a main table
 * under type.material. That main table's one entry pairs an ExtraCompostDrop with a reference to
 * the seed table by its key, under an ExpPerItem farming reward. makeForPick instead stores two
 * separate tables: .pick for the rewarded harvest and .seed for the rare seed.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Item

class FarmingDrops : BuiltinPlugin {
    /**
     * Used for fruit and bushes, where the harvest and the seed are rolled from separately keyed
     * tables rather than from one combined table.
     */
    private fun <T> makeForPick(tables: DropTables, type: String, kit: T, exp: Double)
            where T : ItemKit, T : SeedProvider, T : HarvestProvider {
        val pickBuilder = DropTables.Builder()

        // This is the table's only entry, with weight 1, so every roll yields the harvest and
        // grants farming exp through ExpPerItem.
        with(pickBuilder) { kit.harvest.drops(scripts = listOf(ExpPerItem(kit.harvest, SkillRequirements().reward(Skills.FARMING, exp)))).weighted(1f) }

        tables["$type.${kit.materialName}.pick"] = pickBuilder.table

        val seedBuilder = DropTables.Builder()

        // 1 in 15 chance
        with(seedBuilder) { EMPTY_DROP.weighted(14f) }
        with(seedBuilder) { kit.seed.weighted(1f) }

        tables["$type.${kit.materialName}.seed"] = seedBuilder.table
    }

    /**
     * lives, base, div, min and max are passed unchanged to ExtraCompostDrop, and setup overrides
     * some of them per kit type.
     */
    private fun <T> makeForCrop(tables: DropTables, type: String, materialName: String, kit: T, exp: Double,
                                lives: Int = 3, base: Double = 5.0, div: Double = 100.0, min: Double = 0.45, max: Double = 0.9)
            where T : SeedProvider, T : HarvestProvider {
        val seedTable = "$type.${materialName}.seed"

        val seedBuilder = DropTables.Builder()

        // The weights are 4, 4 and 1 out of 9: no drop 4/9 of the time, one seed 4/9 of the time
        // and two seeds 1/9 of the time.
        with(seedBuilder) { EMPTY_DROP.weighted(4f) }
        with(seedBuilder) { kit.seed.drops(1).weighted(4f) }
        with(seedBuilder) { kit.seed.drops(2).weighted(1f) }

        tables[seedTable] = seedBuilder.table

        val builder = DropTables.Builder()

        fun scripts(list: List<Drop>, harvest: Item, exp: Double): Drop {
            return list.drops(scripts = listOf(ExpPerItem(harvest, SkillRequirements().reward(Skills.FARMING, exp))))
        }

        // A single weight-1 entry holds both the compost drop and the seed-table reference, so
        // each roll yields them together with the exp reward.
        with(builder) { scripts(
                listOf(
                    ExtraCompostDrop(kit.harvest, lives, base, div, min, max).drops(),
                    seedTable.drops()
                ), kit.harvest, exp
            ).weighted(1f) }

        tables["$type.${materialName}"] = builder.table
    }

    override fun setup() {
        DropTables.builtin { _ ->
            for (kit in ItemLibrary.Crop) {
                makeForCrop(
                    this, "crop", kit.materialName, kit, kit.experience,
                    base = 2.0, min = 0.3, max = 0.6
                )
            }

            for (kit in ItemLibrary.Herb) {
                makeForCrop(
                    this, "herb", kit.materialName, kit, kit.experience,
                    base = 3.0, min = 0.25
                )
            }

            makeForCrop(this, "crop", ItemLibrary.seaweed.materialName, ItemLibrary.seaweed, ItemLibrary.seaweed.experience)

            for (kit in ItemLibrary.Fruit) {
                // Picking gives half the kit's experience, so an experience of 10 becomes 5.0.
                makeForPick(this, "fruit", kit, kit.experience/2)
            }

            for (kit in ItemLibrary.Berry) {
                makeForPick(this, "bush", kit, kit.experience/2)
            }
        }
    }
}
