/*
 * Turns an entity texture into the render type built by RenderType.m_110473_; the object keeps no
 * state.
 */
package com.teltavel.rsmc.library.entity

import net.minecraft.client.renderer.RenderType
import net.minecraft.resources.ResourceLocation

// The spectre is drawn see-through
internal object EntityLibraryAberrantSpectreClosure : (ResourceLocation) -> RenderType {
    override fun invoke(texture: ResourceLocation): RenderType = RenderType.m_110473_(texture)
}
