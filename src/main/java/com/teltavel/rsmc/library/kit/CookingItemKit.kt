/*
 * Registers a raw and a cooked item under ids built by passing raw_ or cooked_ plus the name
 * through getName; only the cooked item gets the healing amount and the cooked-food tint.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.healing
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.Props
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

class CookingItemKit(name: String, healing: Float, getName: (String) -> String) {

    val raw get() = register.raw.get()
    val cooked get() = register.cooked.get()

    private val register = object {
        val raw = ItemLibrary.item(getName("raw_$name")) {
            Item(Props.cooking)
        }

        // Healing is set on the new Item before tinting, inside the registration factory.
        val cooked = ItemLibrary.item(getName("cooked_$name")) {
            Item(Props.cooking).also {
                it.healing = healing
            }.tint(Colors.cookedFood)
        }

    }

}
