/*
 * Describes one hunter trap that the plugin system loads from a Def and can turn back into one.
 * Def.process takes each field from its own value, then from the parent trap, then from a default,
 * and stores the built trap in HunterTraps under the plugin name. A trap with an icon builds its
 * guide entry once, at construction, and onAdded and onRemoved pass that same guide object to
 * addGuide and removeGuide.
 */
package com.teltavel.rsmc.skill.hunter

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.keyOrString
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.core.Registry
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.biome.Biome

class HunterTrap(
    val weight: Float,
    val tail: Float,
    val trapType: HunterTrapType,
    val requirements: SkillRequirements,
    private val itemIcon: ItemStack?,
    val biomes: List<ResourceKey<Biome>>,
    val output: Drop,
    val targetName: Component,
) : PluginObject {

    // Only traps with an icon get a guide entry
    private val guide = itemIcon?.let { itemIcon ->
        Guide(
            targetName,
            ItemStackGuideIcon(itemIcon),
            Tooltip.mapped(buildList<Component> {
                // Keys come from the type id, so DEADFALL gives
                // "guide.hunter.deadfall.description". One translated line per biome follows it.
                add(TranslatableComponent("guide.hunter.${trapType.id}.description"))
                biomes.forEach {
                    val location = it.m_135782_()
                    // The biome line's key is "biome." followed by the two parts of the biome's
                    // location, joined with dots.
                    add(TranslatableComponent("biome.${location.m_135827_()}.${location.m_135815_()}"))
                }
            }),
            requirements,
            "guide.hunter.${trapType.id}.category",
            TranslatableComponent(
                "guide.hunter.${trapType.id}.notification",
                targetName
            )
        )
    }

    override fun onAdded() = addGuide(guide)

    override fun onRemoved() = removeGuide(guide)

    /**
     * Turns the trap back into a Def: the type by its enum name, the biomes as location strings,
     * the icon only when present, and the name through keyOrString.
     */
    override fun toDef(): PluginDef<*> = Def(
        weight,
        tail,
        trapType.name,
        requirements.toMapSkillDef(),
        itemIcon?.toItemStackDef(),
        biomes.map { it.m_135782_().toString() },
        output.toDef(1f, 1f),
        targetName.keyOrString
    )

    class Def(
        val weight: Float?,
        val tail: Float?,
        val trapType: String?,
        val skills: Map<String, MapSkillDef>?,
        val itemIcon: ItemStackDef?,
        val biomes: List<String>?,
        val output: Drop.Def?,
        val targetName: String?
    ) : PluginDef<HunterTrap> {
        override fun process(name: String, parent: HunterTrap?, manager: PluginManager) {
            // The name is uppercased before valueOf, so "deadfall" finds DEADFALL. An unknown name
            // throws, and with no name and no parent nothing is registered.
            val type = trapType?.uppercase()?.let { HunterTrapType.valueOf(it) }
                ?: parent?.trapType ?: return
            // Weight and tail fall back to the parent's value, then to 1.
            val weight = weight ?: parent?.weight ?: 1f
            val tail = tail ?: parent?.tail ?: 1f
            val skills = skills?.resolve() ?: parent?.requirements ?: SkillRequirements.empty
            // A biome list given here replaces the parent's whole list rather than adding to it.
            val biomes = biomes?.mapNotNull { ResourceKey.m_135785_(Registry.f_122885_, ResourceLocation(it)) }
                ?: parent?.biomes ?: listOf()
            val output = output?.getDropTableDrop(manager) ?: parent?.output
            ?: EMPTY_DROP
            val itemIcon = itemIcon?.itemStack ?: parent?.itemIcon
            // A given name is used as a translation key. With no name and no parent, the plugin
            // name is shown as plain text.
            val targetName = targetName?.let { TranslatableComponent(it) } ?: parent?.targetName
            ?: TextComponent(name)
            HunterTraps[name] =
                HunterTrap(weight, tail, type, skills, itemIcon, biomes, output, targetName)
        }
    }
}
