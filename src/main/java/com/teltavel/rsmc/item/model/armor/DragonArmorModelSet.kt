/*
 * Supplies the dragon renderer for each armor slot by pairing a texture path with a model lambda
 * from ArmorModels. Five slots use DragonEquipmentRenderer; skirt, platelegs and gloves use
 * DecoratedEquipmentRenderer over generic models.
 */
package com.teltavel.rsmc.item.model.armor

import com.teltavel.rsmc.item.equipment.DecoratedEquipmentRenderer
import com.teltavel.rsmc.item.equipment.DragonEquipmentRenderer

object DragonArmorModelSet : EquipmentRendererSet {
    /**
     * Skirt draws the generic legs model, not the platelegs one, under its own dragon texture.
     */
    override val skirt: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("dragon/skirt", { ArmorModels.Generic.legs })


    override val platelegs: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer(
        "dragon/legs",
        { ArmorModels.Generic.platelegs }
    )
    /**
     * Each DragonEquipmentRenderer takes its slot texture plus the shared dragon/detail texture.
     */
    override val boots: DragonEquipmentRenderer = DragonEquipmentRenderer("dragon/boots", "dragon/detail",
        { ArmorModels.Dragon.dragonBoots }
    )
    override val chainmail: DragonEquipmentRenderer = DragonEquipmentRenderer("dragon/chainbody", "dragon/detail",
        { ArmorModels.Dragon.dragonChainbody }
    )
    override val platebody: DragonEquipmentRenderer = DragonEquipmentRenderer("dragon/platebody", "dragon/detail",
        { ArmorModels.Dragon.dragonPlatebody }
    )
    override val helm: DragonEquipmentRenderer =
        DragonEquipmentRenderer("dragon/helm", "dragon/detail", { ArmorModels.Dragon.dragonHelm })

    override val full_helm: DragonEquipmentRenderer =
        DragonEquipmentRenderer("dragon/full_helm", "dragon/detail", { ArmorModels.Dragon.dragonFullHelm })
    /**
     * Gloves use the same metal/gloves texture as GenericArmorModelSet.
     */
    override val gloves: DecoratedEquipmentRenderer =
        DecoratedEquipmentRenderer("metal/gloves", { ArmorModels.Generic.gloves })
}
