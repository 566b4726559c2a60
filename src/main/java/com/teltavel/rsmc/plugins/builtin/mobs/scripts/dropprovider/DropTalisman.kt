/*
 * A drop provider that always returns exactly one talisman stack. The kit is chosen by the biome
 * of the target's world: the first rune kit that lists that biome wins, and the air kit is used if
 * none does.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.dropprovider

import com.teltavel.rsmc.droptable.DropProviderScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import net.minecraft.core.Holder
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.biome.Biome

class DropTalisman: DropProviderScript {

    override fun getDrops(context: DropTableContext): List<ItemStack> {
        val target = context.target
        val world = target.f_19853_
        // This biome holder is what findRuneType compares against each rune kit's biome keys.
        val biome = world.m_204166_(target.m_142538_())
        val kit = findRuneType(biome)
        return listOf(kit.talisman.stack)
    }

    // First rune kit whose biome list contains the given biome, air otherwise
    private fun findRuneType(biome: Holder<Biome>): RuneItemKit {
        // The order of ItemLibrary.Rune settles overlaps, so if two kits list the same biome, the
        // one reached first is returned.
        ItemLibrary.Rune.forEach { rune ->
            rune.biomes.forEach { biomeKey ->
                if (biome.m_203565_(biomeKey)) {
                    return rune
                }
            }
        }
        return ItemLibrary.Rune.air
    }
}
