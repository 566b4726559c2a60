/*
 * Registers the abyssal demon as a slayer monster, then defines its combat variant and drop
 * tables. setup first adds the task entry, then builds a variant keyed by the entity's id name,
 * and finally fills the companion drops table that the variant builder was already given through
 * basicDrops.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.summoningAndTalisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType

class AbyssalDemon : BuiltinPlugin {

    companion object {
        /**
         * Held in the companion, so there is one abyssal_demon table per class rather than one per
         * plugin instance.
         */
        val drops = BasicDrops("abyssal_demon")
    }

    override fun setup() {
        // The reward item and entity are passed as function references, so infernalAshes and the
        // entity's get are read only when invoked. The value 85 is passed both as a plain argument
        // and to the single Combat requirement.
        addMonsterWithTask("abyssalDemons", "Abyssal Demons", 1.0, 124, ItemLibrary::infernalAshes, EntityLibrary.abyssalDemon.entityType::get, 85, listOf(Combat(85)))

        MobVariants.builtin {
            val entityType = EntityLibrary.abyssalDemon.entityType
            // The same name is the key for set and the name given to getVariant, so the
            // registration and the variant stay matched.
            val name = entityType.id.m_135815_()

            set(name, MobVariants.Builder().apply {

                level(Skills.CONSTITUTION, 150)
                level(Skills.ATTACK, 97)
                level(Skills.STRENGTH, 67)
                level(Skills.DEFENCE, 135)

                // Equal bonus of 20 for stab, slash, crush and ranged defence; no magic defence
                // bonus is set in this builder.
                this.bonus(EquipmentStats.stab.defence, 20)
                this.bonus(EquipmentStats.slash.defence, 20)
                this.bonus(EquipmentStats.crush.defence, 20)
                this.bonus(EquipmentStats.ranged.defence, 20)

                meleeType = MeleeType.STAB

                basicDrops(drops)
                summoningAndTalisman()

                // 1 in 128
                drop("clue.elite", 0.0078125)
            }.getVariant(name, listOf(entityType.get())))
        }

        drops.invoke {

            primary {
                // The only primary entry, so its weight of 1.0 makes up the whole primary table;
                // the value passed is 125 * 0.5 = 62.5.
                ItemLibrary.smallAshes.get().getItem(125 * 0.5, EntityLibrary.abyssalDemon.entityType.get(), Colors.gray.dark).weighted(1.0f)
            }

            secondary {
                // Only the whip is announced. The secondary weights sum to 127.25, of which the
                // whip's 0.25 is about one part in 509.
                ItemLibrary.abyssalWhip.get().drops(announce = true).weighted(0.25f)

                ItemLibrary.Metal.black.sword.weighted(4.0f)
                ItemLibrary.Metal.steel.battleaxe.weighted(3.0f)
                ItemLibrary.Metal.black.hatchet.weighted(2.0f)
                ItemLibrary.Metal.mithril.shield.weighted(1.0f)
                ItemLibrary.Metal.rune.chainmail.weighted(1.0f)
                ItemLibrary.Metal.rune.helmet.weighted(1.0f)
                ItemLibrary.Metal.adamant.bar.weighted(2.0f)

                ItemLibrary.Rune.air.rune.drops(50).weighted(8.0f)
                ItemLibrary.Rune.chaos.rune.drops(10).weighted(6.0f)
                ItemLibrary.Rune.blood.rune.drops(7).weighted(4.0f)
                ItemLibrary.Rune.law.rune.drops(3).weighted(1.0f)

                ItemLibrary.Rune.cosmic.talisman.weighted(1.0f)
                ItemLibrary.Rune.chaos.talisman.weighted(1.0f)

                ItemLibrary.runeEssence.get().noted(60).weighted(5.0f)

                // Five coin stacks whose weights sum to 31+9+7+6+1 = 54, the largest share of the
                // secondary table.
                ItemLibrary.coin.drops(132).weighted(31.0f)
                ItemLibrary.coin.drops(220).weighted(9.0f)
                ItemLibrary.coin.drops(30).weighted(7.0f)
                ItemLibrary.coin.drops(44).weighted(6.0f)
                ItemLibrary.coin.drops(460).weighted(1.0f)

                ItemLibrary.Potion.dose3.get().makePotion(ItemLibrary.Fruit.banana.liquid, ItemLibrary.Herb.kwuarm.clean, ItemLibrary.Berry.whiteberry.harvest).weighted(1.0f)

                ItemLibrary.Fish.lobster.getSpirits(2).weighted(2.0f)

                "mob.grimyHerbs".weighted(19.0f)
                "mob.rare".weighted(2.0f)
                "mob.gems".weighted(5.0f)
                "mob.demon".weighted(4.0f)
            }
        }
    }

}
