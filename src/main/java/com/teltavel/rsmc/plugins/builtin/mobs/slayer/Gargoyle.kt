/*
 * Sets up the gargoyle slayer monster in three steps inside setup(). First it adds a slayer-task
 * entry, supplied with a granite maul and a Combat(50) requirement. Then it defines a mob variant
 * with combat levels, slash attacks and drop hooks. Last it declares the drop tables by name. The
 * variant and the tables both depend on names in the companion object, whose BasicDrops instance
 * is passed to basicDrops.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.summoningAndTalisman
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.level.block.Blocks

class Gargoyle : BuiltinPlugin {
    override fun setup() {
        // The maul is passed as a lambda and the entity type as a method reference, so each is
        // looked up only when it is called, not while setup runs.
        addMonsterWithTask("gargoyles",
            "Gargoyles",
            1.0,
            111,
            { ItemLibrary.graniteMaul.get().stack },
            EntityLibrary.gargoyle.entityType::get, 75, listOf(Combat(50)))

        MobVariants.builtin {
            val entityType = EntityLibrary.gargoyle.entityType

            // Registers the variant under the entity type's registry path
            entityType {
                level(Skills.CONSTITUTION, 105)
                level(Skills.ATTACK, 75)
                level(Skills.STRENGTH, 105)
                level(Skills.DEFENCE, 107)

                meleeType = MeleeType.SLASH

                basicDrops(drops)
                summoningAndTalisman()
                drop("clue.hard", 1 / 128.0)
            }


        }

        drops {
            primary {
                Blocks.f_50652_.weighted(1f)
            }
            "mob.gargoyle.main" {
                ItemLibrary.Metal.adamant.legsTable.weighted(4f)
                ItemLibrary.Metal.rune.fullHelmet.weighted(3f)
                ItemLibrary.Metal.rune.greatsword.weighted(2f)
                ItemLibrary.Metal.adamant.boots.weighted(1f)
                ItemLibrary.Metal.rune.battleaxe.weighted(1f)
                ItemLibrary.Metal.rune.legsTable.weighted(1f)

                ItemLibrary.Rune.fire.rune.drops(75).weighted(10f)
                ItemLibrary.Rune.chaos.rune.drops(30).weighted(8f)
                ItemLibrary.Rune.fire.rune.drops(150).weighted(6f)
                ItemLibrary.Rune.death.rune.drops(15).weighted(5f)

                ItemLibrary.Ore.gold.getSpirits(10, 20).weighted(10f)
                ItemLibrary.runeEssence.get().noted(150).weighted(6f)
                ItemLibrary.Metal.steel.bar.noted(15).weighted(6f)
                ItemLibrary.Crafting.gold.bar.noted(10, 15).weighted(3f)
                ItemLibrary.Metal.mithril.bar.noted(15).weighted(2f)
                ItemLibrary.Ore.rune.getSpirits().weighted(2f)

                ItemLibrary.coin.drops(400, 800).weighted(28f)
                ItemLibrary.coin.drops(500, 1000).weighted(20f)
                ItemLibrary.ebonyOre.get().drops().weighted(5f)

                "mob.rare".weighted(5f)
            }
            // The maul's weight of 1 against the main table's 255 gives it 1 chance in 256 on each
            // secondary roll. It is also the only drop set to announce = true.
            secondary {
                ItemLibrary.graniteMaul.get().drops(announce = true).weighted(1f)
                "mob.gargoyle.main".weighted(255f)
            }
        }
    }

    companion object {
        /**
         * The table names in drops spell out this string directly instead of using MAIN, so
         * renaming it means changing them as well.
         */
        const val MAIN = "mob.gargoyle.main"

        val drops = BasicDrops("gargoyle")
    }
}
