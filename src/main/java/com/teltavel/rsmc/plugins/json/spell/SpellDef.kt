/*
 * Builds a MagicSpell from a parsed spell definition and registers it in MagicSpells under its
 * name. Each field comes from the definition, then from the parent spell, then from a default.
 * Projectile data, tablet, sound, icon and icon colour have no default and may end up null. Nested
 * definitions are converted through their own helpers, and scripts are resolved through the
 * PluginManager.
 */
package com.teltavel.rsmc.plugins.json.spell

import com.teltavel.rsmc.rgb
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellProjectileData
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.magic.spell.SpellSoundData
import com.teltavel.rsmc.magic.spell.SpellTablet
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.AttackTimes

import net.minecraft.network.chat.TextComponent
import net.minecraft.world.item.ItemStack

class SpellDef(
    val displayName: String?,
    val description: String?,
    val spellBookName: String?,
    val globalDelay: Int?,
    val spellDelay: Int?,
    val size: Double?,
    val requirements: List<SkillData.Def>?,
    val runes: List<ItemStackDef>?,
    val projectile: SpellProjectileData.Def?,
    val tablet: SpellTablet.Def?,
    val canPlayerUse: Boolean?,
    val sound: SpellSoundData.Def?,
    val icon: String?,
    val iconColor: String?,
    val colors: List<WeightedColorDef>?,
    val scripts: List<ScriptDef>?,
) : PluginDef<MagicSpell> {
    override fun process(name: String, parent: MagicSpell?, manager: PluginManager) {
        // With no display name anywhere, the spell's registry name is shown as text.
        val displayName = this.displayName?.let { TextComponent(it) } ?: parent?.displayName ?: TextComponent(name)
        val description = this.description?.let { TextComponent(it) } ?: parent?.description ?: TextComponent("No description")
        val spellBookName = this.spellBookName ?: parent?.spellBookName ?: "standard"
        val globalDelay = this.globalDelay ?: parent?.globalDelay ?: AttackTimes.MAGIC
        // The default is the globalDelay already resolved above. So when neither delay is set at
        // any level, both equal AttackTimes.MAGIC.
        val spellDelay = this.spellDelay ?: parent?.spellDelay ?: globalDelay
        val size = this.size ?: parent?.size ?: 2.0
        val requirements = this.requirements?.resolve() ?: parent?.requirements ?: SkillRequirements()
        // An explicit empty rune list, or one where every stack is filtered out, yields an empty
        // list rather than null. That empty list overrides the parent's runes, so only an absent
        // field inherits.
        val runes = getRuneList() ?: parent?.runes ?: emptyList()
        val projectileData = this.projectile?.getProjectile() ?: parent?.projectileData
        val tablet = this.tablet?.getTablet() ?: parent?.tablet
        val canPlayerUse = this.canPlayerUse ?: parent?.canPlayerUse ?: true
        // An explicitly empty sound name disables the sound instead of inheriting it
        val sound = this.sound?.takeIf { it.name?.isEmpty() != true }?.getSound() ?: if (this.sound?.name?.isEmpty() == true) {
            null
        } else {
            // This branch is reached when the sound is absent or getSound() returns null for a
            // non-empty or null name; in both cases the parent's sound is used.
            parent?.sound
        }
        val icon = this.icon ?: parent?.iconString
        // The colour string is converted by the rgb extension. A definition that sets icon but not
        // iconColor still takes the parent's colour.
        val iconColor = this.iconColor?.rgb ?: parent?.iconColor
        val col = colors?.resolve() ?: parent?.colorsList ?: emptyList()
        val scripts = this.scripts?.let { manager.resolve<SpellScript>(it) } ?: parent?.spellScripts ?: listOf()
        MagicSpells.set(name, MagicSpell(name, displayName, description, spellBookName, globalDelay, spellDelay, size, requirements, runes, projectileData, tablet, canPlayerUse, sound, icon, iconColor, col, scripts))
    }

    /**
     * Maps each rune definition to its itemStack and drops stacks for which m_41619_ is true.
     */
    private fun getRuneList(): List<ItemStack>? = runes?.map { it.itemStack }?.filter { !it.m_41619_() }
}
