/*
 * Registers mining break actions: three ore blocks with rising requirements, then one identical
 * quarry action for each block in the library's quarry collection.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.level.block.Blocks

val ItemLibraryClosure6: SkillActions.(Map<String, Any?>) -> Unit = action@{
    ItemLibrary.apply {
        breakBlock(essenceOre.get(), "mining.ore") { req(Skills.MINING, 0, 5.0) }
        breakBlock(gemOre.get(), "mining.ore") { req(Skills.MINING, 40, 64.75) }
        breakBlock(Blocks.f_50331_, "mining.ore") { req(Skills.MINING, 45, 70.0) }
        // An empty quarry collection adds no quarry actions.
        quarryBlocks.forEach { b ->
            breakBlock(b, "mining.quarry") {
                req(Skills.MINING, 0, 1.0)
            }
        }
    }
}
