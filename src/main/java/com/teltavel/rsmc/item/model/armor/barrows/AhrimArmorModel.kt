/*
 * Uses BaseCustomArmorModel's shared layer definition unchanged and passes the deformation
 * straight through, so any change there also changes this armour.
 */
package com.teltavel.rsmc.item.model.armor.barrows

import com.teltavel.rsmc.item.model.armor.BaseCustomArmorModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.LayerDefinition

// Ahrim's armour on the plain armour geometry
class AhrimArmorModel(root: ModelPart) : BaseCustomArmorModel(root) {
    companion object {
        fun createLayerDefinition(def: CubeDeformation): LayerDefinition = BaseCustomArmorModel.createLayerDefinition(def)
    }
}
