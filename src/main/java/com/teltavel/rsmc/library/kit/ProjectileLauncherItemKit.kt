/*
 * Registers an unstrung and a strung version of one launcher item, both tinted with the same color
 * delegate and named through getName. Only the strung version is a launcher, built from the given
 * uses, projectile type, velocity and attack time.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemDecoratableProjectileLauncher
import com.teltavel.rsmc.item.ProjectileType
import com.teltavel.rsmc.item.requiredResources
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.Props
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

class ProjectileLauncherItemKit(
    name: String,
    maxUses: Int,
    projectileType: ProjectileType,
    velocity: Float,
    attackTime: Int,
    colorDelegate: ItemColorDelegate,
    getName: (String) -> String,
) {

    /**
     * Because register is private, its anonymous object type stays visible inside the class, so
     * the getters below can reach its members.
     */
    private val register = object {
        // With name "shortbow", getName receives "unstrung_shortbow".
        val unstrung = ItemLibrary.item(getName("unstrung_$name")) {
            Item(Props.fletching).tint(colorDelegate)
        }

        val strung = ItemLibrary.item(getName(name)) {
            ItemDecoratableProjectileLauncher(
                ItemGroups.rangedWeapons.props.m_41503_(maxUses).setNoRepair(),
                projectileType,
                velocity,
                attackTime
            )
                .tint(colorDelegate)
                .apply {
                    requiredResources = 3
                }
        }
    }

    /**
     * Each read calls get() on the registry object and does not cache the item.
     */
    val unstrung get() = register.unstrung.get()
    val strung get() = register.strung.get()
}
