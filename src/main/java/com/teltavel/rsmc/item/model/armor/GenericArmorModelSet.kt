/*
 * Gives every armor slot a DecoratedEquipmentRenderer over the ArmorModels.Generic model for that
 * slot, with several slots sharing metal texture paths.
 */
package com.teltavel.rsmc.item.model.armor

import com.teltavel.rsmc.item.equipment.DecoratedEquipmentRenderer

object GenericArmorModelSet : EquipmentRendererSet {

    /**
     * Skirt, helm and chainmail take the alt_ textures, while boots, platebody and full_helm share
     * metal/main.
     */
    override val skirt: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("metal/alt_legs", { ArmorModels.Generic.legs })
    override val helm: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("metal/alt_main", { ArmorModels.Generic.head })
    override val chainmail: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("metal/alt_main", { ArmorModels.Generic.body })
    override val boots: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("metal/main", { ArmorModels.Generic.boots })
    /**
     * Only platelegs uses metal/legs, which differs from the skirt's alt_legs.
     */
    override val platelegs: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("metal/legs", { ArmorModels.Generic.platelegs })
    override val platebody: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("metal/main", { ArmorModels.Generic.platebody })
    override val full_helm: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("metal/main", { ArmorModels.Generic.full_helm})
    /**
     * The model lambdas delay reading ArmorModels until the renderer invokes them.
     */
    override val gloves: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("metal/gloves", { ArmorModels.Generic.gloves })
}
