/*
 * Returns RenderType.m_110457_ only when the lambda itself is invoked.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.client.renderer.RenderType

internal val AbyssalTendrilsRenderType = {
    RenderType.m_110457_()
}
