/*
 * Stateless selector that returns the main model from a set of armor models, matching the armor
 * closure's model-selector parameter.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.item.model.armor.godwars.GodWarsArmorModels
import net.minecraft.client.model.HumanoidModel

internal object GodWarsKitRegisterBodyClosure1x1 : (GodWarsArmorModels) -> HumanoidModel<*> {
    override fun invoke(armor: GodWarsArmorModels): HumanoidModel<*> {
        return armor.main
    }
}
