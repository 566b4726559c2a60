/*
 * Defines the ender dragon as a builtin mob variant and fills in its drop table. The variant gets
 * fixed combat levels and per-style defence bonuses. The single `drops` instance in the companion
 * object is attached to the variant builder and is also the table whose primary and secondary
 * entries are declared afterwards, so both refer to the same object.
 */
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
            // Levels and defence bonuses are set on a fresh builder, and `basicDrops(drops)` links
            // it to the shared table declared below.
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
            // The `!!` throws if the entity type has no registry name; the path serves as both the
            // registration key and the variant name.
            val name = entity.registryName!!.path
            set(name, builder.getVariant(name, listOf(entity)))
        }

        drops {
            primary {
                // This is the only primary entry, so its weight of 1 has nothing to compete
                // against.
                ItemLibrary.largeBones.get().getItem(72.0, EntityType.ENDER_DRAGON).weighted(1f)
            }

            // Secondary weights in this block total 138 (36 metal, 12 runes, 80 coins, 10 misc); a
            // stack's weight counts only relative to that sum.
            secondary {
                ItemLibrary.Metal.let { metal ->
                    metal.mithril.greatsword.weighted(4f)
                    metal.mithril.hatchet.weighted(3f)
                    metal.mithril.battleaxe.weighted(3f)
                    metal.rune.dart.drops(8).weighted(3f)
                    metal.mithril.javelin.drops(20).weighted(1f)
                    metal.mithril.shield.weighted(1f)
                    metal.adamant.chestplate.weighted(1f)
                    metal.rune.sword.weighted(1f)
                    metal.rune.arrow.drops(4).weighted(8f)
                    metal.dragon.javelinHead.drops(10).weighted(10f)
                    metal.adamant.bar.weighted(1f)
                }

                ItemLibrary.Rune.let { rune ->
                    rune.law.rune.drops(4).weighted(5f)
                    rune.blood.rune.drops(2).weighted(4f)
                    rune.death.rune.drops(5).weighted(3f)
                }

                // The same coin item appears four times with different stack sizes, each carrying
                // its own weight.
                ItemLibrary.coin.let { coin ->
                    coin.drops(196).weighted(40f)
                    coin.drops(66).weighted(29f)
                    coin.drops(330).weighted(10f)
                    coin.drops(690).weighted(1f)
                }

                Items.CAKE.weighted(3f)
                "mob.grimyHerbs".weighted(2f)
                "mob.gems".weighted(5f)
            }
        }
    }

    companion object {
        /**
         * A single shared instance, read both by the variant builder and by the `drops` block in
         * `setup`.
         */
        val drops = BasicDrops("ender_dragon")
    }
}
