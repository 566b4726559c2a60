/*
 * Defines the aberrant spectre mob in three steps inside setup. First it registers a variant with
 * levels, defence bonuses, drop hooks and magic combat scripts. Then it adds the mob as a slayer
 * monster with a task, and finally it fills the drop table with primary and secondary entries. The
 * companion's BasicDrops value is handed to the variant, so both steps work with one shared drop
 * definition.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.summoningAndTalisman
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.AberrantSpectreCombat
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.RandomSpellSelect
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class AberrantSpectre : BuiltinPlugin {

    override fun setup() {
        MobVariants.builtin {
            // Registers the variant under the entity type's registry path
            EntityLibrary.aberrantSpectre.entityType {
                level(Skills.CONSTITUTION, 90)
                level(Skills.DEFENCE, 90)
                level(Skills.MAGIC, 105)
                bonus(EquipmentStats.stab.defence, 20)
                bonus(EquipmentStats.slash.defence, 20)
                bonus(EquipmentStats.crush.defence, 20)
                bonus(EquipmentStats.ranged.defence, 15)

                basicDrops(drops)
                summoningAndTalisman()
                // The hard clue chance is 1.0 / 128.0, about 0.78%, expressed as a fraction rather
                // than a weight.
                drop("clue.hard", 1.0 / 128.0)
                // Magic is the combat type, and the spell script below chooses from a list holding
                // only earthBolt, so every cast uses that spell.
                uses(CombatTypes.magic)

                "spells" += RandomSpellSelect(listOf("earthBolt"))
                "combat" += AberrantSpectreCombat(Modifier("variant", 1.3), 1000)
            }
        }

        // The item lambda and the bound entityType::get reference are both passed unevaluated, so
        // neither the gauntlets stack nor the entity type is looked up until the callee invokes
        // them.
        addMonsterWithTask(
                "aberrantSpectre",
                "Aberrant Spectres",
                1.0,
                113,
                { ItemLibrary.Metal.bronze.gauntlets.stack },
                EntityLibrary.aberrantSpectre.entityType::get,
                60,
                listOf(Combat(65))
        )

        drops {
            primary {
                // Ectoplasm is the only primary entry, so its weight of 1 makes it the certain
                // primary pick.
                ItemLibrary.ectoplasm.get().weighted(1f)
            }

            secondary {
                ItemLibrary.CombinationStaves.lava(ItemLibrary.Wood.oak).weighted(1f)
                ItemLibrary.Metal.steel.hatchet.weighted(3f)

                ItemLibrary.Metal.mithril.shield.weighted(1f)
                ItemLibrary.Metal.adamant.legsTable.weighted(1f)
                ItemLibrary.Metal.rune.fullHelmet.weighted(1f)

                "mob.grimyHerbs".drops(1, 2).weighted(66f)
                "mob.grimyHerbs".drops(3).weighted(12f)
                ItemLibrary.coin.drops(460).weighted(18f)
                "mob.herbSeeds".weighted(19f)
                "mob.gems".weighted(5f)
                "mob.undead".weighted(1f)
            }
        }
    }

    companion object {
        /**
         * Keyed by "aberrant_spectre" and shared through the companion, this one instance is the
         * value basicDrops receives in setup.
         */
        val drops = BasicDrops("aberrant_spectre")
    }
}
