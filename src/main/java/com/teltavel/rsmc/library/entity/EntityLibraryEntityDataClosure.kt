/*
 * Turns a texture into the render type built by RenderType.m_110452_, using one shared instance
 * with no state.
 */
package com.teltavel.rsmc.library.entity

import net.minecraft.client.renderer.RenderType
import net.minecraft.resources.ResourceLocation

internal object EntityLibraryEntityDataClosure : (ResourceLocation) -> RenderType {
    override fun invoke(texture: ResourceLocation): RenderType = RenderType.m_110452_(texture)
}
