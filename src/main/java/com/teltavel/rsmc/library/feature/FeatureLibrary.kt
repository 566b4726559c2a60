/*
 * Hooks this mod's world generation into biome loading: each BiomeLoadingEvent first strips
 * vanilla ore placements whose config option is off, then adds ores, rune altars, essence portals,
 * the ectofuntus, herbs, crops, bushes, fruit and trees, and finally monster spawns for chosen
 * biomes. register must run on the event bus so the deferred feature layers exist before the
 * .holder.get() calls here resolve them. Biome-specific additions compare event.name against each
 * ResourceKey's location through the two match extensions. Toggle options are read per event, but
 * featuresToRemove and the rarity chances are read once when the object initialises.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.OreItemKit
import com.teltavel.rsmc.world.gen.feature.EctofuntusFeature
import com.teltavel.rsmc.world.gen.feature.RuneAltarRuinsFeature
import com.teltavel.rsmc.world.gen.feature.RuneEssencePortalFeature
import net.minecraft.data.worldgen.placement.OrePlacements
import net.minecraft.data.worldgen.placement.PlacementUtils
import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobCategory
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.biome.Biomes
import net.minecraft.world.level.biome.MobSpawnSettings
import net.minecraft.world.level.levelgen.GenerationStep
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration
import net.minecraft.world.level.levelgen.placement.BiomeFilter
import net.minecraft.world.level.levelgen.placement.CountPlacement
import net.minecraft.world.level.levelgen.placement.InSquarePlacement
import net.minecraft.world.level.levelgen.placement.PlacedFeature
import net.minecraft.world.level.levelgen.placement.PlacementModifier
import net.minecraft.world.level.levelgen.placement.RarityFilter
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder
import net.minecraftforge.common.world.MobSpawnSettingsBuilder
import net.minecraftforge.event.world.BiomeLoadingEvent
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.registries.RegistryObject

object FeatureLibrary{

    /**
     * Registers the three deferred layers in order: features, then configured features, then
     * placed features.
     */
    fun register(bus: IEventBus){
        Features.register(bus)
        ConfiguredFeatures.register(bus)
        PlacedFeatures.register(bus)
    }
    /**
     * Kept only as a forwarder; callers should use Features.register directly, as the ReplaceWith
     * hint says.
     */
    @Deprecated("", ReplaceWith("Features.register(name, supplier)"))
    fun<FC: FeatureConfiguration> register(name: String, supplier: () -> Feature<FC>)
    = Features.register(name, supplier)

    /**
     * The rarity chance is read from config once, when FeatureLibrary is initialised, so later
     * changes to that value do not alter this placement list.
     */
    private val runeEssencePortal: FeatureSet<NoneFeatureConfiguration, RuneEssencePortalFeature>
        = FeatureSet("rune_essence_portal", listOf(
            RarityFilter.m_191900_(RSMCConfig.runeEssencePortalChance.get()),
            InSquarePlacement.m_191715_(),
            PlacementUtils.f_195354_,
            BiomeFilter.m_191561_()),
            FeatureLibraryRuneEssencePortalClosure,
            FeatureLibraryRuneEssencePortalClosure2,
        )
    /**
     * Uses the same four-step placement layout as the portal, with its own rarity chance.
     */
    private val ectofuntus: FeatureSet<NoneFeatureConfiguration, EctofuntusFeature>
        = FeatureSet("ectofuntus", listOf(
            RarityFilter.m_191900_(RSMCConfig.ectofuntusChance.get()),
            InSquarePlacement.m_191715_(),
            PlacementUtils.f_195354_,
            BiomeFilter.m_191561_()),
            FeatureLibraryEctofuntusClosure,
            FeatureLibraryEctofuntusClosure2,
        )

    /**
     * The item is passed as a method reference, so ItemLibrary.gemOre is looked up only when the
     * configured feature is built.
     */
    private val gemOreConfigured: RegistryObject<ConfiguredFeature<*, *>> = OreItemKit.getConfigured("gem", RSMCConfig.Ores.gem, ItemLibrary.gemOre::get)
    private val gemOrePlaced = OreItemKit.getPlaced("gem", RSMCConfig.Ores.gem, gemOreConfigured)

    /**
     * Runs for every biome outside the rsmc namespace, so enabled ores appear in all of them; gem
     * is gated by its config toggle, each ItemLibrary.Ore entry by its own enabled flag.
     */
    private fun addOreFeatures(event: BiomeLoadingEvent){

        if(RSMCConfig.Ores.gem.enabled.get()){
            event.generation.m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, gemOrePlaced.holder.get())
        }

        for (ore in ItemLibrary.Ore){
            if(!ore.enabled) continue
            event.generation.m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, ore.placed.holder.get())
        }
    }

    /**
     * Keeps the order count/rarity, square spread, height, biome filter; for example
     * commonOrePlacement(10, h) yields [CountPlacement(10), InSquarePlacement, h, BiomeFilter].
     */
    private fun orePlacement(mod1: PlacementModifier, mod2: PlacementModifier): List<PlacementModifier> {
        return listOf(
            mod1,
            InSquarePlacement.m_191715_(),
            mod2,
            BiomeFilter.m_191561_()
        )
    }
    fun commonOrePlacement(count: Int, modifier: PlacementModifier) = orePlacement(CountPlacement.m_191628_(count), modifier)

    /**
     * Gated twice, by the config toggle and by an exact biome-name match, so it lands in one biome
     * only.
     */
    private fun addEctofuntusFeature(event: BiomeLoadingEvent){
        if(!RSMCConfig.enableEctofuntus.get()) return
        if(event.name != Biomes.f_48207_.m_135782_()) return
        event.generation.m_204201_(GenerationStep.Decoration.SURFACE_STRUCTURES, ectofuntus.generated)
    }

    private fun addRuneAltarFeatures(event: BiomeLoadingEvent){
        if(!RSMCConfig.enableRuneAltarRuins.get()) return
        // PRESET mode places altars some other way, so none are added to biome generation here.
        if(RSMCConfig.runeAltarGenerationType.get() == RuneAltarRuinsFeature.GenerationType.PRESET) return

        // An altar listing several biomes is added to each of them, and two altars sharing a biome
        // are both added.
        for (altar in ItemLibrary.Rune){
            if(altar.biomes.any { it.m_135782_() == event.name }) event.generation.m_204201_(GenerationStep.Decoration.SURFACE_STRUCTURES, altar.feature.generated)
        }
    }
    /**
     * Selected by biome category rather than name, so every ICY biome qualifies.
     */
    private fun addRuneEssenceFeatures(event: BiomeLoadingEvent){
        if(!RSMCConfig.enableRuneEssencePortals.get()) return
        if(event.category != Biome.BiomeCategory.ICY) return
        event.generation.m_204201_(GenerationStep.Decoration.SURFACE_STRUCTURES, runeEssencePortal.generated)
    }
    private fun addBushFeatures(event: BiomeLoadingEvent){
        event.match(arrayOf(Biomes.f_48202_, Biomes.f_48205_, Biomes.f_48176_), FeatureLibraryAddBushFeaturesClosure)
    }

    /**
     * The three match calls are independent; a biome appearing in more than one array would
     * receive each matching closure.
     */
    private fun addFruitFeatures(event: BiomeLoadingEvent){
        event.match(arrayOf(Biomes.f_48205_, Biomes.f_48149_, Biomes.f_48151_), FeatureLibraryAddFruitFeaturesClosure)

        event.match(arrayOf(Biomes.f_48222_), FeatureLibraryAddFruitFeaturesClosure2)

        event.match(arrayOf(Biomes.f_48203_, Biomes.f_48217_), FeatureLibraryAddFruitFeaturesClosure3)
    }

    /**
     * A biome can gather several trees: f_48205_ gets oak, yew and magic, f_48149_ gets maple, yew
     * and magic, and f_48151_ gets oak and shadowbark.
     */
    private fun addTreeFeatures(event: BiomeLoadingEvent){
        event.match(Biomes.f_48205_, Biomes.f_48151_)?.addVegetation(ItemLibrary.Wood.oak.feature.placedFeature)
        event.match(Biomes.f_48207_)?.addVegetation(ItemLibrary.Wood.willow.feature.placedFeature)
        event.match(Biomes.f_48149_)?.addVegetation(ItemLibrary.Wood.maple.feature.placedFeature)
        event.match(Biomes.f_48205_, Biomes.f_48149_, Biomes.f_48206_, Biomes.f_48152_)?.addVegetation(ItemLibrary.Wood.yew.feature.placedFeature)
        event.match(Biomes.f_48205_, Biomes.f_48149_, Biomes.f_48179_)?.addVegetation(ItemLibrary.Wood.magic.feature.placedFeature)
        event.match(Biomes.f_186762_, Biomes.f_186763_, Biomes.f_186764_)?.addVegetation(ItemLibrary.Wood.elder.feature.placedFeature)
        event.match(Biomes.f_48151_)?.addVegetation(ItemLibrary.Wood.shadowbark.feature.placedFeature)
    }

    private fun addCropFeatures(event: BiomeLoadingEvent){
        event.match(arrayOf(Biomes.f_48202_, Biomes.f_48176_), FeatureLibraryAddCropFeaturesClosure)
    }

    private fun addHerbFeatures(event: BiomeLoadingEvent){
        event.match(arrayOf(Biomes.f_48205_, Biomes.f_48179_, Biomes.f_48149_, Biomes.f_48151_), FeatureLibraryAddHerbFeaturesClosure)
    }

    /**
     * Removal runs before any additions and only inspects the UNDERGROUND_ORES list.
     */
    @SubscribeEvent
    fun biomeModification(event: BiomeLoadingEvent) {
        // Throws if the event has no name; the match extensions assume the same.
        val name = event.name!!
        // Biomes in the mod's own namespace are left exactly as registered.
        if(name.m_135827_() == "rsmc") return


        val features = event.generation.getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES)
        // Holders without a key become null through orElse(null) and ?., and null is never in
        // featuresToRemove, so those entries stay.
        features.removeIf { it.m_203543_().orElse(null)?.m_135782_() in featuresToRemove }


        addOreFeatures(event)
        addRuneAltarFeatures(event)
        addRuneEssenceFeatures(event)
        addEctofuntusFeature(event)

        addHerbFeatures(event)
        addCropFeatures(event)

        addBushFeatures(event)
        addFruitFeatures(event)

        addTreeFeatures(event)

        // monsterSpawn arguments are weight, then min and max group size: here gargoyles spawn
        // with weight 100 in groups of 3 to 5.
        if(name == Biomes.f_151784_.m_135782_()){
            monsterSpawn(EntityLibrary.gargoyle.entityType.get(), event.spawns, 100, 3, 5)
        }

        if(name == Biomes.f_48209_.m_135782_()){
            monsterSpawn(EntityLibrary.lesserDemon.entityType.get(), event.spawns, 50, 3, 5)
            monsterSpawn(EntityLibrary.greaterDemon.entityType.get(), event.spawns, 50, 3, 5)
        }

        if(name == Biomes.f_48175_.m_135782_()){
            monsterSpawn(EntityLibrary.blackDemon.entityType.get(), event.spawns, 50, 3, 5)
        }

        if(name == Biomes.f_48200_.m_135782_()){
            monsterSpawn(EntityLibrary.abyssalDemon.entityType.get(), event.spawns, 50, 3, 5)
        }

        // Each chromatic family adds both an adult and a baby entry at weight 80.
        if(name == Biomes.f_186769_.m_135782_()){
            generateDragonFamily(EntityLibrary.ChromaticDragons.green, event.spawns, 80)
        }
        if(name == Biomes.f_48157_.m_135782_()){
            generateDragonFamily(EntityLibrary.ChromaticDragons.blue, event.spawns, 80)
        }
        if(name == Biomes.f_48158_.m_135782_()){
            generateDragonFamily(EntityLibrary.ChromaticDragons.red, event.spawns, 80)
        }
        if(name == Biomes.f_48159_.m_135782_()){
            generateDragonFamily(EntityLibrary.ChromaticDragons.black, event.spawns, 80)
        }

        if(name == Biomes.f_48199_.m_135782_()){
            // Each of the three metal dragons gets its own entry of weight 20 and always spawns
            // alone.
            for(dragon in listOf(EntityLibrary.MetalDragons.bronze, EntityLibrary.MetalDragons.iron, EntityLibrary.MetalDragons.steel)){
                monsterSpawn(dragon.entityType.get(), event.spawns, 20, 1, 1)
            }
        }

        if(name == Biomes.f_48164_.m_135782_()){
            monsterSpawn(EntityLibrary.MetalDragons.mithril.entityType.get(), event.spawns, 5, 1, 1)
        }

        if(name == Biomes.f_48163_.m_135782_()){
            monsterSpawn(EntityLibrary.MetalDragons.adamant.entityType.get(), event.spawns, 5, 1, 1)
        }

        if(name == Biomes.f_48165_.m_135782_()){
            monsterSpawn(EntityLibrary.MetalDragons.rune.entityType.get(), event.spawns, 5, 1, 1)
        }

        // A single if, so a biome matching both a name and the FOREST category still adds goblins
        // once.
        if(name == Biomes.f_48202_.m_135782_() || name == Biomes.f_48176_.m_135782_() || event.category == Biome.BiomeCategory.FOREST){
            monsterSpawn(EntityLibrary.goblin.entityType.get(), event.spawns, 50, 3, 6)
        }

    }

    // Vanilla ore placements whose config option is turned off
    private val featuresToRemove = with(RSMCConfig.Vanilla){
        // filterNot keeps only pairs whose option reads false, flattens their arrays and maps each
        // holder to its key location; with only enableCoal off, the list holds the two coal
        // locations. The .get() on the key throws during initialisation if a listed holder has
        // none.
        listOf(
            enableCoal to arrayOf(OrePlacements.f_195333_, OrePlacements.f_195332_),
            enableCopper to arrayOf(OrePlacements.f_195313_, OrePlacements.f_195312_),
            enableIron to arrayOf(OrePlacements.f_195334_, OrePlacements.f_195335_, OrePlacements.f_195336_),
            enableGold to arrayOf(OrePlacements.f_195338_, OrePlacements.f_195317_, OrePlacements.f_195337_, OrePlacements.f_195339_, OrePlacements.f_195319_),
            enableRedstone to arrayOf(OrePlacements.f_195340_, OrePlacements.f_195302_),
            enableQuartz to arrayOf(OrePlacements.f_195318_, OrePlacements.f_195320_),
            enableDiamond to arrayOf(OrePlacements.f_195303_, OrePlacements.f_195304_, OrePlacements.f_195305_),
            enableLapis to arrayOf(OrePlacements.f_195306_, OrePlacements.f_195307_),
            enableEmerald to arrayOf(OrePlacements.f_195309_)
        )
    }.filterNot { (option, _) -> option.get() }
        .flatMap { (_, array) -> array.toList() }
        .map{ holder -> holder.m_203543_().get().m_135782_() }

    /**
     * Adult and baby share the weight but differ in group size: 1–2 adults, 2–4 babies.
     */
    private fun generateDragonFamily(family: EntityLibrary.DragonFamily, spawns: MobSpawnSettingsBuilder, chance: Int){
        monsterSpawn(family.adult.entityType.get(), spawns, chance, 1, 2)
        monsterSpawn(family.baby.entityType.get(), spawns, chance, 2, 4)
    }

    /**
     * Every spawn here goes under MobCategory.MONSTER, sharing that category's spawn cap with
     * vanilla monsters.
     */
    private fun monsterSpawn(type: EntityType<*>, spawns: MobSpawnSettingsBuilder, chance: Int, min: Int, max: Int){
        spawns.m_48376_(MobCategory.MONSTER, MobSpawnSettings.SpawnerData(type, chance, min, max))
    }

    /**
     * Resolves the holder at call time, so the placed feature must already be registered.
     */
    internal fun BiomeGenerationSettingsBuilder.addVegetation(feature: RegistryObject<PlacedFeature>){
        this.m_204201_(GenerationStep.Decoration.VEGETAL_DECORATION, feature.holder.get())
    }

    /**
     * Returns the biome's generation builder on a match and null otherwise, letting callers chain
     * with ?.; the key list is rebuilt on each call.
     */
    private fun BiomeLoadingEvent.match(vararg biomes: ResourceKey<Biome>): BiomeGenerationSettingsBuilder?{
        return if(biomes.map{it.m_135782_()}.contains(name!!)){
            this.generation
        }else null
    }
    /**
     * Runs the block with the generation builder as receiver only when the biome matches;
     * otherwise does nothing.
     */
    private fun BiomeLoadingEvent.match(biomes: Array<ResourceKey<Biome>>, block: BiomeGenerationSettingsBuilder.() -> Unit){
        if(biomes.map{it.m_135782_()}.contains(name!!)){
            this.generation.block()
        }
    }
}
