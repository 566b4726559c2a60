/*
 * Returns ArmorModels.Generic.platebody on each invoke, so callers get whatever that property
 * holds instead of a newly built model.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.model.armor.ArmorModels
import net.minecraft.client.model.HumanoidModel

internal object ItemLibraryThirdAgeChestplateClosure1x1 : () -> HumanoidModel<*> {
    override fun invoke(): HumanoidModel<*> = ArmorModels.Generic.platebody
}
