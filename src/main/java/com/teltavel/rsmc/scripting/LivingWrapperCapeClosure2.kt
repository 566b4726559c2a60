/*
 * Exposes an InventoryEquipment's cape slot as a bound mutable property reference whose get and
 * set read and write that slot.
 */
package com.teltavel.rsmc.scripting

import com.teltavel.rsmc.container.inventory.InventoryEquipment
import kotlin.jvm.internal.MutablePropertyReference0Impl
import net.minecraft.world.item.ItemStack

@Suppress("UNUSED")
internal class LivingWrapperCapeClosure2(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    InventoryEquipment::class.java,
    "cape",
    "getCape()Lnet/minecraft/world/item/ItemStack;",
    0
) {
    override fun get(): Any? {
        return (receiver as InventoryEquipment).cape
    }

    /**
     * A value that is not a non-null ItemStack fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as InventoryEquipment).cape = value as ItemStack
    }
}
