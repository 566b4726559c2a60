package com.teltavel.rsmc.plugins.builtin.mobs.end

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class EnderDragon: BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            val entity = EntityType.ENDER_DRAGON
            val builder = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 140)
                level(Skills.ATTACK, 130)
                level(Skills.STRENGTH, 130)
                level(Skills.DEFENCE, 130)
                bonus(EquipmentStats.stab.defence, 50)
                bonus(EquipmentStats.slash.defence, 70)
                bonus(EquipmentStats.crush.defence, 70)
                bonus(EquipmentStats.magic.defence, 60)
                bonus(EquipmentStats.ranged.defence, 50)
                basicDrops(drops)
            }
            val name = entity.registryName!!.path
            set(name, builder.getVariant(name, listOf(entity)))
        }

        drops {
            primary {
                weighted(ItemLibrary.largeBones.get().getItem(72.0, EntityType.ENDER_DRAGON), 1f)
            }

            secondary {
                ItemLibrary.Metal.let { metal ->
                    weighted(metal.mithril.greatsword, 4f)
                    weighted(metal.mithril.hatchet, 3f)
                    weighted(metal.mithril.battleaxe, 3f)
                    weighted(metal.rune.dart.drops(8), 3f)
                    weighted(metal.mithril.javelin.drops(20), 1f)
                    weighted(metal.mithril.shield, 1f)
                    weighted(metal.adamant.chestplate, 1f)
                    weighted(metal.rune.sword, 1f)
                    weighted(metal.rune.arrow.drops(4), 8f)
                    weighted(metal.dragon.javelinHead.drops(10), 10f)
                    weighted(metal.adamant.bar, 1f)
                }

                ItemLibrary.Rune.let { rune ->
                    weighted(rune.law.rune.drops(4), 5f)
                    weighted(rune.blood.rune.drops(2), 4f)
                    weighted(rune.death.rune.drops(5), 3f)
                }

                ItemLibrary.coin.let { coin ->
                    weighted(coin.drops(196), 40f)
                    weighted(coin.drops(66), 29f)
                    weighted(coin.drops(330), 10f)
                    weighted(coin.drops(690), 1f)
                }

                weighted(Items.CAKE, 3f)
                weighted("mob.grimyHerbs", 2f)
                weighted("mob.gems", 5f)
            }
        }
    }

    companion object {
        val drops = BasicDrops("ender_dragon")
    }
}
