/*
 * Builds the return portal for runecrafting ruins: a fully lit, non-occluding portal block that
 * cannot be mined. Its lambda asks RuinsLocator for the ruins matching the given world and current
 * value. The block is then tinted with the ruins portal colour and rendered translucent.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.block.BlockReturnPortal
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.world.runecrafting.RuinsLocator
import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

internal object ItemLibraryRuinsReturnPortalClosure : () -> BlockReturnPortal {
    override fun invoke(): BlockReturnPortal {
        // A destroy time of -1 makes the block unbreakable, and 10000 blast resistance keeps
        // explosions from removing it.
        return BlockReturnPortal(
            BlockBehaviour.Properties.of(Material.PORTAL)
                .lightLevel { 15 }
                .strength(-1f, 10000f)
                .noOcclusion()
        ) { world, current ->
            RuinsLocator.findRuinsForLevel(
                world,
                current
            )
        }.tint(Colors.ruinsPortal).renderType { RenderType.translucent() }
    }
}
