/*
 * Keeps ItemVariant objects by string name under the "itemVariants" key, with ItemVariant.Def as
 * its definition type.
 */
package com.teltavel.rsmc.item.plugin.variant

import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.ItemValueDataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.skill.herblore.data.Herbs
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.skill.herblore.data.Liquids

object ItemVariants : StringValueDataManager<ItemVariant>("itemVariants", ItemVariant.Def::class) {

    /**
     * Always reports Herbs, Liquids and Ingredients as dependencies, whatever list is passed in.
     */
    override fun getDependencies(list: List<DataManager<*>>): List<ItemValueDataManager<out PluginObject>> {
        return listOf(Herbs, Liquids, Ingredients)
    }

}
