/*
 * Allows a cast only when a given block type lies in a box around the caster. shouldSpellBeCast
 * scans the block states in that box and refuses the cast, with a message, when none match.
 * Provider turns the configured name into a Block and defaults the radius to 5. It yields no
 * script when the name is missing or cannot be resolved.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.block
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.AABB

class NearBlock(val radius: Double, val block: Block) : SpellScript {
    override fun shouldSpellBeCast(context: SpellContext): Boolean {
        val pos = context.caster.position()
        // A zero-size box at the caster's position is grown by radius on every axis. Radius 5
        // therefore checks a 10 by 10 by 10 cube rather than a sphere, so blocks near its corners,
        // up to about 8.66 away, still count.
        val region = AABB(pos, pos).inflate(radius)
        return if (context.world.getBlockStates(region).noneMatch { it.`is`(block) }) {
            // The caster is told the block's display name before the cast is refused.
            context.caster.sendRemoteMessage("This spell can only be cast near " + block.name.string)
            false
        } else {
            true
        }
    }

    override fun getProperties(): Map<String, Any?> {
        return propMap(::radius, ::block)
    }

    class Provider(val radius: Double?, val block: String?) : BuiltinProvider<NearBlock> {
        override fun getScript(manager: PluginManager): NearBlock? {
            return NearBlock(
                radius = radius ?: 5.0,
                block = (block ?: return null).block ?: return null,
            )
        }
    }
}
