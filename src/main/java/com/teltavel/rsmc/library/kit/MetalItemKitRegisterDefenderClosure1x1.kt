/*
 * Each invoke builds the defender from the register's shared melee properties and the bar as read
 * at that moment. It is tinted with the tool colour and has requiredResources set to 3.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemDecoratableMeleeWeapon
import com.teltavel.rsmc.item.requiredResources
import com.teltavel.rsmc.library.tint

internal class MetalItemKitRegisterDefenderClosure1x1(private val registrar: MetalItemKitRegisterClosure) : () -> ItemDecoratableMeleeWeapon {
    override fun invoke(): ItemDecoratableMeleeWeapon =
        ItemDecoratableMeleeWeapon(registrar.meleeWeaponProps, registrar.bar.get()).tint(registrar.toolColor).apply { requiredResources = 3 }
}
