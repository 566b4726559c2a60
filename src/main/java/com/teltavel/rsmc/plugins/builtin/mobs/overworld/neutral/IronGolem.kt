/*
 * Registers the iron golem's data in two builtin steps. The first is a MobVariants entry with
 * combat levels, a rare clue drop and the drop tables named by the companion BasicDrops. The
 * second stores the DropTables contents under that object's primary and secondary keys. Both steps
 * read the same companion object, so the tables the variant names are the ones filled here.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.EntityType

class IronGolem : BuiltinPlugin {

    override fun setup() {
        builtin(MobVariants) {
            val entityType = EntityType.f_20460_
            val builder = MobVariants.Builder()
            builder.level(Skills.CONSTITUTION, 25)
            builder.level(Skills.ATTACK, 20)
            builder.level(Skills.STRENGTH, 20)
            builder.level(Skills.DEFENCE, 20)
            builder.basicDrops(IronGolem.drops)
            // 1 / 128.0 is floating-point division giving 0.0078125; with an integer divisor the
            // result would be 0.
            builder.drop("clue.easy", 1 / 128.0)
            val key = entityType.registryName!!.m_135815_()
            this[key] = builder.getVariant(key, listOf(entityType))
        }
        builtin(DropTables) {
            this[IronGolem.drops.primary] = DropTables.Builder().apply {
                ItemLibrary.Metal.iron.bar.drops(5).weighted(1.0F)
            }.table

            this[IronGolem.drops.secondary] = DropTables.Builder().apply {
                ItemLibrary.Metal.bronze.bar.weighted(20.0F)
                ItemLibrary.Metal.iron.bar.weighted(8.0F)
                ItemLibrary.Metal.steel.bar.weighted(2.0F)
                ItemLibrary.Metal.iron.storageBlock.weighted(1.0F)
                // The secondary weights total 71, so coins at 40 outweigh all the bar entries
                // combined at 31.
                ItemLibrary.coin.drops(50, 100).weighted(40.0F)
            }.table
        }
    }

    companion object {
        val drops = BasicDrops("iron_golem")
    }

}
