/*
 * Supplies the render layer RenderType.m_110457_ for a herb's plant block.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.client.renderer.RenderType

internal object HerbItemKitRegisterPlantClosure1x1x1 : () -> RenderType {
    override fun invoke(): RenderType = RenderType.m_110457_()
}
