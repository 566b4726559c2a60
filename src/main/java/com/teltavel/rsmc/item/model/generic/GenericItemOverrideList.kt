package com.teltavel.rsmc.item.model.generic

import net.minecraft.client.resources.model.BakedModel
import net.minecraft.resources.ResourceLocation

// The baked models of the generic plugin items, dropped when the plugins reload
object GenericItemOverrideList {
    private val models = HashMap<ResourceLocation, BakedModel>()

    fun clearModels() = models.clear()
}
