/*
 * Builds an undecoratable armor item for the given slot when invoked, giving it a renderer whose
 * texture path is "god_wars/<name>/<texture>", for example name "x" and texture "y" give
 * "god_wars/x/y". The renderer's model comes from the supplied selector applied to the kit's armor
 * models.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.equipment.UndecoratedEquipmentRenderer
import com.teltavel.rsmc.item.model.armor.godwars.GodWarsArmorModels
import net.minecraft.client.model.HumanoidModel
import net.minecraft.world.item.Item

internal class GodWarsKitRegisterArmorClosure1x1(
    private val props: Item.Properties,
    private val slot: RSMCEquipmentSlot,
    private val name: String,
    private val texture: String,
    private val getArmorModel: (GodWarsArmorModels) -> HumanoidModel<*>,
    private val kit: GodWarsKit
) : () -> ItemUndecoratableArmor {
    override fun invoke(): ItemUndecoratableArmor {

        return ItemUndecoratableArmor(
            props,
            slot,
            UndecoratedEquipmentRenderer(
                "god_wars/$name/$texture",
            ) { getArmorModel(kit.getArmorModels()) }
        )

    }
}
