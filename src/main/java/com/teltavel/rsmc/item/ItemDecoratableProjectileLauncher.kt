/*
 * Projectile launcher that supports decoration, reporting a fixed base item and migrating
 * decoration tags whenever m_142312_ receives a tag.
 */
package com.teltavel.rsmc.item

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class ItemDecoratableProjectileLauncher(
    properties: Properties, projectileType: ProjectileType,
    velocity: Float, attackTime: Int, private val baseItem: Item = Items.f_41852_
) : ItemProjectileLauncher(properties, projectileType, velocity, attackTime),
    DecoratableItem {
    /**
     * Re-declared as an overriding property that holds the constructor's velocity.
     */
    override val velocity: Float = velocity

    /**
     * Items.f_41852_ is used when no base item is passed.
     */
    override fun getBaseItem(stack: ItemStack): Item = baseItem

    override fun m_142312_(tag: CompoundTag) {
        tag.migrateDecorationTags()
    }
}
