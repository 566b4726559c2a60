/*
 * Registers hunter trap definitions in the HunterTraps registry when the plugin is set up. setup
 * runs inside builtin(HunterTraps) and adds deadfalls built from leather kits, then bird snares
 * built from feathers. Each trap-specific helper builds skill requirements and a drop list gated
 * by those requirements, then passes them to addTrap, which stores one HunterTrap under its name.
 * The biomes of each type's traps are collected along the way, so that the empty trap for that
 * type, added last, covers all of them.
 */
package com.teltavel.rsmc.plugins.builtin

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.LeatherItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.hunter.HunterTrap
import com.teltavel.rsmc.skill.hunter.HunterTrapType
import com.teltavel.rsmc.skill.hunter.HunterTraps
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceKey
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.biome.Biomes

class BuiltinHunterTraps : BuiltinPlugin {


    override fun setup() = builtin(HunterTraps) {
        addDeadfalls()
        addBirdSnares()
    }

    private fun addDeadfalls() {
        // Collects the biomes of every leather deadfall; as a set, it lists a biome shared by
        // several leathers only once in the empty deadfall.
        val allBiomes = HashSet<ResourceKey<Biome>>()
        // Inside apply, common, polar, sand, spiky and highland are LeatherItemKit members of
        // ItemLibrary.Leather.
        ItemLibrary.Leather.apply {
            addDeadfall(
                common,
                listOf(
                    Biomes.f_48202_, Biomes.f_48176_, Biomes.f_48205_, Biomes.f_48151_, Biomes.f_48149_,
                    Biomes.f_186762_,
                ),
                allBiomes
            )
            addDeadfall(
                polar, listOf(
                    Biomes.f_186761_, Biomes.f_48148_, Biomes.f_48152_, Biomes.f_186755_, Biomes.f_186756_,
                    Biomes.f_186757_
                ), allBiomes
            )
            addDeadfall(
                sand, listOf(
                    Biomes.f_48203_, Biomes.f_48217_, Biomes.f_48159_, Biomes.f_48194_
                ), allBiomes
            )
            addDeadfall(
                spiky, listOf(
                    Biomes.f_48206_, Biomes.f_186763_, Biomes.f_186764_
                ), allBiomes
            )
            addDeadfall(
                highland, listOf(
                    Biomes.f_48158_, Biomes.f_186765_, Biomes.f_186766_
                ), allBiomes
            )
        }
        // Runs after all five leathers, so allBiomes is complete; its weight 1.0 and tail .1
        // differ from leather deadfalls, whose tail is 1.0 and whose weight comes from the kit.
        addEmpty("emptyDeadfall", HunterTrapType.DEADFALL, 1.0F, .1F, allBiomes.toList())
    }

    private fun addBirdSnares() {
        val biomes = HashSet<ResourceKey<Biome>>()
        val redBiomes = listOf(
            Biomes.f_48202_, Biomes.f_48176_, Biomes.f_48205_, Biomes.f_48179_
        )
        // Every snare uses weight 2 and tail 1, and each colour step adds 10 levels and 30.0
        // experience, from level 0 and 30.0 for red up to 50 and 180.0 for cyan.
        addBirdSnare("red", 2f, 1f, 0, 30.0, redBiomes, ItemLibrary.redFeather.get())
        biomes.addAll(redBiomes)
        val yellowBiomes = listOf(
            Biomes.f_48203_, Biomes.f_48194_, Biomes.f_48159_
        )
        addBirdSnare("yellow", 2f, 1f, 10, 60.0, yellowBiomes, ItemLibrary.yellowFeather.get())
        biomes.addAll(yellowBiomes)
        val orangeBiomes = listOf(
            Biomes.f_48205_, Biomes.f_48149_, Biomes.f_186762_, Biomes.f_48151_
        )
        addBirdSnare("orange", 2f, 1f, 20, 90.0, orangeBiomes, ItemLibrary.orangeFeather.get())
        biomes.addAll(orangeBiomes)
        val blueBiomes = listOf(
            Biomes.f_186761_, Biomes.f_48148_, Biomes.f_48152_, Biomes.f_186756_
        )
        addBirdSnare("blue", 2f, 1f, 30, 120.0, blueBiomes, ItemLibrary.blueFeather.get())
        biomes.addAll(blueBiomes)
        val greenBiomes = listOf(
            Biomes.f_48217_, Biomes.f_48222_, Biomes.f_48197_, Biomes.f_186769_
        )
        addBirdSnare("green", 2f, 1f, 40, 150.0, greenBiomes, ItemLibrary.greenFeather.get())
        biomes.addAll(greenBiomes)
        // Every cyan biome is also in the green list, so both traps are registered for those
        // biomes.
        val cyanBiomes = listOf(
            Biomes.f_48222_,
            Biomes.f_186769_,
            Biomes.f_48197_
        )
        addBirdSnare("cyan", 2f, 1f, 50, 180.0, cyanBiomes, ItemLibrary.cyanFeather.get())
        biomes.addAll(cyanBiomes)
        // The union of all six colour lists, built only after the last addAll.
        addEmpty("emptyBirdSnare", HunterTrapType.BIRD_SNARE, 1.0F, .1F, biomes.toList())
    }
    /**
     * Unpacks a leather kit into full deadfall parameters with the tail fixed at 1.0, then records
     * the kit's biomes for the empty deadfall.
     */
    private fun addDeadfall(leather: LeatherItemKit, biomes: List<ResourceKey<Biome>>, allBiomes: MutableSet<ResourceKey<Biome>>) {
        addDeadfall(leather.materialName, leather.weight, 1.0F, leather.level, leather.experience, leather.hide, biomes)
        allBiomes.addAll(biomes)
    }

