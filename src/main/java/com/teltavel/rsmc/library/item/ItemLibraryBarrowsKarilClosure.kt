/*
 * Supplies a factory that, on each call, builds a projectile launcher from the shared Barrows
 * properties, set to bolt-rack projectiles, a 2.5f argument and crossbow attack timing.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemProjectileLauncher
import com.teltavel.rsmc.item.ProjectileType
import com.teltavel.rsmc.skill.combat.AttackTimes
import net.minecraft.world.item.Item

internal val ItemLibraryBarrowsKarilClosure: () -> Item = {
    ItemProjectileLauncher(
        ItemLibrary.barrowsProps,
        ProjectileType.BOLT_RACK,
        2.5f,
        AttackTimes.CROSSBOW
    )
}
