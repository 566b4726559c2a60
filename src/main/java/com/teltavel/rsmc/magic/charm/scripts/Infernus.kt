/*
 * On a successful power-scaled roll during a harvest, this charm replaces iron, silver and gold
 * ore drops with their raw resources and grants smithing experience for them. processOre does the
 * swap for one ore kind and returns its experience, and onHarvest sums those and spends charges
 * only if some was earned.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.OreItemKit
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.library.kit.provider.RawResourceProvider
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.ItemStack

class Infernus(
    val charges: Int,
    val chance: Double
) : CharmScript {
    override fun registerEvents(charm: Charm) {
        charm.set(AutoInjectHarvest::class, this::onHarvest)
    }

    override fun getProperties(): Map<String, Any?> {
        return propMap(::charges, ::chance)
    }

    private fun <T> processOre(
        drops: MutableList<ItemStack>,
        oreKit: OreItemKit, metal: T,
    ) : Double where T : LevelAndExpProvider, T: RawResourceProvider {
        // All stacks of this ore are merged, so stacks of 3 and 2 become one raw resource stack of
        // 5, worth 5 times the metal's experience.
        val ores = drops.filter { it.m_41720_() == oreKit.item }
        if (ores.isEmpty()) {
            return 0.0
        }
        val size = ores.sumOf { it.m_41613_() }
        drops.removeAll(ores)
        drops.add(metal.rawResource.stack(size))
        return size * metal.experience
    }

    private fun onHarvest(context: CharmEventContext, event: AutoInjectHarvest) {
        val player = context.entity

        // Random Chance to trigger
        if (player.m_21187_().nextDouble() >= chance * context.power) {
            // The roll must fall strictly below chance times power, so a chance of 0 never fires.
            return
        }
        val drops = event.drops
        val oresAndMetals = listOf(
            ItemLibrary.Ore.iron to ItemLibrary.Metal.iron,
            ItemLibrary.Ore.silver to ItemLibrary.Crafting.silver,
            ItemLibrary.Ore.gold to ItemLibrary.Crafting.gold,
        )
        val bonusXp = oresAndMetals.sumOf {
            processOre(drops, it.first, it.second)
        }
        // Without any matching ore nothing changed, so no experience is given and no charges are
        // used.
        if (bonusXp <= 0) {
            return
        }
        player.rsmc.skills[Skills.SMITHING].addXP(bonusXp, player)
        context.useCharges(charges)
    }
}
