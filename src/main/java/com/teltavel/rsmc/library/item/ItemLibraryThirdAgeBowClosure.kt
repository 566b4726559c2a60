/*
 * Builds an arrow-firing ItemProjectileLauncher limited to stacks of one in the ranged weapons
 * group. It passes 3.0f as the launcher's float argument and uses shortbow attack timing.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemProjectileLauncher
import com.teltavel.rsmc.item.ProjectileType
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.skill.combat.AttackTimes

internal object ItemLibraryThirdAgeBowClosure : () -> ItemProjectileLauncher {
    override fun invoke(): ItemProjectileLauncher {
        val item = ItemProjectileLauncher(
            ItemGroups.rangedWeapons.props.stacksTo(1),
            ProjectileType.ARROW,
            3.0f,
            AttackTimes.SHORTBOW
        )
        return item
    }
}
