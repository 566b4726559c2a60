/*
 * Cape item drawn from three texture layers named from texture. The base is coloured by index 0,
 * and the trim and crest by decoration colours. It reports a fixed base item and passes any tag
 * given to m_142312_ through migrateDecorationTags.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.equipment.layer.DecorationColorLayer
import com.teltavel.rsmc.item.equipment.layer.IndexedColorLayer
import net.minecraft.nbt.CompoundTag
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

open class ItemCape(properties: Properties, private val baseItem: Item?, texture: String) : Item(properties), CapeProvider, DecoratableItem {
    /**
     * For example, texture "cape" gives cape_base.png, cape_trim.png and cape_crest.png under
     * rsmc:textures/models/armor/.
     */
    override val layers = listOf(
        IndexedColorLayer(ResourceLocation("rsmc", "textures/models/armor/${texture}_base.png"), 0),
        DecorationColorLayer(ResourceLocation("rsmc", "textures/models/armor/${texture}_trim.png"), 1),
        DecorationColorLayer(ResourceLocation("rsmc", "textures/models/armor/${texture}_crest.png"), 2)
    )

    override fun getBaseItem(stack: ItemStack): Item? = baseItem

    override fun m_142312_(tag: CompoundTag) = tag.migrateDecorationTags()

    /**
     * Enchanted books cannot be applied to capes.
     */
    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
}
