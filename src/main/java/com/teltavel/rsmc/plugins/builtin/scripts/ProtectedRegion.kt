/*
 * Guards a box-shaped area of one dimension against the attached entity breaking or placing
 * blocks. Both block events go through preventIfProtected. It ignores events outside the dimension
 * or the box. Breaks of configured resource blocks are cancelled after their skill checks run and
 * drops are granted. Any other break or place of a block that is not on the allowed list is
 * cancelled. Provider builds an instance from nullable config and skips block names that do not
 * resolve.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.dimension
import com.teltavel.rsmc.plugins.block
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.AABBDef
import com.teltavel.rsmc.skill.checkAndNotify
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.world.double
import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.AABB
import net.minecraftforge.event.world.BlockEvent

class ProtectedRegion(
    private val dimension: ResourceKey<Level>,
    private val region: AABB,
    private val allowedBlocks: List<Block>,
    private val breakables: Map<Block, BreakData>
) : MobVariantScript {
    override fun onBreakBlock(self: LivingEntity, world: Level, event: BlockEvent.BreakEvent) {
        preventIfProtected(self, world, event)
    }

    override fun onPlaceBlock(self: LivingEntity, world: Level, event: BlockEvent.EntityPlaceEvent) {
        preventIfProtected(self, world, event)
    }

    private fun preventIfProtected(self: LivingEntity, world: Level, event: BlockEvent) {
        if (world.m_46472_() != dimension) return

        if (!region.m_82390_(event.pos.double)) return

        val block = world.m_8055_(event.pos).m_60734_()
        // The breakable check runs before the allowed-list check, so a block listed in both is
        // always handled as a resource and never broken normally.
        if (event is BlockEvent.BreakEvent && checkBreakable(block, self)) {
            event.isCanceled = true
            return
        }

        if (block !in allowedBlocks) {
            event.isCanceled = true
            return
        }
    }

    // Returns true when the block is a breakable resource; the original event is then cancelled
    private fun checkBreakable(block: Block, self: LivingEntity): Boolean {
        // A failed skill check still returns true, so the break is cancelled without completing
        // skills or giving drops.
        val (skills, pickers) = breakables[block] ?: return false
        if (!skills.checkAndNotify(self)) {
            return true
        }

        for (it in skills) {
            it.onComplete(self)
        }

        val ctx = DropTableContext.create(self, self, self.m_21187_(), source = DropSource.RESOURCE)
        val drops = DropTables.getDrops(ctx, pickers) ?: emptyList()
        // Whether or not there are drops, the break is cancelled; only a Player receives items, so
        // other entities simply cannot break the block.
        if (drops.isEmpty()) return true

        if (self is Player) {
            val inv = PlayerInventoryManager(self)

            for (drop in drops) {
                inv.addItem(drop)
            }
        }

        return true
    }

    class Provider(
        val region: AABBDef?,
        val dimension: String?,
        val allowedBlocks: List<String>?,
        val breakables: Map<String, BreakData.Def>?
    ) : BuiltinProvider<ProtectedRegion> {
        override fun getScript(manager: PluginManager): ProtectedRegion? {
            // Without a region the provider returns no script at all.
            val region = region?.get() ?: return null
            // A missing or unresolvable dimension name falls back to Level.f_46428_.
            val dimension = dimension?.dimension ?: Level.f_46428_

            val allowed = allowedBlocks?.mapNotNull { it.block } ?: emptyList()

            // Entries whose key resolves to no block are skipped; if two names resolve to the same
            // block, toMap keeps the later pair.
            val breakables = breakables?.mapNotNull {
                val block = it.key.block ?: return@mapNotNull null

                block to it.value.get()
            }?.toMap() ?: emptyMap()

            return ProtectedRegion(dimension, region, allowed, breakables)
        }
    }
}
