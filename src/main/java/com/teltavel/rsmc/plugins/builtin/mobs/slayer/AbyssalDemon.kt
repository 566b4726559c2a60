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
        val drops = BasicDrops("abyssal_demon")
    }

    override fun setup() {
        addMonsterWithTask("abyssalDemons", "Abyssal Demons", 1.0, 124, ItemLibrary::infernalAshes, EntityLibrary.abyssalDemon.entityType::get, 85, listOf(Combat(85)))

        MobVariants.builtin {
            val entityType = EntityLibrary.abyssalDemon.entityType
            val name = entityType.id.m_135815_()

            set(name, MobVariants.Builder().apply {

                level(Skills.CONSTITUTION, 150)
                level(Skills.ATTACK, 97)
                level(Skills.STRENGTH, 67)
                level(Skills.DEFENCE, 135)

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

            invoke(primary) {
                weighted(
                    ItemLibrary.smallAshes.get().getItem(125 * 0.5, EntityLibrary.abyssalDemon.entityType.get(), Colors.gray.dark), 1.0f
                )
            }

            invoke(secondary) {
                weighted(ItemLibrary.abyssalWhip.get().drops(trim = true), 0.25f)

                weighted(ItemLibrary.Metal.black.sword, 4.0f)
                weighted(ItemLibrary.Metal.steel.battleaxe, 3.0f)
                weighted(ItemLibrary.Metal.black.hatchet, 2.0f)
                weighted(ItemLibrary.Metal.mithril.shield, 1.0f)
                weighted(ItemLibrary.Metal.rune.chainmail, 1.0f)
                weighted(ItemLibrary.Metal.rune.helmet, 1.0f)
                weighted(ItemLibrary.Metal.adamant.bar, 2.0f)

                weighted(ItemLibrary.Rune.air.rune.drops(50), 8.0f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(10), 6.0f)
                weighted(ItemLibrary.Rune.blood.rune.drops(7), 4.0f)
                weighted(ItemLibrary.Rune.law.rune.drops(3), 1.0f)

                weighted(ItemLibrary.Rune.cosmic.talisman, 1.0f)
                weighted(ItemLibrary.Rune.chaos.talisman, 1.0f)

                weighted(ItemLibrary.runeEssence.get().noted(60), 5.0f)

                weighted(ItemLibrary.coin.drops(132), 31.0f)
                weighted(ItemLibrary.coin.drops(220), 9.0f)
                weighted(ItemLibrary.coin.drops(30), 7.0f)
                weighted(ItemLibrary.coin.drops(44), 6.0f)
                weighted(ItemLibrary.coin.drops(460), 1.0f)

                weighted(ItemLibrary.Potion.dose3.get().makePotion(ItemLibrary.Fruit.banana.liquid, ItemLibrary.Herb.kwuarm.clean, ItemLibrary.Berry.whiteberry.harvest), 1.0f)

                weighted(ItemLibrary.Fish.lobster.getSpirits(2), 2.0f)

                weighted("mob.grimyHerbs", 19.0f)
                weighted("mob.rare", 2.0f)
                weighted("mob.gems", 5.0f)
                weighted("mob.demon", 4.0f)
            }
        }
    }

}
