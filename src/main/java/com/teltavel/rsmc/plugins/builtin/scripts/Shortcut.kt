/*
 * Teleports an entity that right-clicks a block to destination when the world, the hit position's
 * region test and the skill requirements all pass. The same dimension key is compared against
 * world.m_46472_() and used to look up the target level. Provider builds the script from nullable
 * config fields, and yields no script when region or destination is missing.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.data
import com.teltavel.rsmc.plugins.dimension
import com.teltavel.rsmc.plugins.skills
import com.teltavel.rsmc.plugins.json.common.AABBDef
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.checkAndNotify
import com.teltavel.rsmc.world.DynamicDimensionHelper
import net.minecraft.resources.ResourceKey
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec3
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock

class Shortcut(
    private val region: AABB,
    private val destination: Vec3,
    private val dimension: ResourceKey<Level>,
    private val requirements: List<SkillData>,
) : MobVariantScript{

    override fun onRightClickBlock(
        self: LivingEntity,
        world: Level,
        event: RightClickBlock
    ) {
        if (world.m_46472_() != dimension) return

        if (!region.m_82390_(event.hitVec.m_82450_())) return

        // Requirements are checked before the ServerPlayer cast, so non-player entities also go
        // through checkAndNotify.
        if (!requirements.checkAndNotify((self))) return

        val player = (self as? ServerPlayer) ?: return
        val level = player.f_8924_.m_129880_(dimension) ?: return

        DynamicDimensionHelper.sendPlayerToDimension(
            player,
            level,
            destination
        )
    }

    class Provider(
        val region: AABBDef?,
        val destination: Vec3Def?,
        val dimension: String?,
        val requirements: Map<String, Int>?,
    ) : BuiltinProvider<Shortcut> {
        override fun getScript(manager: PluginManager) : Shortcut? {
            // Each ?: return null exits getScript itself, so a missing region or destination
            // yields null instead of a Shortcut. dimension falls back to Level.f_46428_, and
            // requirements fall back to an empty list.
            return Shortcut(
                region?.get() ?: return null,
                destination?.get() ?: return null,
                dimension?.dimension ?:  Level.f_46428_,
                requirements?.skills?.data ?: emptyList(),
            )
        }
    }
}
