/*
 * Base for kits: stores a material name and weight, and derives from the name an rsmc resource
 * location and per-type translation keys.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation

abstract class ItemKit(val materialName: String, val weight: Float){
    val resourceLocation = ResourceLocation("rsmc", materialName)

    fun getDisplayName(type: String) : TranslatableComponent {
        return TranslatableComponent("material.rsmc.$type.$materialName")
    }
}
