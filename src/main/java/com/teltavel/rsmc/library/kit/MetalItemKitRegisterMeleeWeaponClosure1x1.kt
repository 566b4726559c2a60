/*
 * Supplies a melee weapon built from the registrar's shared weapon properties and its bar, tinted
 * through a color delegate and given a required resource count.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemDecoratableMeleeWeapon
import com.teltavel.rsmc.item.requiredResources
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.library.tint

internal class MetalItemKitRegisterMeleeWeaponClosure1x1(
    private val registrar: MetalItemKitRegisterClosure,
    private val color: ItemColorDelegate,
    private val requiredResources: Int
) : () -> ItemDecoratableMeleeWeapon {
    override fun invoke(): ItemDecoratableMeleeWeapon {
        // The bar's value is read only when invoke runs, so it must be available by then; also
        // returns the same weapon after setting the count.
        return ItemDecoratableMeleeWeapon(registrar.meleeWeaponProps, registrar.bar.get()).tint(color).also {
            it.requiredResources = requiredResources
        }
    }
}
