package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.item.getStack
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
                drop("clue.hard", 1.0 / 128.0)
                uses(CombatTypes.magic)

                "spells" += RandomSpellSelect(listOf("earthBolt"))
                "combat" += AberrantSpectreCombat(Modifier("variant", 1.3), 1000)
            }
        }

        addMonsterWithTask(
                "aberrantSpectre",
                "Aberrant Spectres",
                1.0,
                113,
                { getStack(ItemLibrary.Metal.bronze.gauntlets) },
                EntityLibrary.aberrantSpectre.entityType::get,
                60,
                listOf(Combat(65))
        )

        drops {
            primary {
                weighted(ItemLibrary.ectoplasm.get(), 1f)
            }

            secondary {
                weighted(
                        ItemLibrary.CombinationStaves.lava(ItemLibrary.Wood.oak),
                        1f
                )
                weighted(ItemLibrary.Metal.steel.hatchet, 3f)

                weighted(ItemLibrary.Metal.mithril.shield, 1f)
                weighted(ItemLibrary.Metal.adamant.legsTable, 1f)
                weighted(ItemLibrary.Metal.rune.fullHelmet, 1f)

                weighted("mob.grimyHerbs".drops(1, 2), 66f)
                weighted("mob.grimyHerbs".drops(3), 12f)
                weighted(ItemLibrary.coin.drops(460), 18f)
                weighted("mob.herbSeeds", 19f)
                weighted("mob.gems", 5f)
                weighted("mob.undead", 1f)
            }
        }
    }

    companion object {
        val drops = BasicDrops("aberrant_spectre")
    }
}
