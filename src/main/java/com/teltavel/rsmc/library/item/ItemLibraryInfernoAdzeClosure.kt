/*
 * Builds the inferno adze from ItemLibrary.infernoAdzeTier, limited to one per stack. It carries
 * an ADZE harvest tool at the tier's m_6604_() value and the union of the default axe and pickaxe
 * tool actions.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.item.ItemInfernoAdze
import net.minecraft.world.level.material.Material
import net.minecraftforge.common.ToolActions

internal object ItemLibraryInfernoAdzeClosure : () -> ItemInfernoAdze {
    override fun invoke(): ItemInfernoAdze {
        val tier = ItemLibrary.infernoAdzeTier
        // The adze cuts like a hatchet and mines like a pickaxe
        val materials = arrayOf(
            Material.f_76320_, Material.f_76300_, ItemLibrary.hardWood,
            Material.f_76278_, Material.f_76279_, Material.f_76276_, Material.f_76316_
        )
        // The trailing predicate accepts a block state only when its m_60767_() is one of the
        // seven entries in materials, found by a linear search of the array.
        return ItemInfernoAdze(
            tier,
            Props.tools.m_41487_(1),
            HarvestTool(HarvestTool.Type.ADZE, tier.m_6604_()),
            ToolActions.DEFAULT_AXE_ACTIONS + ToolActions.DEFAULT_PICKAXE_ACTIONS
        ) { state -> state.m_60767_() in materials }
    }
}
