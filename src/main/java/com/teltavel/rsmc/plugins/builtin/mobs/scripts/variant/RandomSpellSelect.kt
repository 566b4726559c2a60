/*
 * A mob variant script that marks itself as using magic and, for each attack, picks a spell name
 * uniformly from its list, which it also exposes as its properties.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import java.util.Random

/**
 * Casts one of [spells], picked at random for each attack.
 */
class RandomSpellSelect(val spells: List<String>) : MobVariantScript {

    override val usesMagic = true

    /**
     * An empty list returns null before nextInt(0) could throw.
     */
    override fun selectSpell(self: LivingEntity, other: LivingEntity, world: Level, random: Random): MagicSpell? =
        spells.takeIf { it.isNotEmpty() }?.let { MagicSpells[it[random.nextInt(it.size)]] }

    override fun getProperties() = propMap(::spells)
}
