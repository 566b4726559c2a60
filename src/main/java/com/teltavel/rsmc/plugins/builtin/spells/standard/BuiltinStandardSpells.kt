/*
 * Registers the standard spell book and fills MagicSpells in four groups. These are twenty
 * elemental missiles from five deliveries crossed with four rune kits, three curses, three binds,
 * and utility spells followed by a dragonfire spell that players cannot cast. Combat spells read
 * level, experience and max hit from flat companion tables indexed by tier and element. The other
 * groups use local helpers that fill in shared fields, so each call lists only what differs. Every
 * spell names its book through STANDARD.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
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
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Alchemy
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Bind
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.CrumbleUndead
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Curse
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.DragonfireMissile
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Missile
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.SuperheatItem
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.TelekineticGrab
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.TeleportSpawn
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import net.minecraft.network.chat.TextComponent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.item.ItemStack

/**
 * The standard spell book: the elemental combat spells (each element with each delivery), curses, binds and
 * utility spells, plus dragonfire for mobs.
 */
class BuiltinStandardSpells : BuiltinPlugin {

    override fun setup() {
        builtin(SpellBooks, BuiltinStandardSpellsSetupClosure)
        builtin(MagicSpells) {
            // The four groups run in this order against the same MagicSpells receiver.
            combat(this)
            curses(this)
            binds(this)
            misc(this)
        }
    }

    /**
     * Declared as a getter, so each use builds a new SpellSoundData with the same values.
     */
    private val sound get() = SpellSoundData(SoundEvents.f_12541_, 1f, 0.75f, 1.25f)

    /**
     * The type's name is the kit's materialName and its runes come from
     * BuiltinStandardSpellsSpellTypeClosure(kit). Each color gets weight 1.
     */
    private fun type(kit: RuneItemKit, vararg colors: String) =
        SpellType(kit.materialName, sound, colors.map { WeightedColorDef(1f, it) }.resolve(), BuiltinStandardSpellsSpellTypeClosure(kit))

    private fun combat(spells: MagicSpells) {
        val types = listOf(
            type(ItemLibrary.Rune.air, "#FFFFFF", "#BBBBBB"),
            type(ItemLibrary.Rune.water, "#0000FF", "#00FFFF"),
            type(ItemLibrary.Rune.earth, "#553311", "#00AA00"),
            type(ItemLibrary.Rune.fire, "#FF0000", "#FFAA00"),
        )
        val deliveries = listOf(
            SpellDelivery("strike", "A basic %s missile", 0.5, 1, BuiltinStandardSpellsStrikeClosure),
            SpellDelivery("bolt", "A low level %s missile", 0.75, 2, BuiltinStandardSpellsBoltClosure),
            SpellDelivery("blast", "A medium level %s missile", 1.0, 3, BuiltinStandardSpellsBlastClosure),
            SpellDelivery("wave", "A high level %s missile", 1.25, 5, BuiltinStandardSpellsWaveClosure),
            SpellDelivery("surge", "A very high level %s missile", 1.5, 7, BuiltinStandardSpellsSurgeClosure),
        )
        // i = tier * 4 + element index, with air, water, earth and fire as 0 to 3. Fire bolt is 1
        // * 4 + 3 = 7, giving level 35, 22.5 experience and a max hit of 12, which the missile
        // receives as 12 / 4 = 3.0.
        deliveries.forEachIndexed { tier, delivery ->
            types.forEachIndexed { index, type ->
                val i = tier * types.size + index
                // Unlike the ancient book, the Missile is the only script and there is no element
                // effect. Ids read like airStrike and names like Air Strike.
                spells.add(
                    MagicSpell(
                        type.name + delivery.name.title, TextComponent("${type.name.title} ${delivery.name.title}"),
                        TextComponent(delivery.desc.format(type.name)), STANDARD,
                        size = delivery.size,
                        requirements = SkillRequirements().require(Skills.MAGIC, LEVELS[i], EXPERIENCE[i]),
                        // The delivery's main count is the number of element runes
                        runes = type.runes().onEach { it.m_41764_(it.m_41613_() * delivery.mainCount) }.toList() + delivery.runes(),
                        projectileData = SpellProjectileData.default,
                        sound = type.sound,
                        colorsList = type.colors,
                        spellScripts = listOf(Missile(MAX_HITS[i] / 4f, type.name))
                    )
                )
            }
        }
    }

