/*
 * Builds the mod's biomes and registers them through a Forge DeferredRegister under the rsmc
 * namespace. Each registered entry is a supplier that copies a vanilla biome through
 * withoutSpawns. That copy is passed to the private biome helper with empty spawn and generation
 * settings. The registered properties are created when the object is first initialized.
 * register(bus) must be called with the mod event bus so the deferred entries reach the game
 * registry.
 */
package com.teltavel.rsmc.library.biome

import com.teltavel.rsmc.library.sound.SoundLibrary
import net.minecraft.resources.ResourceKey
import net.minecraft.sounds.Music
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.level.biome.AmbientMoodSettings
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.biome.BiomeGenerationSettings
import net.minecraft.world.level.biome.BiomeSpecialEffects
import net.minecraft.world.level.biome.Biomes
import net.minecraft.world.level.biome.MobSpawnSettings
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object BiomeLibrary {
    /**
     * This is declared before the registered properties because object properties initialize in
     * order, and register(name, supplier) needs this value already set.
     */
    private val BIOMES: DeferredRegister<Biome> = DeferredRegister.create(ForgeRegistries.BIOMES, "rsmc")

    fun register(bus: IEventBus) {
        BIOMES.register(bus)
    }

    val pohPlains = register("poh") { withoutSpawns(Biomes.f_48202_) }

    /**
     * The registry stores the supplier and runs it later, so the vanilla lookups inside it happen
     * only once biomes are being registered.
     */
    fun register(name: String, supplier: () -> Biome) = BIOMES.register(name, supplier)

    private fun biome(
        precipitation: Biome.Precipitation,
        category: Biome.BiomeCategory,
        temperature: Float,
        downfall: Float,
        effects: BiomeSpecialEffects,
        spawns: MobSpawnSettings,
        generation: BiomeGenerationSettings
    ): Biome {
        return Biome.BiomeBuilder()
            .m_47597_(precipitation)
            .m_47595_(category)
            .m_47609_(temperature)
            .m_47611_(downfall)
            .m_47603_(effects)
            .m_47605_(spawns)
            .m_47601_(generation)
            .m_47592_()
    }

    /**
     * Copies a vanilla biome without mob spawns or generation features,
     * optionally replacing its background music.
     */
    fun withoutSpawns(other: ResourceKey<Biome>, music: RegistryObject<SoundEvent>? = null): Biome {
        // The !! throws if the key has no entry in the biome registry.
        val vanilla = ForgeRegistries.BIOMES.getValue(other.m_135782_())!!
        // These builders are finished with nothing added, which gives empty spawn and generation
        // settings.
        val spawns = MobSpawnSettings.Builder().m_48381_()
        val generation = BiomeGenerationSettings.Builder().m_47831_()
        // The precipitation, temperature and downfall arguments come from the vanilla biome, while
        // the category is always NONE.
        return biome(
            vanilla.m_47530_(),
            Biome.BiomeCategory.NONE,
            vanilla.m_47554_(),
            vanilla.m_47548_(),
            if (music != null) {
                // When music is given, a fresh builder is filled value by value from the vanilla
                // effects. Optional values are copied only when present. The builder is then given
                // a Music made from the supplied sound.
                BiomeSpecialEffects.Builder()
                    .apply {
                        with(vanilla.m_47557_()) {
                            m_48019_(m_47967_())
                            m_48034_(m_47972_())
                            m_48037_(m_47975_())
                            m_48040_(m_47978_())
                            m_48031_(m_47987_())
                            m_47981_().ifPresent(::m_48043_)
                            m_47984_().ifPresent(::m_48045_)
                            m_47990_().ifPresent(::m_48029_)
                            m_47993_().ifPresent(::m_48023_)
                            m_47996_().ifPresent(::m_48027_)
                            m_47999_().ifPresent(::m_48025_)
                            m_48021_(Music(music.get(), 40, 40, true))
                        }
                    }
                    .m_48018_() ?: vanilla.m_47557_()
            } else vanilla.m_47557_(),
            spawns,
            generation
        )
    }

    /**
     * The sound is read with get() inside the supplier, so SoundLibrary.barrows must already be
     * registered when this biome is built.
     */
    val barrows = register("barrows") { withoutSpawns(Biomes.f_48207_, SoundLibrary.barrows) }

    val abyss = register("abyss") { withoutSpawns(Biomes.f_48209_, SoundLibrary.intoTheAbyss) }

    /**
     * Builds a biome from fixed values rather than a vanilla copy, with no precipitation and with
     * empty spawns and generation. SoundLibrary.bloodbath is read with get(), so this must run
     * after that sound is registered.
     */
    fun blood(): Biome {
        val spawns = MobSpawnSettings.Builder().m_48381_()
        val generation = BiomeGenerationSettings.Builder().m_47831_()
        return biome(
            Biome.Precipitation.NONE,
            Biome.BiomeCategory.NONE,
            0.6F,
            0.0F,
            BiomeSpecialEffects.Builder()
                .m_48034_(9043968)
                .m_48037_(7208960)
                .m_48019_(7208960)
                .m_48040_(9043968)
                .m_48027_(AmbientMoodSettings.f_47387_)
                .m_48021_(Music(SoundLibrary.bloodbath.get(), 0, 0, true))
                .m_48018_(),
            spawns,
            generation
        )
    }
}
