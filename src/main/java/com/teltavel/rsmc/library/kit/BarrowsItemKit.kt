/*
 * Registers four items for each name under item_barrows_<name>_ keys: the supplied weapon and
 * three armour pieces that share props. The head and body draw models().main and the legs draw
 * models().legs. The getters read each RegistryObject on every access, so they, items and
 * hasFullSet need registration to be complete.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.equipment.UndecoratedEquipmentRenderer
import com.teltavel.rsmc.item.model.armor.BarrowsArmorModels
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.client.model.HumanoidModel
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.Item

/**
 * The weapon and armour of one Barrows brother; [setup] adds its equipment details.
 */
class BarrowsItemKit(
    props: Item.Properties,
    name: String,
    weapon: () -> Item,
    models: () -> BarrowsArmorModels,
    setup: (BarrowsItemKit) -> Unit
) : ItemKit(name, 1f) {
    /**
     * An anonymous object holds the four registry entries, which are created in declaration order
     * while the kit is built, before the init block runs.
     */
    private val register = object {
        val weapon = ItemLibrary.item("item_barrows_${name}_weapon", weapon)
        // models() is not called here; it runs only when the renderer invokes this lambda.
        val head = armor("head", RSMCEquipmentSlot.HEAD) { models().main }
        val body = armor("body", RSMCEquipmentSlot.CHEST) { models().main }
        val legs = armor("legs", RSMCEquipmentSlot.LEGS) { models().legs }

        private fun armor(piece: String, slot: RSMCEquipmentSlot, model: () -> HumanoidModel<*>) =
            ItemLibrary.item("item_barrows_${name}_$piece") {
                // The renderer's name is built as "barrows/" plus the kit name, so every piece of
                // a kit shares it.
                ItemUndecoratableArmor(props, slot, UndecoratedEquipmentRenderer("barrows/$name", getArmorModel = model))
            }
    }

    val weapon: Item get() = register.weapon.get()
    val head: Item get() = register.head.get()
    val body: Item get() = register.body.get()
    val legs: Item get() = register.legs.get()
    val items: Array<Item> get() = arrayOf(weapon, head, body, legs)

    // The whole set is worn and the weapon held
    fun hasFullSet(entity: LivingEntity) =
        entity.m_6844_(EquipmentSlot.HEAD).m_41720_() == head &&
        entity.m_6844_(EquipmentSlot.CHEST).m_41720_() == body &&
        entity.m_6844_(EquipmentSlot.LEGS).m_41720_() == legs &&
        entity.m_21205_().m_41720_() == weapon

    /**
     * setup receives the kit while construction is still underway; register is already set, since
     * it is declared before this block.
     */
    init {
        setup(this)
    }
}
