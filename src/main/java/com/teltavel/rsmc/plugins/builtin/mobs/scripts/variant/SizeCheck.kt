/*
 * A mob variant script that, on spawn, sets a slime's skill levels from a table keyed by the
 * slime's size written as a string.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.skills
import com.teltavel.rsmc.skill.SkillBase
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.monster.Slime

/**
 * Sets a slime's skill levels by its size when it spawns: [sizes] maps the size to its levels.
 */
class SizeCheck(val sizes: Map<String, Map<SkillBase, Int>>) : MobVariantScript {

    override fun onSpawn(self: LivingEntity) {
        // Non-slimes are ignored, and a size missing from the table leaves the levels unchanged.
        // Example: size 2 looks up the key "2".
        val size = (self as? Slime)?.size ?: return
        val skills = self.rsmc.skills
        sizes[size.toString()]?.forEach { (skill, level) -> skills[skill].currentLevel = level }
    }

    override fun getProperties() = propMap(::sizes)

    class Provider(val sizes: Map<String, Map<String, Int>>) : BuiltinProvider<SizeCheck> {
        // The skills extension turns each size's name-to-level map into skill keys.
        override fun getScript(manager: PluginManager) = SizeCheck(sizes.mapValues { it.value.skills.toMap() })
    }
}
