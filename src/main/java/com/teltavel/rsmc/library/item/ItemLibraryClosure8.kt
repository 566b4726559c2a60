/*
 * Registers the library's vial of water as a herblore liquid, with a herblore requirement, two
 * numeric settings and the water liquid colour.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.herblore.data.Liquids

val ItemLibraryClosure8: Liquids.(Map<String, Any?>) -> Unit = a@{
    addItem(
            ItemLibrary.vialOfWater.get(),
            SkillRequirements().require(Skills.HERBLORE, 0, 50.0),
            1,
            0.0,
            Colors.Liquid.water
    )
}
