/*
 * Helpers that connect scripts to game data. A script class is walked up to its direct BaseScript
 * subclass, whose name gives the type part of the id built by toDef. Script output is parsed back
 * through the plugin manager's Gson, and argument lists or maps have game objects swapped for
 * wrappers before they reach scripts.
 */
package com.teltavel.rsmc.scripts

import com.google.gson.JsonSyntaxException
import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.scripting.ItemWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripting.getWrapped
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import net.minecraftforge.registries.ForgeRegistryEntry
import java.util.Locale
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : BaseScript> T.toDef(): ScriptDef {
	// The id has the form builtin/<type>/<class name>, and getProperties is cast unchecked to a
	// String-keyed map.
	val type = this::class.getScriptType()
	return ScriptDef("builtin/$type/${this::class.simpleName}", this.getProperties() as Map<String, Any>)
}

fun KClass<out BaseScript>.findScriptBaseType(): KClass<out BaseScript> {
	// Each step follows only the first listed supertype and stops at the class that extends
	// BaseScript directly; a class with no supertypes is returned as is.
	return when(this.supertypes.firstOrNull()?.classifier) {
		BaseScript::class -> this
		Any::class -> throw IllegalArgumentException("$this is not a subclass of BaseScript")
		null -> this
		else -> (this.supertypes.first().classifier!! as KClass<out BaseScript>).findScriptBaseType()
	}
}

fun KClass<out BaseScript>.getScriptType(): String {
	return this
		.findScriptBaseType()
		.simpleName
		?.replace("script", "", true)
		?.replaceFirstChar { it.lowercase(Locale.ROOT) }
		?: "UNKNOWN SCRIPT TYPE"
}

fun SkillRequirements.toMapSkillDef(): Map<String, MapSkillDef> =
	this.associate {
		Pair(it.skillBase.name, it.toMapSkillDef())
	}

inline fun <reified T> Any?.polyDeserialize(name: String = "value"): T? {
	val stringified = getPolyString()
	if (stringified == null) {
		LOGGER.warn("Attempted to deserialize $name from script; execution did not return a string")
		return null
	}
	val gson = RSMCPlugins.pluginManager.gson
	try {
		// T is reified so its runtime class can be passed to Gson; only syntax errors are caught
		// and turned into null, and other exceptions propagate.
		return gson.fromJson(stringified, T::class.java)
	} catch (e: JsonSyntaxException) {
		LOGGER.warn("Attempted to deserialize $name from script; execution did not return a valid stringified object")
		LOGGER.warn(e.message)
	}
	return null
}

/**
 * Converts game objects into script-friendly wrappers; other values are passed through unchanged.
 */
fun List<Pair<String, *>>.getArgs(): Map<String, Any?> = this.associate {
	// With duplicate keys the later pair wins; registry entries become their registry name as
	// text.
	Pair(it.first, when(it.second) {
		is Entity -> (it.second as Entity).getWrapped()
		is Level -> WorldWrapper(it.second as Level)
		is ItemStack -> ItemWrapper(it.second as ItemStack)
		is BlockPos -> SimplePos(it.second as BlockPos)
		is Vec3 -> SimplePos(it.second as Vec3)
		is ForgeRegistryEntry<*> -> "${(it.second as ForgeRegistryEntry<*>).registryName}"
		else -> it.second
	})
}

fun Map<String, *>.getArgs(): Map<String, Any?> = this.mapValues {
	// Unlike the list form, only entities, levels and item stacks are wrapped; positions and
	// registry entries pass through unchanged.
	when (val v = it.value) {
		is Entity -> {
			v.getWrapped()
		}
		is Level -> {
			WorldWrapper(v)
		}
		is ItemStack -> {
			ItemWrapper(v)
		}
		else -> {
			v
		}
	}
}
