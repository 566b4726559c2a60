/*
 * Builds a combat drop context for a killed mob and rolls it against its variant's drop tables,
 * returning whatever DropTables.getDrops gives for that list.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.mobvariant.MobVariant
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

// Rolls the variant's drop tables for a kill (no table: null)
internal class EntityEventHandlerEntityDropsGetItemsClosure(
    private val attacker: LivingEntity?,
    private val entity: LivingEntity,
    private val variant: MobVariant,
) : () -> List<ItemStack>? {
    /**
     * With no attacker the killed entity fills that slot itself, so the context's second entity is
     * never null.
     */
    override fun invoke(): List<ItemStack>? =
        DropTables.getDrops(DropTableContext.create(entity, attacker ?: entity, entity.m_21187_(), source = DropSource.COMBAT), variant.drops)
}
