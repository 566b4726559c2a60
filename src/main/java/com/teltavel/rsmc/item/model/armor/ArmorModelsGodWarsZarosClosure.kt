/*
 * A singleton function object that builds a ZarosArmorModel from a baked ModelPart, for any
 * (ModelPart) -> model factory slot.
 */
package com.teltavel.rsmc.item.model.armor

import com.teltavel.rsmc.item.model.armor.godwars.ZarosArmorModel

import net.minecraft.client.model.geom.ModelPart

internal object ArmorModelsGodWarsZarosClosure : (ModelPart) -> ZarosArmorModel {
    override fun invoke(part: ModelPart): ZarosArmorModel = ZarosArmorModel(part)
}
