/*
 * A slayer task requirement that passes only for entities whose combat level is at least the
 * configured level. It also reports that level as its description and properties.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.slayer.SlayerTaskScript
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

class Combat(val level: Int): SlayerTaskScript {

    override fun getProperties(): Map<String, Any?> = propMap(this::level)

    override fun isValid(entity: LivingEntity): Boolean {
        // The check is inclusive: with level 40, a combat level of 40 passes and 39 fails.
        return entity.rsmc.skills.getCombatLevel() >= level
    }

    override fun getDescription(): Component {
        return TextComponent("Requires level $level combat")
    }

    class Provider(val level: Int?): BuiltinProvider<Combat> {
        override fun getScript(manager: PluginManager): Combat? {
            // A null level produces no script at all, not a script with a default level.
            return level?.let { Combat(it) }
        }
    }
}
