/*
 * Renders neck jewelry as string, metal and gem layers over the generic jewelry model. Without
 * stringColor the string layer is the shared indexed one; with a color it wraps the same
 * neck_string texture in a BasicTextureLayer carrying that color.
 */
package com.teltavel.rsmc.item.equipment

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.equipment.layer.BasicTextureLayer
import com.teltavel.rsmc.item.equipment.layer.IndexedColorLayer
import com.teltavel.rsmc.item.equipment.layer.TextureLayer
import com.teltavel.rsmc.item.model.armor.ArmorModels
import net.minecraft.client.model.HumanoidModel
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

class NeckJewelryRenderer(
    stringColor: Int? = null
) : EquipmentRenderer {
    /**
     * NeckJewelryRenderer(0x00FF00) yields a colored string layer, metal, gem;
     * NeckJewelryRenderer() yields string, metal, gem, where metal shares index 1 with string.
     */
    override val layers: List<TextureLayer> = listOf(
        if (stringColor != null)
            BasicTextureLayer(neckLocation, stringColor)
        else
            string,
        metal,
        gem
    )

    @Suppress("UNCHECKED_CAST")
    override fun <A : HumanoidModel<*>> getArmorModel(
        entity: LivingEntity,
        stack: ItemStack,
        slot: RSMCEquipmentSlot
    ): A? =
        ArmorModels.Generic.jewelry as A


    /**
     * Private to this class, so all instances share these layer objects, built once when the
     * companion loads.
     */
    companion object {
        @Deprecated("")
        private val neckLocation = ResourceLocation("rsmc", "textures/models/armor/jewelry/neck_string.png")
        @Deprecated("")
        private val string = IndexedColorLayer(
            neckLocation,
            1
        )
        @Deprecated("")
        private val metal = IndexedColorLayer(
            ResourceLocation("rsmc", "textures/models/armor/jewelry/neck_metal.png"),
            1
        )
        @Deprecated("")
        private val gem = IndexedColorLayer(
            ResourceLocation("rsmc", "textures/models/armor/jewelry/neck_gem.png"),
            2
        )
    }
}
