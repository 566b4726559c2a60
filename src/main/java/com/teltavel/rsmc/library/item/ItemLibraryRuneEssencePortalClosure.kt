/*
 * Creates the portal into the essence dimension given by RuneAltarDimensions. It uses the same
 * unbreakable, light-level-15, non-occluding portal properties as the ruins return portal.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.block.BlockRuneEssencePortal
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.world.runecrafting.RuneAltarDimensions
import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

internal object ItemLibraryRuneEssencePortalClosure : () -> BlockRuneEssencePortal {
    override fun invoke(): BlockRuneEssencePortal {
        // Tint and renderType each return the block, so the chained result is the returned portal.
        // It is rendered translucent with the essence portal colour.
        return BlockRuneEssencePortal(
            BlockBehaviour.Properties.of(Material.PORTAL)
                .lightLevel { 15 }
                .strength(-1f, 10000f)
                .noOcclusion(),
            RuneAltarDimensions.essence
        ).tint(Colors.essencePortal).renderType { RenderType.translucent() }
    }
}
