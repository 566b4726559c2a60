package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.ItemJewelry
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

/**
 * Context passed to charm events.
 *
 * @param entity The entity the charm belongs to
 * @param power The power of the charm
 * @param source The stack of the charm
 */
data class CharmEventContext(val entity: LivingEntity, val power: Double, val source: ItemStack) {
    /**
     * Attempts to use charges from the charm.
     *
     * @param charges Number of charges to use
     * @return the result of [ItemJewelry.useCharges] for the charm stack
     */
    fun useCharges(charges: Int): Boolean {
        return ItemJewelry.useCharges(source, charges, entity)
    }
}
