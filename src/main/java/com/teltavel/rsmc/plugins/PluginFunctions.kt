/*
 * Converts plugin definition data into game objects and back. Strings become resource locations
 * that are looked up in Forge registries, giving null when no location results or nothing is
 * registered there. Name-keyed maps keep only entries whose names resolve to a skill or equipment
 * stat, while propMap walks nested maps and lists recursively and swaps game objects for names or
 * defs.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import kotlin.reflect.KProperty0
import net.minecraft.core.Registry
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.IForgeRegistry
import net.minecraftforge.registries.IForgeRegistryEntry

fun List<WeightedColorDef>.resolve() =
    map { it.weightedColor }

/**
 * Both resolve extensions erase to the same JVM signature on List, so this one needs a distinct
 * JVM name to compile.
 */
@JvmName("resolve_2")
fun List<SkillData.Def>.resolve() =
    mapNotNull(SkillData.Def::get).let(::SkillRequirements)

/**
 * Entries whose key the transform maps to null are dropped, so {"a": 1, "bad": 2} with an unknown
 * "bad" yields a single pair for "a".
 */
private fun <K, V> Map<String, V>.resolveNamed(transform: (String) -> K?) =
    entries.mapNotNull { transform(it.key)?.let { k -> k to it.value } }

val <T> Map<String, T>.skills: List<Pair<SkillBase, T>>
    get() = resolveNamed(Skills::get)

val <T> Map<String, T>.stats: List<Pair<EquipmentStat, T>>
    get() = resolveNamed(EquipmentStats::get)

val List<Pair<SkillBase, Int>>.data: List<SkillData>
    get() = map { (base, level) -> SkillData(base, level) }

/**
 * Maps each property name to its value, converted into plain data (maps, lists, names and defs).
 */
fun propMap(vararg props: KProperty0<*>) =
    props.associate { prop -> prop.name to prop.get()?.let { resolveValue(it) } }

@Suppress("UNCHECKED_CAST")
private fun resolveValue(value: Any?): Any? {
    // Maps and lists are matched first and their keys are converted too; values matching no case,
    // such as numbers or strings, pass through unchanged.
    return when (value) {
        is Map<*, *> -> resolveGeneric(value as Map<Any?, Any?>)
        is List<*> -> resolveGeneric(value as List<Any?>)
        is ItemLike -> value.m_5456_().registryName.toString()
        is SkillBase -> value.name
        is SkillRequirements -> value.toMapSkillDef()
        is ItemStack -> value.toItemStackDef()
        is PluginObject -> value.toDef()
        else -> value
    }
}

private fun resolveGeneric(map: Map<*, *>) =
    map.map { (key, value) -> resolveValue(key) to resolveValue(value) }.toMap()

private fun resolveGeneric(list: List<*>) =
    list.map { resolveValue(it) }

/**
 * Each entry's def receives its skill name and the same output object, so all of them add to one
 * SkillRequirements.
 */
fun Map<String, MapSkillDef>.resolve() =
    SkillRequirements().also { out -> forEach { it.value.required(it.key, out) } }

/**
 * Checks containsKey first so an unregistered location yields null rather than whatever getValue
 * returns.
 */
fun <T: IForgeRegistryEntry<T>> IForgeRegistry<T>.getOrNull(location: ResourceLocation): T? =
    if (containsKey(location)) getValue(location) else null

private inline fun <R> String.useRL(block: (ResourceLocation) -> R?): R? {
    // When this returns null the block is skipped and null is returned.
    val rl = ResourceLocation.m_135820_(this)
    return when {
        rl != null -> block(rl)
        else -> null
    }
}

private fun <R: IForgeRegistryEntry<R>> String.from(registry: IForgeRegistry<R>) =
    useRL(registry::getOrNull)

val String.item: Item?
    get() = from(ForgeRegistries.ITEMS)

val String.block: Block?
    get() = from(ForgeRegistries.BLOCKS)

val String.entityType: EntityType<*>?
    get() = from(ForgeRegistries.ENTITIES)

val String.profession: VillagerProfession?
    get() = from(ForgeRegistries.PROFESSIONS)

/**
 * No registry lookup happens here, so any string that yields a location gives a key, even for a
 * dimension that does not exist.
 */
val String.dimension: ResourceKey<Level>?
    get() = useRL { rl -> ResourceKey.m_135785_(Registry.f_122819_, rl) }

val Component.keyOrString: String
    get() = when(this) {
        is TranslatableComponent -> m_131328_() ?: string
        else -> string
    }
