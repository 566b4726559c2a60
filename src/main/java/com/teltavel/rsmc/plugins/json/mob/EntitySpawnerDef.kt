/*
 * Builds an EntitySpawner from a parsed definition and registers it in EntitySpawners under the
 * given name. Each field falls back to the parent spawner. Position, generator and frequency are
 * required: if neither the definition nor the parent supplies one, process returns without
 * registering anything.
 */
package com.teltavel.rsmc.plugins.json.mob

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import com.teltavel.rsmc.spawner.EntitySpawner
import com.teltavel.rsmc.spawner.EntitySpawnerScript
import com.teltavel.rsmc.spawner.EntitySpawners
import com.teltavel.rsmc.spawner.ItemGenerator
import com.teltavel.rsmc.spawner.MobGenerator

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.dimension.DimensionType
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec3

class EntitySpawnerDef(
    val item: ItemStackDef?,
    val mob: MobGenerator.Def?,
    val frequency: Long?,
    val dimension: String?,
    val position: Vec3Def?,
    val scripts: List<ScriptDef>?
) : PluginDef<EntitySpawner> {

    /**
     * Returns null when no item is given or m_41619_ is true for its stack; otherwise the item is
     * paired with the box AABB(pos, pos).m_82400_(0.5) centred on the spawn point.
     */
    private fun getItemGenerator(pos: Vec3): ItemGenerator? {
        val i = item?.itemStack?.takeIf { !it.m_41619_() } ?: return null
        val aabb = AABB(pos, pos).m_82400_(0.5)
        return ItemGenerator(i, aabb)
    }

    override fun process(name: String, parent: EntitySpawner?, manager: PluginManager) {
        val pos = position?.get() ?: parent?.position ?: return
        // A mob generator takes precedence over an item generator, which takes precedence over the
        // parent's. The item box is built from the position resolved above, which may be
        // inherited.
        val generator = mob?.get() ?: getItemGenerator(pos) ?: parent?.generator ?: return
        val freq = frequency ?: parent?.frequency ?: return
        // If neither the definition nor the parent names a dimension, the value from
        // DimensionType.f_63845_ is used.
        val dim = dimension?.let { ResourceLocation(it) } ?: parent?.dimension ?: DimensionType.f_63845_.m_135782_()

        // Scripts given here replace the parent's list rather than merging with it.
        val scriptList = scripts?.let { manager.resolve<EntitySpawnerScript>(it) } ?: parent?.scripts ?: emptyList()

        EntitySpawners.set(name, com.teltavel.rsmc.spawner.EntitySpawner(dim, pos, freq, scriptList, generator))
    }
}
