/*
 * Registers the lunar spell book and sixteen lunar magic spells through the builtin plugin hooks.
 * setup registers the book first, then runs four private helpers in turn on the MagicSpells
 * receiver. Each helper builds MagicSpell values from display text, a rune cost list, a magic
 * requirement, sound data, an embedded icon string, resolved particle colors and behavior scripts,
 * and adds them in source order. The helpers share nothing except the LUNAR book name constant, so
 * each spell's settings can be changed in its own block without touching the others.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellProjectileData
import com.teltavel.rsmc.magic.spell.SpellSoundData
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.ChargeJewelry
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.CureGroup
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.CureMe
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.CureOther
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.CurePlant
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.EnergyTransfer
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.FertileSoil
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.Geomancy
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.HealGroup
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.HealOther
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.Humidify
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.PlankMake
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.SpinFlax
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.StringJewelry
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.SuperglassMake
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.TanLeather
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import net.minecraft.network.chat.TextComponent
import net.minecraft.sounds.SoundEvents

/**
 * Stateless plugin entry point; all of its work happens in setup, and it keeps no fields between
 * calls.
 */
class BuiltinLunarSpells: BuiltinPlugin {

    /**
     * Both registrations happen inside this single call. The spell book goes in before any spell
     * that names it through LUNAR.
     */
    override fun setup() {
        // The book's setup comes from BuiltinLunarSpellsSetupClosure. This file only supplies the
        // MagicSpells side, so the book's own contents are changed there, not here.
        builtin(SpellBooks, BuiltinLunarSpellsSetupClosure)
        // The lambda runs with MagicSpells as its receiver. That is why `this` is handed to each
        // helper below, and why spells are added in helper order: cure, farming, healing, misc.
        builtin(MagicSpells) {
            //Load in all the lunar spells
            curePoison(this)
            farming(this)
            healing(this)
            misc(this)
        }
    }