    private fun curses(spells: MagicSpells) {
        // Each curse costs one body rune plus the given earth and water counts. It pairs a
        // zero-amount Missile with Curse(skill, 0.05), the 5% shown in the description.
        fun curse(name: String, level: Int, experience: Double, skill: SkillBase, earth: Int, water: Int) = spells.add(
            MagicSpell(
                name, TextComponent(name.title), TextComponent("Reduces your opponent's ${skill.name} level by 5%"), STANDARD,
                requirements = SkillRequirements().require(Skills.MAGIC, level, experience),
                runes = listOf(
                    ItemLibrary.Rune.body.rune.stack(1),
                    ItemLibrary.Rune.earth.rune.stack(earth),
                    ItemLibrary.Rune.water.rune.stack(water)
                ),
                projectileData = SpellProjectileData.default,
                sound = sound,
                colorsList = listOf(WeightedColorDef(1f, "#0000AA"), WeightedColorDef(1f, "#8888FF")).resolve(),
                spellScripts = listOf(Missile(0f), Curse(skill, 0.05))
            )
        )
        // Confuse and weaken use 2 earth and 3 water, while curse swaps these to 3 earth and 2
        // water.
        curse("confuse", 3, 13.0, Skills.ATTACK, 2, 3)
        curse("weaken", 11, 20.5, Skills.STRENGTH, 2, 3)
        curse("curse", 19, 29.0, Skills.DEFENCE, 3, 2)
    }

    private fun binds(spells: MagicSpells) {
        // The runes argument sets one more earth and water than itself and one fewer nature. For
        // example, bind with 2 costs 3 earth, 3 water and 1 nature. Each call here passes at least
        // 2, so nature never drops to zero.
        fun bind(name: String, level: Int, experience: Double, runes: Int, duration: Int) = spells.add(
            MagicSpell(
                name, TextComponent(name.title), TextComponent("Holds your opponent in place"), STANDARD,
                requirements = SkillRequirements().require(Skills.MAGIC, level, experience),
                runes = listOf(
                    ItemLibrary.Rune.earth.rune.stack(runes + 1),
                    ItemLibrary.Rune.water.rune.stack(runes + 1),
                    ItemLibrary.Rune.nature.rune.stack(runes - 1)
                ),
                projectileData = SpellProjectileData.default,
                sound = sound,
                colorsList = listOf(WeightedColorDef(1f, "#00AA00"), WeightedColorDef(1f, "#888888")).resolve(),
                spellScripts = listOf(Missile(0f), Bind(duration))
            )
        )
        // Durations rise 100, 200, 300 with the tier and are passed to Bind without the "freeze"
        // name that the ancient ice spells add.
        bind("bind", 20, 30.0, 2, 100)
        bind("snare", 50, 60.0, 3, 200)
        bind("entangle", 79, 89.0, 4, 300)
    }

