/*
 * Stores construction data by item, loaded from "construction" definitions, and lets code register
 * a block directly.
 */
package com.teltavel.rsmc.skill.construction

import com.teltavel.rsmc.plugins.api.data.ItemValueDataManager
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.level.block.Block

object Constructions : ItemValueDataManager<ConstructionData>("construction", ConstructionData.Def::class) {
    /**
     * Registers a block that needs one Construction level and XP; the short category name gets a
     * prefix, so "misc" becomes guide.construction.category.misc.
     */
    fun Block.addConstruction(level: Int, exp: Double, category: String, nailPower: Int, prefab: Boolean, craftTime: Int = 10) {
        val block = asItem()
        Constructions[block] = ConstructionData(
            requirements = SkillRequirements().require(Skills.CONSTRUCTION, level, exp),
            nailPower = nailPower,
            prefab = prefab,
            craftTime = craftTime,
            category = "guide.construction.category.$category",
            block = block
        )
    }
}
