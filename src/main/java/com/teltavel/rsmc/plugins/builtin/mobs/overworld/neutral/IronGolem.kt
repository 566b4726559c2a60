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
            basicDrops(builder, IronGolem.drops)
            builder.drop("clue.easy", 1 / 128.0)
            val key = entityType.registryName!!.m_135815_()
            this[key] = builder.getVariant(key, listOf(entityType))
        }
        builtin(DropTables) {
            this[IronGolem.drops.primary] = DropTables.Builder().apply {
                weighted(ItemLibrary.Metal.iron.bar.drops(5), 1.0F)
            }.table

            this[IronGolem.drops.secondary] = DropTables.Builder().apply {
                weighted(ItemLibrary.Metal.bronze.bar, 20.0F)
                weighted(ItemLibrary.Metal.iron.bar, 8.0F)
                weighted(ItemLibrary.Metal.steel.bar, 2.0F)
                weighted(ItemLibrary.Metal.iron.storageBlock, 1.0F)
                weighted(ItemLibrary.coin.drops(50, 100), 40.0F)
            }.table
        }
    }

    companion object {
        val drops = BasicDrops("iron_golem")
    }

}
