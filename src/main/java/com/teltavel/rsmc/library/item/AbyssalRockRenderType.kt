/*
 * Lazy lambda that ItemLibraryAbyssalRockClosure hands to renderType; it calls
 * RenderType.m_110457_.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.client.renderer.RenderType

internal val AbyssalRockRenderType = {
    RenderType.m_110457_()
}