    /**
     * Adds the three poison-cure spells. One run block holds all three, so their locals carry
     * spell-specific prefixes (cureMe..., cureGroup...) to avoid clashing names inside the shared
     * scope.
     */
    private fun curePoison(spells: MagicSpells) {
        //Add cure other to the lunar spellbook
        run {
            // TextComponent holds literal, untranslated text, so the name and description appear
            // exactly as written here.
            val name = TextComponent("Cure Other")
            val description = TextComponent("Weakens venom and removes poison of sneaking player")
            // Magic is the only skill any spell in this file requires. The integer and the double
            // come as a pair, and across all sixteen spells a higher integer never comes with a
            // lower double (for example 65/60.0 for geomancy up to 95/124.0 for heal group).
            val requirements = SkillRequirements().require(Skills.MAGIC, 68, 65.0)

            // Each entry is an item stack of the given rune with the given count; here 10 earth, 2
            // astral and 1 law. Astral appears in the cost of every spell in this file.
            val runes = listOf(
                ItemLibrary.Rune.earth.rune.stack(10),
                ItemLibrary.Rune.astral.rune.stack(2),
                ItemLibrary.Rune.law.rune.stack(1)
            )

            // Only three spells pass projectile data: cure other, energy transfer and heal other.
            // All three use these same four arguments, so keep them in step if they should behave
            // alike.
            val projectile = SpellProjectileData(0.5, 10, 200, true)

            // Every spell builds its own SpellSoundData instance even when the arguments match.
            // Changing the cast sound for all spells therefore means editing each block.
            val sound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // The float in each WeightedColorDef is its weight, and the string is a hex RGB color.
            // Here the weights are 2, 3 and 5 out of a total of 10. resolve() turns the
            // definitions into the list that colorsList expects.
            val particleColors = listOf(
                WeightedColorDef(2f, "#283905"),
                WeightedColorDef(3f, "#588800"),
                WeightedColorDef(5f, "#98D023")
            ).resolve()

            // The positional arguments map to name, displayName, description and spellBookName, as
            // the named call for cure group shows. The first string is the spell's internal id,
            // separate from the display text.
            spells.add(
                MagicSpell(
                    "cureOther", name, description, LUNAR,
                    runes = runes,
                    requirements = requirements,
                    size = 0.5,
                    projectileData = projectile,
                    sound = sound,
                    iconString =
                    "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAbUExURQAAAQD/ZjPKABhoAzlrGO3s7FvWMv379gAAACpB1+wAAAAJdFJOU///////////AFNPeBIAAAAJcEhZcwAADsMAAA7DAcdvqGQAAACTSURBVDhP1ZBLDoAwCESxfOz9T+xAsWpj6kYXTmJgmJdYoPqgHwIUStM0uAWaA6XwhwBaB8RrjqCj9dd34DTOQqT4kBcTNGvftgOq2NFzM2yqIDLJogAQB2AGu94DEQegA+C/YG6xiLsRiEdK5GkyaQXyCS1mfqg9hY7O2/2S1+lJ81NDbwDMcyCUpunqbvQDoNYNnrwa/qaig7kAAAAASUVORK5CYII=",
                    colorsList = particleColors,
                    spellScripts = listOf(CureOther())
                )
            )

            // Cure me is built in the same scope as cure other, hence the cureMe prefix on every
            // local.
            val cureMeName = TextComponent("Cure Me")
            val cureMeDescription = TextComponent("Weakens venom and removes poison")
            val cureMeRequirements = SkillRequirements().require(Skills.MAGIC, 71, 69.0)

            // Uses cosmic runes where cure other uses earth runes. The astral and law counts stay
            // the same.
            val cureMeRuneCosts = listOf(
                ItemLibrary.Rune.cosmic.rune.stack(2),
                ItemLibrary.Rune.astral.rune.stack(2),
                ItemLibrary.Rune.law.rune.stack(1)
            )

            val cureMeSoundData = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // This is a copy of cure other's color weights, not a shared list. Edit both places to
            // keep the two spells looking the same.
            val cureMeParticleColors = listOf(
                WeightedColorDef(2f, "#283905"),
                WeightedColorDef(3f, "#588800"),
                WeightedColorDef(5f, "#98D023")
            ).resolve()

            // Passes no size and no projectileData, so MagicSpell's own defaults for those
            // parameters apply. Cure other sets both.
            spells.add(
                MagicSpell(
                    "cureMe", cureMeName, cureMeDescription, LUNAR,
                    runes = cureMeRuneCosts,
                    requirements = cureMeRequirements,
                    sound = cureMeSoundData,
                    iconString =
                    "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAVUExURQAAAQD/ZjPKABhoAzlrGFvWMgAAABBmVqcAAAAHdFJOU////////wAaSwNGAAAACXBIWXMAAA7DAAAOwwHHb6hkAAAAbUlEQVQ4T9WQSw6AMAhE+4He/8gCM4lKGk00XfRtYDJvUVrGCxsKJWAAKVXjWWitrxfkm4D7vG8qDGw4/L4avSr2LFgXmGCcb00C6qnQHbQivicBSPQMbDBIqar/f3K5cN5HUrrcR+5pwgbCGAd6xRSgGu5n1wAAAABJRU5ErkJggg==",
                    colorsList = cureMeParticleColors,
                    spellScripts = listOf(CureMe())
                )
            )

            // Prefixed names again, because this is still the shared cure run block.
            val cureGroupName = TextComponent("Cure Group")
            val cureGroupDescription = TextComponent("Weakens venom and removes poison of nearby sneaking players")
            // The integer and the double are equal here (74, 74.0), which differs from the
            // neighboring cure spells.
            val cureGroupRequirements = SkillRequirements().require(Skills.MAGIC, 74, 74.0)

            val cureGroupRunes = listOf(
                ItemLibrary.Rune.cosmic.rune.stack(2),
                ItemLibrary.Rune.astral.rune.stack(2),
                ItemLibrary.Rune.law.rune.stack(2)
            )

            val cureGroupSound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // The same three weighted greens as the other two cure spells.
            val cureGroupColors = listOf(
                WeightedColorDef(2f, "#283905"),
                WeightedColorDef(3f, "#588800"),
                WeightedColorDef(5f, "#98D023")
            ).resolve()


            // All arguments here are named. Reordering them does not change meaning, unlike the
            // positional leading arguments used elsewhere.
            spells.add(
                MagicSpell(
                name = "cureGroup",
                displayName = cureGroupName,
                description = cureGroupDescription,
                spellBookName = LUNAR,
                requirements = cureGroupRequirements,
                runes = cureGroupRunes,
                sound = cureGroupSound,
                iconString =
                    "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAYUExURQAAAe3s7AD/ZjPKABhoAzlrGFvWMgAAAOtGCrkAAAAIdFJOU/////////8A3oO9WQAAAAlwSFlzAAAOwwAADsMBx2+oZAAAAJhJREFUOE/VkksSwzAIQ6kd7PvfuIBEM6V0vI42Qugl43xkH/QkQBqxob1MsmWYzJDQ0LCRMefl3gE+JZDZJxryB8jFDcAdUI4FoN1AbSDr51IGNjR/vhH9WpgrYF3IAFOe9QdA3QKXC62qzwWANHoGNt821qqX0uB+FAL1DsdXff5YsUmAMRqabWwVT9v/MI3YwP7rAcDebyfjFXBI8IPSAAAAAElFTkSuQmCC",
                colorsList = cureGroupColors,
                spellScripts = listOf(CureGroup(3.0))
                )
            )
        }
    }

