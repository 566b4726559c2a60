/*
 * Holds the loaded SlayerMonster entries keyed by EntityType, read from the "slayerMonsters" data
 * as SlayerMonster.Def.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.entityType
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.KeyValueDataManager
import net.minecraft.world.entity.EntityType

object SlayerMonsters : KeyValueDataManager<EntityType<*>, SlayerMonster>(
    "slayerMonsters",
    SlayerMonster.Def::class
) {
    /**
     * Always declares ItemVariants as the sole dependency, whatever list is passed in.
     */
    override fun getDependencies(list: List<DataManager<*>>): List<ItemVariants> {
        return listOf(ItemVariants)
    }

    /**
     * Together with getKeyAsString, this converts keys to and from the entity's registry name.
     */
    override fun getKeyFromString(key: String): EntityType<*>? {
        return key.entityType
    }

    override fun getKeyAsString(key: EntityType<*>): String {
        return key.registryName.toString()
    }
}
