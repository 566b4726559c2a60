/*
 * Declares the mod's sound events in a Forge deferred register under the rsmc namespace. The
 * private register overload creates each holder from one name that serves as both the registry
 * name and the sound location. The public register, told apart from it by its IEventBus parameter,
 * must attach the deferred register to the mod event bus so the holders below get filled.
 */
package com.teltavel.rsmc.library.sound

import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundEvent
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object SoundLibrary {

    private val SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "rsmc")

    fun register(bus: IEventBus) {
        SOUNDS.register(bus)
    }

    /**
     * For example, register("la_mort") yields a holder keyed rsmc:la_mort whose SoundEvent also
     * points at rsmc:la_mort.
     */
    private fun register(name: String): RegistryObject<SoundEvent> =
        SOUNDS.register(name) { SoundEvent(ResourceLocation("rsmc", name)) }

    val altarEgo = register("altar_ego")
    val bloodbath = register("bloodbath")
    val complication = register("complication")
    val darkerThreads = register("darker_threads")
    val downToEarth = register("down_to_earth")
    val heartAndMind = register("heart_and_mind")
    val intoTheAbyss = register("into_the_abyss")
    val isleOfEverywhere = register("isle_of_everywhere")
    val laMort = register("la_mort")
    val miracleDance = register("miracle_dance")
    val quest = register("quest")
    val righteousness = register("righteousness")
    val runeEssence = register("rune_essence")
    val serene = register("serene")
    val soulful = register("soulful")
    val stratosphere = register("stratosphere")
    val understanding = register("understanding")
    val zealot = register("zealot")


    val barrows = register("barrows")
}
