/*
 * Registers the ancient spell book, then builds sixteen spells by crossing four deliveries with
 * four elements. Each spell's index into the flat LEVELS, EXPERIENCE and MAX_HITS tables comes
 * from its delivery tier and element position. Its runes are the element's runes scaled by the
 * delivery, plus the delivery's own runes. Its scripts are a damage missile from that delivery's
 * closure list, followed by an element effect whose strength depends on the tier. The tables, the
 * types list and each closure list must stay in matching order.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellProjectileData
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.magic.spell.SpellSoundData
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.spells.SpellDelivery
import com.teltavel.rsmc.plugins.builtin.spells.SpellType
import com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts.Leech
import com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts.PoisonTarget
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Bind
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Curse
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Missile
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.network.chat.TextComponent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.item.ItemStack

/**
 * The ancient spell book: smoke (poison), shadow (lowers attack), blood (heals the caster) and ice (freezes)
 * spells, each as a single-target rush or blitz, or a burst or barrage that also hits up to 9 nearby enemies.
 */
class BuiltinAncientSpells : BuiltinPlugin {

    override fun setup() {
        // The book goes under the key "ancient", the same value ANCIENT gives each spell below.
        builtin(SpellBooks, BuiltinAncientSpellsSetupClosure)
        builtin(MagicSpells) {
            // This one sound instance is shared by all four types and so by every spell.
            val sound = SpellSoundData(SoundEvents.f_12541_, 1f, 0.75f, 1.25f)
            fun type(name: String, runes: () -> Array<ItemStack>, vararg colors: String) =
                SpellType(name, sound, colors.map { WeightedColorDef(1f, it) }.resolve(), runes)

            val types = listOf(
                type("smoke", BuiltinAncientSpellsSmokeClosure, "#888888", "#444444"),
                type("shadow", BuiltinAncientSpellsShadowClosure, "#220033", "#000000"),
                type("blood", BuiltinAncientSpellsBloodClosure, "#CC0000", "#660000"),
                type("ice", BuiltinAncientSpellsIceClosure, "#AADDFF", "#FFFFFF"),
            )
            // Per delivery, the damage script made for each element in the order above
            val deliveries: List<Pair<SpellDelivery, List<(Float, String?) -> Missile>>> = listOf(
                SpellDelivery("rush", "A single target %s attack", 0.75, 1, BuiltinAncientSpellsRushClosure) to
                    listOf(BuiltinAncientSpellsRushClosure2, BuiltinAncientSpellsRushClosure3, BuiltinAncientSpellsRushClosure4, BuiltinAncientSpellsRushClosure5),
                SpellDelivery("burst", "A multi-target %s attack", 2.0, 2, BuiltinAncientSpellsBurstClosure) to
                    listOf(BuiltinAncientSpellsBurstClosure2, BuiltinAncientSpellsBurstClosure3, BuiltinAncientSpellsBurstClosure4, BuiltinAncientSpellsBurstClosure5),
                SpellDelivery("blitz", "A single target strong %s attack", 1.0, 1, BuiltinAncientSpellsBlitzClosure) to
                    listOf(BuiltinAncientSpellsBlitzClosure2, BuiltinAncientSpellsBlitzClosure3, BuiltinAncientSpellsBlitzClosure4, BuiltinAncientSpellsBlitzClosure5),
                SpellDelivery("barrage", "A multi-target strong %s attack", 3.0, 2, BuiltinAncientSpellsBarrageClosure) to
                    listOf(BuiltinAncientSpellsBarrageClosure2, BuiltinAncientSpellsBarrageClosure3, BuiltinAncientSpellsBarrageClosure4, BuiltinAncientSpellsBarrageClosure5),
            )
            // The tier is the position in deliveries (rush 0, burst 1, blitz 2, barrage 3), so i =
            // tier * 4 + element index. Ice blitz gives 2 * 4 + 3 = 11, which means level 82, 46.0
            // experience and a max hit of 26. missiles[index] turns that into a Missile of 26 / 4
            // = 6.5.
            deliveries.forEachIndexed { tier, (delivery, missiles) ->
                types.forEachIndexed { index, type ->
                    val i = tier * types.size + index
                    // Integer division makes tier / 2 equal 0 or 1, so smoke poisons for 2.0 on
                    // rush and burst and 4.0 on blitz and barrage. Shadow lowers attack by 0.1 and
                    // then 0.15 on the same split, and blood is always Leech(0.25). The else
                    // branch, reached here only by ice, binds for 100, 200, 300 or 400 with
                    // "freeze".
                    val effect: SpellScript = when (type.name) {
                        "smoke" -> PoisonTarget((tier / 2 + 1) * 2.0)
                        "shadow" -> Curse(Skills.ATTACK, if (tier < 2) 0.1 else 0.15)
                        "blood" -> Leech(0.25)
                        else -> Bind((tier + 1) * 100, "freeze")
                    }
                    // The id joins the element with the capitalized delivery, such as smokeRush,
                    // shown as Smoke Rush. type.runes() runs once per spell, and the smoke closure
                    // returns new stacks on each call, so the in-place count change does not carry
                    // over to another spell.
                    add(
                        MagicSpell(
                            type.name + delivery.name.title, TextComponent("${type.name.title} ${delivery.name.title}"),
                            TextComponent(delivery.desc.format(type.name)), ANCIENT,
                            size = delivery.size,
                            requirements = SkillRequirements().require(Skills.MAGIC, LEVELS[i], EXPERIENCE[i]),
                            // The delivery's main count multiplies the element runes
                            runes = type.runes().onEach { it.m_41764_(it.m_41613_() * delivery.mainCount) }.toList() + delivery.runes(),
                            projectileData = SpellProjectileData.default,
                            sound = type.sound,
                            colorsList = type.colors,
                            spellScripts = listOf(missiles[index](MAX_HITS[i] / 4f, type.name), effect)
                        )
                    )
                }
            }
        }
    }

    /**
     * Upper-cases only the first character, so "smoke" becomes "Smoke" and an empty string stays
     * empty.
     */
    private val String.title get() = replaceFirstChar { it.uppercase() }

    companion object {
        /**
         * Matches the key under which BuiltinAncientSpellsSetupClosure registers the book.
         */
        private const val ANCIENT = "ancient"

        // Per spell, element fastest: rushes, bursts, blitzes, barrages
        private val LEVELS = intArrayOf(50, 52, 56, 58, 62, 64, 68, 70, 74, 76, 80, 82, 86, 88, 92, 94)
        /**
         * Holds sixteen entries, read in the same order as LEVELS.
         */
        private val EXPERIENCE = doubleArrayOf(30.0, 31.0, 33.0, 34.0, 36.0, 37.0, 39.0, 40.0, 42.0, 43.0, 45.0, 46.0, 48.0, 49.0, 51.0, 52.0)
        /**
         * Divided by 4 when passed to the missile, so 13 becomes 3.25.
         */
        private val MAX_HITS = intArrayOf(13, 14, 15, 16, 17, 18, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30)
    }
}
