/*
 * Registers a tinted seven-piece kit (boots, legs, body, head, gloves, shield, cape) through
 * ItemLibrary as soon as an instance is built, with every piece sharing one color delegate, one
 * Item.Properties and one base-item supplier. The five worn pieces go through the armor helper,
 * which picks a renderer from the renderer set; the shield and cape are built directly.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemCape
import com.teltavel.rsmc.item.ItemDecoratableMeleeWeapon
import com.teltavel.rsmc.item.equipment.EquipmentRenderer
import com.teltavel.rsmc.item.model.armor.EquipmentRendererSet
import com.teltavel.rsmc.item.requiredResources
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item
import net.minecraftforge.registries.RegistryObject

class StandardArmorSet(
    private val color: ItemColorDelegate,
    private val props: Item.Properties,
    private val baseItem: () -> Item,
    private val renderers: EquipmentRendererSet,
    capeTexture: String,
    nameGenerator: (String) -> String
) {
    /**
     * Filled during construction, so capeTexture and nameGenerator are only needed here and are
     * not kept as fields.
     */
    private val register = object {
        // The number is each piece's requiredResources (boots 4, body 8), and the lambda picks
        // that slot's renderer from the set.
        val boots = armor(nameGenerator(BOOTS), RSMCEquipmentSlot.FEET, 4) { it.boots }
        val legs = armor(nameGenerator(LEGS), RSMCEquipmentSlot.LEGS, 7) { it.skirt }
        val body = armor(nameGenerator(BODY), RSMCEquipmentSlot.CHEST, 8) { it.chainmail }
        val head = armor(nameGenerator(HEAD), RSMCEquipmentSlot.HEAD, 5) { it.helm }
        val gloves = armor(nameGenerator(GLOVES), RSMCEquipmentSlot.GLOVES, 2) { it.gloves }
        val shield = ItemLibrary.item(nameGenerator(SHIELD)) {
            // baseItem() is called inside the factory, so it is evaluated each time the factory
            // runs, not when the kit is constructed.
            ItemDecoratableMeleeWeapon(props, baseItem()).tint(color).also { it.requiredResources = 5}
        }
        val cape = ItemLibrary.item(nameGenerator(CAPE)) {
            ItemCape(props, baseItem(), capeTexture).tint(color).also { it.requiredResources = 6}
        }
    }

    /**
     * Binds this kit's shared props, base item and color, then hands off to the companion builder.
     */
    fun armor(name: String, slot: RSMCEquipmentSlot, requiredResources: Int, renderer: (EquipmentRendererSet) -> EquipmentRenderer): RegistryObject<ItemArmor> {
        return armor(name, props, slot, baseItem, renderer(renderers), color, requiredResources)
    }

    /**
     * RegistryObject.get() fails until registration has filled the entry, so these getters must
     * not be read before then.
     */
    val boots get() = register.boots.get()
    val legs get() = register.legs.get()
    val body get() = register.body.get()
    val head get() = register.head.get()
    val gloves get() = register.gloves.get()
    val shield get() = register.shield.get()
    val cape get() = register.cape.get()

    companion object {
        fun armor(
            name: String,
            props: Item.Properties,
            slot: RSMCEquipmentSlot,
            baseItem: () -> Item,
            renderer: EquipmentRenderer,
            color: ItemColorDelegate,
            requiredResources: Int
        ): RegistryObject<ItemArmor> {
            // The item is tinted first, then given its resource count.
            return ItemLibrary.item(name) {
                ItemArmor(props, slot, baseItem(), renderer).tint(color).also { it.requiredResources = requiredResources}
            }
        }

        // Suffixes passed to nameGenerator to build each registry name.
        const val BOOTS = "boots"
        const val LEGS = "legs"
        const val BODY = "body"
        const val HEAD = "head"
        const val GLOVES = "gloves"
        const val SHIELD = "shield"
        const val CAPE = "cape"
    }
}
