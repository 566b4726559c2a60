/*
 * Describes dragon armor rendering as four texture layers derived from two texture names, plus a
 * model from a supplied factory; the layers are built once per instance, while the factory runs on
 * every getArmorModel call.
 */
package com.teltavel.rsmc.item.equipment

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.equipment.layer.BasicTextureLayer
import com.teltavel.rsmc.item.equipment.layer.DecorationColorLayer
import com.teltavel.rsmc.item.equipment.layer.IndexedColorLayer
import com.teltavel.rsmc.item.equipment.layer.TextureLayer
import net.minecraft.client.model.HumanoidModel
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

class DragonEquipmentRenderer(
    armorTexture: String,
    detailTexture: String,
    private val getArmorModel: () -> HumanoidModel<*>
) : EquipmentRenderer {
    /**
     * List order is base (index 0), detail, trim (1), crest (2); armorTexture "steel" would give
     * textures/models/armor/steel_base.png, steel_trim.png and steel_crest.png.
     */
    override val layers: List<TextureLayer> = listOf(
        IndexedColorLayer(
            ResourceLocation("rsmc", "textures/models/armor/${armorTexture}_base.png"),
            0
        ),
        BasicTextureLayer(
            ResourceLocation("rsmc", "textures/models/armor/$detailTexture.png")
        ),
        DecorationColorLayer(
            ResourceLocation("rsmc", "textures/models/armor/${armorTexture}_trim.png"),
            1
        ),
        DecorationColorLayer(
            ResourceLocation("rsmc", "textures/models/armor/${armorTexture}_crest.png"),
            2
        )
    )

    /**
     * The zero-argument call resolves to the constructor lambda, not back into this method; the
     * unchecked cast only fails where the caller uses a mismatched A.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <A : HumanoidModel<*>> getArmorModel(
        entity: LivingEntity,
        stack: ItemStack,
        slot: RSMCEquipmentSlot
    ): A =
        getArmorModel() as A
}
