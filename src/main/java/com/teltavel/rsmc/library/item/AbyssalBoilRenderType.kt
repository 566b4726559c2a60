/*
 * Defers the RenderType.m_110457_ call until the lambda is invoked.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.client.renderer.RenderType

internal val AbyssalBoilRenderType = {
    RenderType.m_110457_()
}
