/*
 * Acts as a HumanoidModel supplier for the third-age platelegs, and each call returns
 * ArmorModels.Generic.platelegs.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.model.armor.ArmorModels
import net.minecraft.client.model.HumanoidModel

internal object ThirdAgePlatelegsModel: () -> HumanoidModel<*> {
    override fun invoke(): HumanoidModel<*> {
        return ArmorModels.Generic.platelegs
    }
}
