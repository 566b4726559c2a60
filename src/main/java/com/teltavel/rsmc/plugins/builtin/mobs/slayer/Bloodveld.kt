/*
 * Registers the bloodveld as a slayer monster with a task, then builds its mob variant with combat
 * levels, melee style and drop sources, and finally fills its drop table. The variant reads the
 * companion's BasicDrops through basicDrops, and setup has to run for any of it to be registered.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.drops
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

class Bloodveld : BuiltinPlugin {
    companion object {
        /**
         * Shared through the companion so the variant builder in setup can pass this same
         * BasicDrops, keyed by the name "bloodveld", to basicDrops.
         */
        val drops = BasicDrops("bloodveld")
    }

    override fun setup() {
        addMonsterWithTask(
            "bloodvelds",
            "Bloodvelds",
            1.0,
            76,
            { ItemLibrary.Rune.blood.rune.stack },
            EntityLibrary.bloodveld.entityType::get,
            50,
            listOf(Combat(50))
        )

        builtin(MobVariants) {
            // The entity type's id path is both the key under which the variant is set and the
            // name passed to getVariant.
            val entityType = EntityLibrary.bloodveld.entityType
            set(entityType.id.path, MobVariants.Builder().apply {
                // Constitution at 120 is well above the attack, strength and defence levels.
                level(Skills.CONSTITUTION, 120)
                level(Skills.ATTACK, 75)
                level(Skills.STRENGTH, 45)
                level(Skills.DEFENCE, 30)
                meleeType = MeleeType.SLASH
                basicDrops(drops)
                summoningAndTalisman()
                // The hard clue is listed by string key at 1.0 / 128.0, the same denominator the
                // secondary weights add up to.
                drop("clue.hard", 1.0 / 128.0)
            }.getVariant(entityType.id.path, listOf(entityType.get())))
        }

        drops {
            // Small ashes are the only entry in the primary table, so they are its sole outcome.
            primary {
                ItemLibrary.smallAshes.get().getItem(
                        25.0,
                        EntityLibrary.bloodveld.entityType.get(),
                        Colors.gray.dark
                    ).weighted(1f)
            }

            // The secondary weights add up to 128, so with a draw proportional to weight the
            // 120-coin stack at 28f comes up 28 times in 128.
            secondary {
                ItemLibrary.Metal.steel.hatchet.weighted(4f)
                ItemLibrary.Metal.steel.fullHelmet.weighted(4f)
                ItemLibrary.Metal.steel.scimitar.weighted(2f)
                ItemLibrary.Metal.black.boots.weighted(1f)
                ItemLibrary.Metal.mithril.shield.weighted(1f)
                ItemLibrary.Metal.mithril.chainmail.weighted(1f)
                ItemLibrary.Metal.rune.helmet.weighted(1f)

                ItemLibrary.Rune.fire.rune.drops(60).weighted(8f)
                // Blood runes come in three stack sizes, and the larger stacks carry less weight:
                // 3 at 3f, 10 at 5f and 30 at 1f.
                ItemLibrary.Rune.blood.rune.drops(10).weighted(5f)
                ItemLibrary.Rune.blood.rune.drops(3).weighted(3f)
                ItemLibrary.Rune.blood.rune.drops(30).weighted(1f)

                ItemLibrary.coin.drops(120).weighted(28f)
                ItemLibrary.coin.drops(40).weighted(27f)
                ItemLibrary.coin.drops(200).weighted(10f)
                ItemLibrary.coin.drops(10).weighted(7f)
                ItemLibrary.coin.drops(450).weighted(1f)

                // Wrapping both bone drops in one list makes them a single 10f entry, so common
                // bones and one to three big bones drop together.
                listOf(
                        ItemLibrary.commonBones.drops(),
                        ItemLibrary.bigBones.drops(1, 3)
                    ).weighted(10f)

                ItemLibrary.kebbit.raw.weighted(3f)

                ItemLibrary.Ore.gold.getSpirits().weighted(2f)

                "mob.grimyHerbs".weighted(1f)
                "mob.gems".weighted(4f)
                "mob.demon".weighted(4f)
            }
        }
    }
}
