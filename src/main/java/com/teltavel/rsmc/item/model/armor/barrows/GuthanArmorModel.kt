/*
 * Takes BaseCustomArmorModel's common layer definition as it is, passing the given deformation on,
 * so this armour's geometry follows any change made there.
 */
package com.teltavel.rsmc.item.model.armor.barrows

import com.teltavel.rsmc.item.model.armor.BaseCustomArmorModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.LayerDefinition

// Guthan's armour on the plain armour geometry
class GuthanArmorModel(root: ModelPart) : BaseCustomArmorModel(root) {
    companion object {
        fun createLayerDefinition(def: CubeDeformation): LayerDefinition = BaseCustomArmorModel.createLayerDefinition(def)
    }
}