    /**
     * The hide is both the first drop and, through stack, the trap's icon.
     */
    private fun addDeadfall(name: String, weight: Float, tail: Float, level: Int, exp: Double, leather: Item, biomes: List<ResourceKey<Biome>>) {
        val requirements = SkillRequirements().require(Skills.HUNTER, level, exp)
        // The hide, raw kebbit and common bones form one Drop whose script checks the same
        // requirements object the trap is registered with.
        val output = listOf(
            leather.drops(),
            ItemLibrary.kebbit.raw.drops(),
            ItemLibrary.commonBones.drops()
        ).drops(scripts = listOf(SkillRequired(requirements)))
        addTrap(name, weight, tail, HunterTrapType.DEADFALL, leather.stack, requirements, biomes, output)
    }

    // A trap that catches nothing, available in every biome of its trap type
    private fun addEmpty(name: String, type: HunterTrapType, weight: Float, tail: Float, biomes: List<ResourceKey<Biome>>) {
        // It has empty SkillRequirements, a null icon and EMPTY_DROP, and its guide key follows
        // the same guide.hunter.<type id>.<name> pattern that addTrap uses.
        HunterTraps[name] = HunterTrap(weight, tail, type, SkillRequirements(), null, biomes, EMPTY_DROP, TranslatableComponent("guide.hunter.${type.id}.$name"))
    }

    private fun addBirdSnare(
        name: String,
        weight: Float,
        tail: Float,
        level: Int,
        exp: Double,
        biomes: List<ResourceKey<Biome>>,
        feather: Item,
    ) {
        val requirements = SkillRequirements().require(Skills.HUNTER, level, exp)
        // Mirrors the deadfall output, with the feather in place of the hide and raw bird in place
        // of raw kebbit; only the feather drop is given the arguments 5 and 10.
        val output = listOf(
            feather.drops(5, 10),
            ItemLibrary.bird.raw.drops(),
            ItemLibrary.commonBones.drops()
        ).drops(scripts = listOf(SkillRequired(requirements)))
        addTrap(name, weight, tail, HunterTrapType.BIRD_SNARE, feather.stack, requirements, biomes, output)
    }

    private fun addTrap(
        name: String,
        weight: Float,
        tail: Float,
        trapType: HunterTrapType,
        itemIcon: ItemStack,
        requirements: SkillRequirements,
        biomes: List<ResourceKey<Biome>>,
        output: Drop,
    ) {
        // The name is used only in the translation key, so a red snare gets
        // guide.hunter.<BIRD_SNARE id>.red.
        val trap = HunterTrap(
            weight = weight,
            tail = tail,
            trapType = trapType,
            requirements = requirements,
            itemIcon = itemIcon,
            biomes = biomes,
            output = output,
            TranslatableComponent("guide.hunter.${trapType.id}.$name")
        )
        // The key is the bare name without the trap type, so the name must be unique across
        // deadfalls, bird snares and empty traps.
        HunterTraps[name] = trap
    }

}