    /**
     * Adds the farming spells, each in its own run block. Because of that, the same local names
     * (name, description, skill, requirements) can be reused without collision.
     */
    private fun farming(spells: MagicSpells) {
        run {
            val name = TextComponent("Geomancy")
            val description = TextComponent("Harvests nearby plants")
            // The value called skill is passed as globalDelay. Every spell from the farming and
            // misc helpers passes AttackTimes.SKILL_MAGIC there, while the cure and healing spells
            // leave globalDelay at its default.
            val skill = AttackTimes.SKILL_MAGIC
            val requirements = SkillRequirements().require(Skills.MAGIC, 65, 60.0)

            // 8 earth, 3 astral and 3 nature runes.
            val runeCosts = listOf(
                ItemLibrary.Rune.earth.rune.stack(8),
                ItemLibrary.Rune.astral.rune.stack(3),
                ItemLibrary.Rune.nature.rune.stack(3)
            )

            val soundData = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // Size 10.0 is the largest size in this file. The Geomancy script receives its own
            // separate value, 5.0, so each number has to be changed independently.
            spells.add(
                MagicSpell(
                "geomancy", name, description, LUNAR,
                globalDelay = skill,
                size = 10.0,
                requirements = requirements,
                runes = runeCosts,
                sound = soundData,
                iconString = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAABRUExURQAAAZydnX9/f+3s7P3799XS0bu5t6ysrVyAmECIloi9yUNmeAoOCoutsDgzN3Zzb2VVQIRuTi4eDi1ldJKSkUA9PzuCFz9nF0g9FUI7IwAAAPqouGMAAAAbdFJOU///////////////////////////////////ACc0CzUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAADJSURBVDhP1dHbDoIwDAbgujItTAQ5w/s/qF3ZCV3UW/6bZf2/NEsG24+cEYDEXSTHC1wkKUkBKMQCUevrNY5Tq7AoBGitwjyhytYO3IKI0vYFEpWlBUEcAVFVVWSMBXc33w+3gKqaQwIee3UA3Ddt29TG5AAiMngCdH+AfsgA0JpMPXbdmAcwAWhj7CO5H9QHmKeJibHpGTSu9wBmjpDe1kPjFxyARP479gEsrufIIt87AOu6LtFYInNOBG/GCwcykcKDLzkB2LYXD4NRfbEZcAUAAAAASUVORK5CYII=",
                colorsList = listOf(WeightedColorDef(1f, "#00FF00")).resolve(),
                spellScripts = listOf(Geomancy(5.0))
                )
            )
        }
        // Follows the same pattern as geomancy, with a smaller rune cost and size.
        run {
            val name = TextComponent("Cure Plant")
            val description = TextComponent("Cures nearby sick plants")
            val skill = AttackTimes.SKILL_MAGIC
            val requirements = SkillRequirements().require(Skills.MAGIC, 66, 60.0)

            val runeCosts = listOf(
                ItemLibrary.Rune.earth.rune.stack(8),
                ItemLibrary.Rune.astral.rune.stack(1)
            )

            val sound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)
            // Mixes a named first argument with positional ones after it. Kotlin accepts this only
            // while the named argument sits in its own position, so name must stay first.
            spells.add(
                MagicSpell(
                name = "curePlant", name, description, LUNAR,
                globalDelay = skill,
                size = 6.0,
                requirements = requirements,
                sound = sound,
                runes = runeCosts,
                iconString = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAYUExURQAAAV6bQSdNAEGKBFKlAHR1cDdvAAAAAOj3ZJgAAAAIdFJOU/////////8A3oO9WQAAAAlwSFlzAAAOwgAADsIBFShKgAAAAJBJREFUOE/tkUsSgzAMQ42cz/1vXDlxgsFl2nWnWmAhvYmZIP2D/sDUHZAU+HTJgXviczr20Cux3wQi7EsxIixaTqColf0gcC5yIxWqGD0J+gQcDHUBZvfRPkI/iEdAmwHtGWgObCIB9vgGSCvUCQPiAQuYRIF9A7TlixoEwF8BWL3jE+D9B3lGBftevwD0/gIZDhfEa46ZJgAAAABJRU5ErkJggg==",
                colorsList = listOf(WeightedColorDef(1f, "#00FF00")).resolve(),
                spellScripts = listOf(CurePlant(3.0))
                )
            )
        }
        // This is the highest-requirement farming spell: 83 and 87.0.
        run {
            val name = TextComponent("Fertile Soil")
            val description = TextComponent("Upgrades dirt and compost for nearby plants")
            val skill = AttackTimes.SKILL_MAGIC
            // The requirement pair is higher than both other farming spells, and the rune cost is
            // higher too: 15 earth versus 8.
            val requirements = SkillRequirements().require(Skills.MAGIC, 83, 87.0)

            val runeCosts = listOf(
                ItemLibrary.Rune.earth.rune.stack(15),
                ItemLibrary.Rune.astral.rune.stack(3),
                ItemLibrary.Rune.nature.rune.stack(3)
            )

            val soundData = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // FertileSoil takes a double and an integer (3.0, 1). CurePlant takes only a double,
            // 3.0.
            spells.add(
                MagicSpell(
                name = "fertileSoil", name, description, LUNAR,
                globalDelay = skill,
                size = 6.0,
                requirements = requirements,
                sound = soundData,
                runes = runeCosts,
                iconString = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAhUExURQAAAS8fFUM5JWBNN1NJMUo8FINrQ5p3REGKBDlrGAAAAIOesg0AAAALdFJOU/////////////8ASk8B8gAAAAlwSFlzAAAOwwAADsMBx2+oZAAAAJ1JREFUOE/VkFEShCAMQ7MIQrn/gW1LARerfpvB6ZA8AiPqiz4JXA4sBn7PJxBsP20fAIb/B2DjrazTRRcAkb/kA9g5E4YvGr4LREiPmTZZmjdGH9N0BvIzMPIdMroWoEE3QIGTTwBEZCUuIDll4l+sPVMLwC0CeA0pJWFYmQo/x/wOIMTIiDLSQ2WctBFYykiq6okNR5a0ca8PALUe5BwhvV//rBQAAAAASUVORK5CYII=",
                colorsList = listOf(WeightedColorDef(1f, "#00FF00")).resolve(),
                spellScripts = listOf(FertileSoil(3.0, 1))
                )
            )
        }
    }

    /**
     * Adds the three healing spells, each in its own block. They all share the two-tone red
     * particle list and omit globalDelay.
     */
    private fun healing(spells: MagicSpells) {
        run {
            val energyTransferName = TextComponent("Energy Transfer")
            val energyTransferDescription = TextComponent("Transfer run energy to the target player")
            // At 91 and 100.0, energy transfer has the lowest requirement of the three healing
            // spells.
            val energyTransferRequirements = SkillRequirements().require(Skills.MAGIC, 91, 100.0)

            val energyTransferRunes = listOf(
                ItemLibrary.Rune.astral.rune.stack(3),
                ItemLibrary.Rune.nature.rune.stack(1),
                ItemLibrary.Rune.law.rune.stack(2)
            )

            // Same projectile arguments as cure other and heal other.
            val energyTransferProjectile = SpellProjectileData(0.5, 10, 200, true)

            val energyTransferSound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // Two equal weights, so neither red tone has a larger share than the other.
            val energyTransferParticles = listOf(
                WeightedColorDef(1f, "#660000"),
                WeightedColorDef(1f, "#CC0000")
            ).resolve()

            // Size 0.25 matches heal other. Both are projectile spells.
            spells.add(
                MagicSpell(
                    "energyTransfer", energyTransferName, energyTransferDescription, LUNAR,
                    runes = energyTransferRunes,
                    requirements = energyTransferRequirements,
                    size = 0.25,
                    projectileData = energyTransferProjectile,
                    sound = energyTransferSound,
                    iconString =
                    "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAJ6SURBVFhH7ZbPbtQwEMbHyWYLiBsgnoFDe6BFUFRVaCWkVn0OzjwLR16AM5dqK1VawaoCCt0K6KEneAHgCKibP8afPc46juO0Z/YnzXqSbPKNZ8ZOaMmS/x7BY4ud7QdUVhUNhyt8Js7+5L3cG23Wz6uqXI9FUVGaJHQw/aSPfRIeWwh1BTfGgKg1KTN9PFwxAUNYlhfaTweZHkN0ZmBv9Jg9Q1mYGR1MT6R2FBD1ESJX926K+dyIA2Rxf/KOj5pcKgDMjF0lus6e5SuPCxDEzvZG/WxkoCuAeI4VEK/+PCdYWxys8WgoPuaUHy8yFUs/6A3ARf7dYs9nTQvDLG4QMaIBoO5Pt+6L5MYLPuMFcTpfWAAE4ZYvRO8yBKaJTCmAOJ/o0acozthrkj3ErwxqdWYAy3AwMJfdjgby3og99b/1s9ogFDJ3f/CJZgBBYD0Ds5mc1FkAbiYQANh9siGSpN14V14F6F5ptElwJrC0Gv3gZELOVrWN3/Q3nktnAABBoP6ZmhF8GNLpBhHCblqXIRpACDSjlC+175cAhiz1rX2X3gDQgHZGMXFkBnYVcRANwL7RAMS/fX5N37/cpeL4LRX5aj3rUJcjaARfcRN30bkK8C6wy+/w6FSW+W+qZs/0cfbolR6xSWHECnFnDnHsIfZtKiil8fSD9n16S+CKQxgGYZgWZhG38ex3hG1cSkq+0qYzADzQF7d1xgbVEFDYEWXDNZAMRaOMITpLoC7JXz9/0K3bd/SRW2fUNeG9AUDk2vWb2p9fmKZFQLk6n+qzpPaH8BdRNAD8WuFskO7mRTm2qXZrDDF8CUHcB8FhNz08mvGZJUuWuBD9A0L8RwMBxfbFAAAAAElFTkSuQmCC",
                    colorsList = energyTransferParticles,
                    spellScripts = listOf(EnergyTransfer())
                )
            )
        }
        run {
            val healOtherName = TextComponent("Heal Other")
            // The 75% in this text is static. It matches the 0.75 passed to HealOther below, so
            // the text and the argument must be changed together.
            val healOtherDescription = TextComponent("Transfer up to 75% of your health to the target player")
            // Requires 92 and 101.0, one step above energy transfer.
            val healOtherRequirements = SkillRequirements().require(Skills.MAGIC, 92, 101.0)

            val healOtherRunes = listOf(
                ItemLibrary.Rune.astral.rune.stack(3),
                ItemLibrary.Rune.law.rune.stack(3),
                ItemLibrary.Rune.blood.rune.stack(1)
            )

            val healOtherProjectile = SpellProjectileData(0.5, 10, 200, true)

            val healOtherSound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            val healOtherParticles = listOf(
                WeightedColorDef(1f, "#660000"),
                WeightedColorDef(1f, "#CC0000")
            ).resolve()

            // HealOther(0.75) carries the fraction that the description describes as up to 75%.
            spells.add(
                MagicSpell(
                    "healOther", healOtherName, healOtherDescription, LUNAR,
                    runes = healOtherRunes,
                    requirements = healOtherRequirements,
                    size = 0.25,
                    projectileData = healOtherProjectile,
                    sound = healOtherSound,
                    iconString =
                    "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAbUExURQAAAf5cMP0yAH8hAHsoGO3s7P379v97TQAAAFe6ck8AAAAJdFJOU///////////AFNPeBIAAAAJcEhZcwAADsMAAA7DAcdvqGQAAACaSURBVDhP1ZHhCsMwCIQ1xiXv/8Q7zS1tQ2kHYz96UPS8D5JY6Td6ICApmqHFKXQNlGJ/BNAGUKNyBG1t3H4CuzGLiONDXrSiec3XTsAdb4xctTVxEExYHADiBLAKB8GEhUDGCfgCxBFmI6413ArkJWvmNExGgWIiTTUW9UmhrYtW2tjkcbrTj/8C+gIwuwZSNENHd6IHAL2/AbI4GofuPC8bAAAAAElFTkSuQmCC",
                    colorsList = healOtherParticles,
                    spellScripts = listOf(HealOther(0.75))
                )
            )
        }
        run {
            val healGroupName = TextComponent("Heal Group")
            // Like heal other, the 75% here is fixed text. It pairs with the second argument of
            // HealGroup(3.0, 0.75).
            val healGroupDescription = TextComponent("Distribute up to 75% of your health to nearby players")
            val healGroupRequirements = SkillRequirements().require(Skills.MAGIC, 95, 124.0)

            val healGroupRunes = listOf(
                ItemLibrary.Rune.astral.rune.stack(4),
                ItemLibrary.Rune.law.rune.stack(6),
                ItemLibrary.Rune.blood.rune.stack(3)
            )

            val healGroupSound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            val healGroupParticles = listOf(
                WeightedColorDef(1f, "#660000"),
                WeightedColorDef(1f, "#CC0000")
            ).resolve()

            // No projectileData is passed, and size is 6.0, matching the farming spells rather
            // than the single-target heals.
            spells.add(
                MagicSpell(
                    "healGroup", healGroupName, healGroupDescription, LUNAR,
                    runes = healGroupRunes,
                    requirements = healGroupRequirements,
                    size = 6.0,
                    sound = healGroupSound,
                    iconString =
                    "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAYUExURQAAAe3s7P5cMP0yAH8hAHsoGP97TQAAAI6397kAAAAIdFJOU/////////8A3oO9WQAAAAlwSFlzAAAOwwAADsMBx2+oZAAAAJpJREFUOE/VkkEWhDAIQxkq9v43HiCpPhnmdW02AX7Uosrc6E0BaURC+7hkirrc0IHQMBEd4wjvAlGtwOqjoqG/AmtwB+ARMJYlQLsDlUDOhxobElrsp8lVT1dsC0ILllpJnPUnANwGjhCoWdQlAFlyNiRP88PVS2lwOa+H1ztsX/X+Y+VkBdgmofnER7lt/8M0IoH91wsCc34Ba3gVEHUkFuMAAAAASUVORK5CYII=",
                    colorsList = healGroupParticles,
                    spellScripts = listOf(HealGroup(3.0, 0.75))
                )
            )
        }
    }

    /**
     * Adds seven item- and utility-conversion spells. Each one passes globalDelay and uses a 5/3/2
     * or single-color particle list.
     */
    private fun misc(spells: MagicSpells) {
        run {
            val name = TextComponent("Humidify")
            val description = TextComponent("Fills empty liquid vessels with water")
            val skill = AttackTimes.SKILL_MAGIC
            val requirements = SkillRequirements().require(Skills.MAGIC, 68, 65.0)
            val runeCosts = listOf(
                ItemLibrary.Rune.water.rune.stack(3),
                ItemLibrary.Rune.fire.rune.stack(1),
                ItemLibrary.Rune.astral.rune.stack(1)
            )
            // This is the only spell in the file whose sound uses f_12541_ instead of f_11756_.
            // The remaining three arguments are the same as everywhere else.
            val soundData = SpellSoundData(SoundEvents.f_12541_, 1f, 0.75f, 1.25f)

            // Passes no size and no projectileData, and its script takes no arguments.
            spells.add(
                MagicSpell(
                "humidify", name, description, LUNAR,
                globalDelay = skill,
                requirements = requirements,
                runes = runeCosts,
                sound = soundData,
                iconString = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAYUExURQAAAVt6lkJjdzhNWSkpKikCJlnE2gAAAHS0hpUAAAAIdFJOU/////////8A3oO9WQAAAAlwSFlzAAAOwwAADsMBx2+oZAAAAK1JREFUOE/NkdsOwyAMQ7lk4///eLZLShYmTTxtlmhJfUiMWsYX/RtQpFm4Ql2qlIhVltqkRNwV/U4lwovLNzMRIUoA4COCiBAlAsYUIBTGCX/hCt0YogGLUeaz4pTas03voN+AhxKyPUIC4IQM8GzDFHawRiwBhv4MSAKPfcS8ImdoZ9NfITk/yP0JXD8SX+/lvgNUwSlfSwfAZ/8AkPfc/ANAO19Bqdz1e2CMF9lWFXSsFwFxAAAAAElFTkSuQmCC",
                colorsList = listOf(WeightedColorDef(1f, "#0077FF")).resolve(),
                spellScripts = listOf(Humidify())
                )
            )
        }
        run {
            val name = TextComponent("Spin Flax")
            // The 8 in this text is fixed. It matches SpinFlax(8.0) below, so change both
            // together.
            val description = TextComponent("Converts 8 flax into bowstring")
            val skill = AttackTimes.SKILL_MAGIC
            val requirements = SkillRequirements().require(Skills.MAGIC, 76, 75.0)

            val runeCosts = listOf(
                ItemLibrary.Rune.air.rune.stack(5),
                ItemLibrary.Rune.astral.rune.stack(1),
                ItemLibrary.Rune.nature.rune.stack(2)
            )

            val sound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // Colors are weighted 5, 3 and 2 out of 10. The same 5/3/2 pattern appears in every
            // multi-color misc spell, each with its own hex values.
            spells.add(
                MagicSpell(
                "spinFlax", name, description, LUNAR,
                globalDelay = skill,
                requirements = requirements,
                runes = runeCosts,
                sound = sound,
                iconString = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAVUExURQAAAf+KDv/LM7qehpl/ZXVlUQAAAJpI9dAAAAAHdFJOU////////wAaSwNGAAAACXBIWXMAAA7DAAAOwwHHb6hkAAAAr0lEQVQ4T9WRQRKFIAxDCwL3P7IJLaV8Yf7SMQuF5FFslfZHHwNEtrCbknJeaNsEIA0A4QXpbnopJT0mhfFlJeyJFMq4RaSUgnS9wgCIcfEU2gAxHsD8BuTqDPm2A5XnzTD9ABUdoE6A5hJ27Qo9QrEgjyqGPs1bAJUiXuMJQGC8RgTg24rjfgKsPJgjMJjTFZ3gsPi/zNSXSTvg//KJrwAEhhM/AxQhW+6BqPeB1m5scRPIpBjyyQAAAABJRU5ErkJggg==",
                colorsList = listOf(
                    WeightedColorDef(5f, "#00AA00"),
                    WeightedColorDef(3f, "#0000AA"),
                    WeightedColorDef(2f, "#969696")
                ).resolve(),
                spellScripts = listOf(SpinFlax(8.0))
                )
            )
        }
        run {
            val name = TextComponent("Superglass Make")
            // Costs 10 air, 6 fire and 2 astral, and uses no nature rune.
            val description = TextComponent("Converts sand and seaweed or soda ash into molten glass")
            val skill = AttackTimes.SKILL_MAGIC
            val requirements = SkillRequirements().require(Skills.MAGIC, 77, 78.0)

            val runeCosts = listOf(
                ItemLibrary.Rune.air.rune.stack(10),
                ItemLibrary.Rune.fire.rune.stack(6),
                ItemLibrary.Rune.astral.rune.stack(2)
            )

            val sound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // SuperglassMake gets 16.0, twice the 8.0 that SpinFlax and TanLeather get.
            spells.add(
                MagicSpell(
                "superglassMake", name, description, LUNAR,
                globalDelay = skill,
                requirements = requirements,
                runes = runeCosts,
                sound = sound,
                iconString = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAbUExURQAAAYDD7+3s7GgFB9AMLuGtneNBboJVSwAAAP8LsM4AAAAJdFJOU///////////AFNPeBIAAAAJcEhZcwAADsMAAA7DAcdvqGQAAACASURBVDhP1ZLZDoAgDAQ55Pj/L7bFhuwSwESfmBegnWyq4OoLhwmOsCIJHpgLofNViPFqpLQVct4LeStEaUt/IThfyiNAHwSJKGpwAArNGANIEGP4jQIddI4A96DwSTLCWLHV+CnoO9AZaArayxe0y1wIvU8GbgErCZg25QCh1hvwOhroBnyugAAAAABJRU5ErkJggg==",
                colorsList = listOf(
                    WeightedColorDef(5f, "#B22222"),
                    WeightedColorDef(3f, "#FFBB00"),
                    WeightedColorDef(2f, "#E8FFFF")
                ).resolve(),
                spellScripts = listOf(SuperglassMake(16.0))
                )
            )
        }
        run {
            val name = TextComponent("Tan Leather")
            // The description does not state the quantity. The 8.0 passed to TanLeather is the
            // only number this block gives for it.
            val description = TextComponent("Converts held hides into leather")
            val skill = AttackTimes.SKILL_MAGIC
            val requirements = SkillRequirements().require(Skills.MAGIC, 78, 81.0)

            val runeCosts = listOf(
                ItemLibrary.Rune.fire.rune.stack(5),
                ItemLibrary.Rune.astral.rune.stack(2),
                ItemLibrary.Rune.nature.rune.stack(1)
            )

            val sound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // The brown 5/3/2 color list here is duplicated exactly in string jewelry and plank
            // make.
            spells.add(
                MagicSpell(
                "tanLeather", name, description, LUNAR,
                globalDelay = skill,
                requirements = requirements,
                runes = runeCosts,
                sound = sound,
                iconString = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAA8UExURQAAAYJXRYZWLZpzSAoOCptoNRgPCK+QasKkhp6BY4RrRtK/pWZVQF1JN0U5JWNDJzs2OUMrIFNJMQAAAN5Mw68AAAAUdFJOU/////////////////////////8AT0/nEQAAAAlwSFlzAAAOwwAADsMBx2+oZAAAAONJREFUOE/VUdluwzAMk6x0jlQ73pb//9dSPhYHqLHnEtBhkaGchM5/8IECwtFjQj/VKRGHFmPitWXBdOMQHvIIANEXc6daliASgsQYEegAuQnAOPZ9R0AC6CzARq10FSCp3e8AkOksuOa9olNXwOc587MgGdY4ZLyB4+bgLJLqwiGzigouyHnhoCrCbrBwSCxiSdVs4RBhYNlwl3cOlDObKB9JoSrXvNctlcJ49PsHFsblGESvlEvx3/RLdCQsuhStEFea3dl3MYexZQgkkqMeHH9fs2UftmaAtsG0ssYHCM7zBXpxO1Hlsy33AAAAAElFTkSuQmCC",
                colorsList = listOf(
                    WeightedColorDef(5f, "#6E4821"),
                    WeightedColorDef(3f, "#8E6841"),
                    WeightedColorDef(2f, "#AE8861")
                ).resolve(),
                spellScripts = listOf(TanLeather(8.0))
                )
            )
        }
        run {
            val name = TextComponent("String Jewelry")
            // At 80 and 83.0, this sits between tan leather and plank make.
            val description = TextComponent("String held amulets without wool")
            val skill = AttackTimes.SKILL_MAGIC
            val requirements = SkillRequirements().require(Skills.MAGIC, 80, 83.0)

            val runeCosts = listOf(
                ItemLibrary.Rune.earth.rune.stack(10),
                ItemLibrary.Rune.water.rune.stack(5),
                ItemLibrary.Rune.astral.rune.stack(2)
            )

            val sound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // StringJewelry takes no constructor arguments, unlike most of the conversion scripts.
            spells.add(
                MagicSpell(
                "stringJewelry", name, description, LUNAR,
                globalDelay = skill,
                requirements = requirements,
                runes = runeCosts,
                sound = sound,
                iconString = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAhUExURWBNN62UaYNrQ1NJMf72cPvJAd3Qse3s7P379v+MDAAAAKQtoGEAAAALdFJOU/////////////8ASk8B8gAAAAlwSFlzAAAOwwAADsMBx2+oZAAAAJpJREFUOE/l0FsWwyAIBFAQbav7X3BhIERy0tMFZD6ica7mQetPnggoErfIdkPEDSkkp1qz7ycyE8sJyNqY26NaFjEwJoJg4RAJ7Cq99zEGhO+oQPsXM7u4Aj3R+rcGIp6ZAL9A+48LOd/4GFXIYKsDxPIJVCSYsi3HqMkT2sR3eApw0eYPAMFc+wJMTM3eV7D96kwFN3kEWOsLizwimiAaig8AAAAASUVORK5CYII=",
                colorsList = listOf(
                    WeightedColorDef(5f, "#6E4821"),
                    WeightedColorDef(3f, "#8E6841"),
                    WeightedColorDef(2f, "#AE8861")
                ).resolve(),
                spellScripts = listOf(StringJewelry())
                )
            )
        }
        run {
            val name = TextComponent("Plank Make")
            // Requires 86 and 90.0 and costs 15 earth, 2 astral and 1 nature.
            val description = TextComponent("Convert logs into more planks")
            val skill = AttackTimes.SKILL_MAGIC
            val requirements = SkillRequirements().require(Skills.MAGIC, 86, 90.0)
            val runeCosts = listOf(
                ItemLibrary.Rune.earth.rune.stack(15),
                ItemLibrary.Rune.astral.rune.stack(2),
                ItemLibrary.Rune.nature.rune.stack(1)
            )

            val sound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // PlankMake gets 5.0, which is the same value Geomancy receives.
            spells.add(
                MagicSpell(
                "plankMake", name, description, LUNAR,
                globalDelay = skill,
                requirements = requirements,
                runes = runeCosts,
                sound = sound,
                iconString = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAbUExURQAAAbB7QraITsedZ5p3RGBNN4NrQ+GtnQAAAE3NyjsAAAAJdFJOU///////////AFNPeBIAAAAJcEhZcwAADsMAAA7DAcdvqGQAAACzSURBVDhP3ZDJDoQwDEOzUfr/XzxOlzQtSHOescSB+NkJUP2i/wW22RMg4jw8ASJhUVrjAyARFWVZJRuAuMIHwTKNBMCGCQ878AxnAcQe7iaW2NWtaJrbOyNl+APAp7XtqMcKMDMfwO0pmOoSvsKfQAHRbvAjEQ8/AYwjGEvivK4BmFc031K9KwC7/TP2elcCPL7Xu8Z7J8561wJK0bPeNSdkZvq0F4Cf+RKHXodZPwDU+gFtuRrRudlRsQAAAABJRU5ErkJggg==",
                colorsList = listOf(
                    WeightedColorDef(5f, "#6E4821"),
                    WeightedColorDef(3f, "#8E6841"),
                    WeightedColorDef(2f, "#AE8861")
                ).resolve(),
                spellScripts = listOf(PlankMake(5.0))
                )
            )
        }
        run {
            val name = TextComponent("Charge Jewelry")
            // This is the last spell registered. Its requirement (89, 97.5) is the only one in the
            // file with a fractional double.
            val description = TextComponent("Recharges jewelry")
            val skill = AttackTimes.SKILL_MAGIC
            // 97.5 shows that the second requirement value is not limited to whole numbers.
            val requirements = SkillRequirements().require(Skills.MAGIC, 89, 97.5)

            val runeCosts = listOf(
                ItemLibrary.Rune.astral.rune.stack(5),
                ItemLibrary.Rune.cosmic.rune.stack(3)
            )

            val sound = SpellSoundData(SoundEvents.f_11756_, 1f, 0.75f, 1.25f)

            // Uses a single color with weight 1, so every particle gets #990099.
            spells.add(
                MagicSpell(
                "chargeJewelry", name, description, LUNAR,
                globalDelay = skill,
                requirements = requirements,
                runes = runeCosts,
                sound = sound,
                iconString = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAzUExURRgPCP/9B8qkCIxyBbOPAf379i4eDT5NHEUMY24B4E4GkYw1/2QGl2ZQAPvJAs2m/wAAAF4uL9wAAAARdFJOU/////////////////////8AJa2ZYgAAAAlwSFlzAAAOwwAADsMBx2+oZAAAAKRJREFUOE/lkdEShCAIRclKuair//+1kTGrzeTuB3ReEO55YJDqH94okGFtY2xoWZxz6+ZuQ6sK7d5Yx6nVlgcGRDiMxvdFzgdEJElJjdznVit9PMdSALDwRAAKBDGyTISUEjSPIn57FOTKfwjCZ14EE0G3O3Nm9v1W/bHqGS5ieBIqZTV0z/MM+zC2qqhhDPkoqJGz/pabfZY2hrWNW/PEK4RaD4lCOA3OrvEIAAAAAElFTkSuQmCC",
                colorsList = listOf(WeightedColorDef(1f, "#990099")).resolve(),
                spellScripts = listOf(ChargeJewelry())
                )
            )
        }
    }

    /**
     * Holds the book name shared by all sixteen spells.
     */
    companion object {
        /**
         * Every MagicSpell in this file passes this string as its spell book name. Changing it
         * moves all of them to a different book name at once.
         */
        private const val LUNAR = "lunar"
    }
}
