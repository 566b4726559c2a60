/*
 * A singleton function object that builds a ZamorakArmorModel from a baked ModelPart, for any
 * (ModelPart) -> model factory slot.
 */
package com.teltavel.rsmc.item.model.armor

import com.teltavel.rsmc.item.model.armor.godwars.ZamorakArmorModel

import net.minecraft.client.model.geom.ModelPart

internal object ArmorModelsGodWarsZamorakClosure : (ModelPart) -> ZamorakArmorModel {
    override fun invoke(part: ModelPart): ZamorakArmorModel = ZamorakArmorModel(part)
}
