/*
 * Lazy lambda that ItemLibraryAbyssalPassageClosure hands to renderType; it calls
 * RenderType.m_110457_.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.client.renderer.RenderType

internal val AbyssalPassageRenderType = {
    RenderType.m_110457_()
}