    /**
     * Builds the utility spells through a local helper and then adds dragonfire. Dragonfire sets
     * canPlayerUse to false and gives no requirements or runes. It uses its own sound, weighs its
     * first color twice the second, and deals DragonfireMissile(50 / 4f), which is 12.5.
     */
    private fun misc(spells: MagicSpells) {
        // Every utility spell gets globalDelay AttackTimes.SKILL_MAGIC and a single color of
        // weight 1, defaulting to "#FFFF00". None has projectile data unless one is passed.
        fun utility(
            name: String, displayName: String, description: String, level: Int, experience: Double, runes: List<ItemStack>,
            script: SpellScript, projectile: SpellProjectileData? = null, color: String = "#FFFF00",
        ) = spells.add(
            MagicSpell(
                name, TextComponent(displayName), TextComponent(description), STANDARD,
                globalDelay = AttackTimes.SKILL_MAGIC,
                requirements = SkillRequirements().require(Skills.MAGIC, level, experience),
                runes = runes,
                projectileData = projectile,
                sound = sound,
                colorsList = listOf(WeightedColorDef(1f, color)).resolve(),
                spellScripts = listOf(script)
            )
        )
        // with(ItemLibrary.Rune) lets fire, nature, air, law, earth and chaos be named directly.
        with(ItemLibrary.Rune) {
            utility("lowAlchemy", "Low Level Alchemy", "Converts the held item into gold coins", 21, 31.0,
                listOf(fire.rune.stack(3), nature.rune.stack(1)), Alchemy(0.4))
            // Only this spell and crumble undead pass projectile data, and this one builds its own
            // instead of using the default.
            utility("telekineticGrab", "Telekinetic Grab", "Takes an item from a distance", 33, 43.0,
                listOf(air.rune.stack(1), law.rune.stack(1)), TelekineticGrab(), SpellProjectileData(0.5, 10, 200, true))
            // 15 / 4f is 3.75, the same quarter scaling that the combat table uses.
            utility("crumbleUndead", "Crumble Undead", "Hits undead monsters hard", 39, 24.5,
                listOf(air.rune.stack(2), earth.rune.stack(2), chaos.rune.stack(1)), CrumbleUndead(15 / 4f),
                SpellProjectileData.default, "#AAAAAA")
            // The color is passed by name, so the projectile stays null.
            utility("superheatItem", "Superheat Item", "Smelts ore without a furnace", 43, 53.0,
                listOf(fire.rune.stack(4), nature.rune.stack(1)), SuperheatItem(), color = "#FF6600")
            // Differs from low alchemy in its Alchemy rate, 0.6 against 0.4, and in its 5 fire
            // runes against 3.
            utility("highAlchemy", "High Level Alchemy", "Converts the held item into more gold coins", 55, 65.0,
                listOf(fire.rune.stack(5), nature.rune.stack(1)), Alchemy(0.6))
            // Added last in the group even though its level of 25 is lower than several before it.
            utility("spawnTeleport", "Spawn Teleport", "Teleports you to your spawn point", 25, 35.0,
                listOf(law.rune.stack(1), air.rune.stack(3), fire.rune.stack(1)), TeleportSpawn(), color = "#AA00FF")
        }

        // Breathed by dragons only
        spells.add(
            MagicSpell(
                "dragonfire", TextComponent("Dragonfire"), TextComponent("A blast of dragon breath"), STANDARD,
                size = 1.5,
                canPlayerUse = false,
                projectileData = SpellProjectileData.default,
                sound = SpellSoundData(SoundEvents.f_11894_, 1f, 0.75f, 1.25f),
                colorsList = listOf(WeightedColorDef(2f, "#FF0000"), WeightedColorDef(1f, "#FFAA00")).resolve(),
                spellScripts = listOf(DragonfireMissile(50 / 4f))
            )
        )
    }

    /**
     * Capitalizes only the first character, turning "air" into "Air" for ids and display names.
     */
    private val String.title get() = replaceFirstChar { it.uppercase() }

    companion object {
        /**
         * The book key, passed as the fourth argument of every spell built here.
         */
        private const val STANDARD = "standard"

        // Per spell, element fastest: strikes, bolts, blasts, waves, surges
        private val LEVELS = intArrayOf(1, 5, 9, 13, 17, 23, 29, 35, 41, 47, 53, 59, 62, 65, 70, 75, 81, 85, 90, 95)
        /**
         * Holds twenty entries, read in the same order as LEVELS.
         */
        private val EXPERIENCE = doubleArrayOf(
            5.5, 7.5, 9.5, 11.5, 13.5, 16.5, 19.5, 22.5, 25.5, 28.5, 31.5, 34.5, 36.0, 37.5, 40.0, 42.5, 44.5, 46.5, 48.5, 50.5
        )
        /**
         * Divided by 4 when handed to Missile, so the first entry, 2, becomes 0.5 for air strike.
         */
        private val MAX_HITS = intArrayOf(2, 4, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24)
    }
}
