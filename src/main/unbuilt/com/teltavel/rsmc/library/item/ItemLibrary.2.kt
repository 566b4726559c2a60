/*
 * Builds the mod's catalogue of blocks and items as one singleton whose property initializers and
 * init blocks run once, top to bottom, the first time the object is touched. Almost every line
 * calls a helper such as block, item, spawnEggFor or a kit constructor, and keeps the result in a
 * private property. Two Forge deferred registers under the "rsmc" namespace come first, followed
 * by shared block property builders. Collections such as ghostlyObjects and thirdAgeObjects are
 * declared above the ghostly and third-age entries. Init blocks between the properties force
 * nested libraries to load, derive spawn-egg colours by pairing colour lists with entity lists,
 * and end with builtin registrations and healing values for vanilla items.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.item.setHealing
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.colors.ToolColor3D
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.BarrowsToolConstructors
import com.teltavel.rsmc.library.kit.CookingItemKit
import com.teltavel.rsmc.library.kit.SeaweedItemKit
import com.teltavel.rsmc.library.kit.ToolSet
import com.teltavel.rsmc.library.tier.RSMCTier
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.skill.herblore.data.Liquids
import java.awt.Color
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material
import net.minecraftforge.common.TierSortingRegistry
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries

object ItemLibrary {
	//Forge Registries
	val BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "rsmc")
	/**
	 * Forge's DeferredRegister collects entries and adds them when its registry's event fires, so
	 * this whole object has to finish initializing before that event.
	 */
	val ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "rsmc")

    /**
     * Heavy utility builder; unlike woodUtilityProps it also calls m_60999_, and serverBlockProps
     * may hand out this very instance.
     */
    internal val ironUtilityProps = BlockBehaviour.Properties.m_60939_(Material.f_76279_)
        .m_60918_(SoundType.f_56743_)
        .m_60913_(10f, 10000f)
        .m_60999_()

    /**
     * Same pattern as ironUtilityProps, but with a different material and sound, a first m_60913_
     * argument of 4f instead of 10f, and no m_60999_ call.
     */
    internal val woodUtilityProps = BlockBehaviour.Properties.m_60939_(Material.f_76320_)
        .m_60918_(SoundType.f_56736_)
        .m_60913_(4f, 10000f)

    /**
     * Chosen once, from the config value read while the object initializes, so later config
     * changes leave this val as it was. When serverBlockCrafting is true it is the same object as
     * ironUtilityProps, not a copy. When false a separate builder is made whose first m_60913_
     * argument is -1f instead of 10f.
     */
    internal val serverBlockProps = if (RSMCConfig.serverBlockCrafting.get()) {
        ironUtilityProps
    } else {
        BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60918_(SoundType.f_56743_)
            .m_60913_(-1f, 10000f)
    }

    //Blocks
    private val smelter = block("block_smelter", ItemGroups.smithing, ItemLibrarySmelterClosure)
    /**
     * Each block call here runs exactly once, in declaration order, with a creative tab from
     * ItemGroups and its own closure.
     */
    private val anvil = block("block_smithing_anvil", ItemGroups.smithing, ItemLibraryAnvilClosure)
    private val crucible = block("block_potion_crucible", ItemGroups.herblore, ItemLibraryCrucibleClosure)
    private val charmingTable = block("block_charming_table", ItemGroups.magic, ItemLibraryCharmingTableClosure)
    private val artisanTable = block("block_artisan_table", ItemGroups.crafting, ItemLibraryArtisanTableClosure)
    private val carpenterTable = block("block_carpenter_table", ItemGroups.fletching, ItemLibraryCarpenterTableClosure)
    private val bank = block("block_bank", ItemGroups.special, ItemLibraryBankClosure)
    private val bankDeposit = block("block_bank_deposit", ItemGroups.special, ItemLibraryBankDepositClosure)
    private val itemExchange = block("block_item_exchange", ItemGroups.special, ItemLibraryItemExchangeClosure)
    private val pohTeleporter = block("block_poh_teleporter", ItemGroups.special, ItemLibraryPohTeleporterClosure)
    private val compost = block("compost", ItemGroups.farming, ItemLibraryCompostClosure)
    /**
     * The tab argument is skipped by naming supplier, so block's default value for it applies to
     * this one entry.
     */
    private val emptyOre = block("block_ore_empty", supplier = ItemLibraryEmptyOreClosure)

    /**
     * Ores go through ItemFactories.oreBlock instead of block. Each takes its own RSMCConfig.Ores
     * entry and a Colors.Ore colour. The essence and gem calls differ only in their arguments.
     */
    private val essenceOre = ItemFactories.oreBlock(
        "block_ore_essence",
        0,
        RSMCConfig.Ores.essence,
        2f,
        Colors.Ore.essence,
        "ore.essence"
    )

    private val gemOre = ItemFactories.oreBlock(
        "block_ore_gem",
        3,
        RSMCConfig.Ores.gem,
        7f,
        Colors.Ore.gem,
        "ore.gem"
    )

    /**
     * Shares Colors.Ore.essence with essenceOre, so the storage block and the ore get the same
     * tint.
     */
    private val runeEssenceBlock = ItemFactories.solidStorageBlock("block_rune_essence", ItemGroups.runecrafting, Colors.Ore.essence)
    private val runeAltarStone = block("block_rune_altar_stone", ItemGroups.runecrafting, ItemLibraryRuneAltarStoneClosure)
    private val runeEssencePortal =
        block("block_portal_rune_essence", ItemGroups.runecrafting, ItemLibraryRuneEssencePortalClosure)
    private val runeEssenceReturnPortal =
        block("block_return_portal_rune_essence", ItemGroups.runecrafting, ItemLibraryRuneEssenceReturnPortalClosure)
    private val deadfallTrap = block("block_trap_deadfall", ItemGroups.fletching, ItemLibraryDeadfallTrapClosure)
    private val birdSnare = block("block_trap_bird_snare", ItemGroups.fletching, ItemLibraryBirdSnareClosure)
    private val ectofuntusBlock = block("ectofuntus_block", ItemGroups.magic, ItemLibraryEctofuntusBlockClosure)
    private val abyssalPassage = block("abyssal_passage", ItemGroups.runecrafting, ItemLibraryAbyssalPassageClosure)
    private val abyssalBoil = block("abyssal_boil", ItemGroups.runecrafting, ItemLibraryAbyssalBoilClosure)
    private val abyssalGap = block("abyssal_gap", ItemGroups.runecrafting, ItemLibraryAbyssalGapClosure)
    private val abyssalEyes = block("abyssal_eyes", ItemGroups.runecrafting, ItemLibraryAbyssalEyesClosure)
    private val abyssalRock = block("abyssal_rock", ItemGroups.runecrafting, ItemLibraryAbyssalRockClosure)
    private val abyssalTendrils = block("abyssal_tendrils", ItemGroups.runecrafting, ItemLibraryAbyssalTendrilsClosure)

    //Items
    private val goldCoin = item("item_gold_coin", ItemLibraryGoldCoinClosure)
    private val chisel = item("item_chisel", ItemLibraryChiselClosure)
    private val knife = item("item_knife", ItemLibraryKnifeClosure)
    private val stoneHammer = item("item_hammer_stone", ItemLibraryStoneHammerClosure)
    private val tinderbox = item("tinderbox", ItemLibraryTinderboxClosure)
    private val headlessArrow = item("headless_arrow", ItemLibraryHeadlessArrowClosure)


    /**
     * Declared above the fishingTool calls because object properties initialize in textual order.
     * Any of those calls touching this list would find it uninitialized if it were declared later.
     */
    private val fishingTools = ArrayList<Item>()
    private val smallFishingNet = fishingTool("item_fishing_small_net")
    private val bigFishingNet = fishingTool("item_fishing_big_net")
    private val baitFishingRod = fishingTool("item_fishing_bait_rod")
    private val lureFishingRod = fishingTool("item_fishing_lure_rod")
    private val fishingCage = fishingTool("item_fishing_cage")
    private val fishingHarpoon = fishingTool("item_fishing_harpoon")

    private val resourceSpirit = item("resource_spirit", ItemLibraryResourceSpiritClosure)
    private val ebonyOre = item("ebony_ore", ItemLibraryEbonyOreClosure)
    private val runeEssence = item("item_rune_essence", ItemLibraryRuneEssenceClosure)
    private val animaStone = item("anima_stone", ItemLibraryAnimaStoneClosure)
    private val unchargedOrb = item("item_orb_uncharged", ItemLibraryUnchargedOrbClosure)
    /**
     * A block call placed among the items; only its position in the initialization order differs
     * from the other blocks.
     */
    private val ruinsReturnPortal = block("block_return_portal_ruins", ItemGroups.runecrafting, ItemLibraryRuinsReturnPortalClosure)
    private val ballOfWool = item("item_wool_ball", ItemLibraryBallOfWoolClosure)
    private val bowstring = item("item_bowstring", ItemLibraryBowstringClosure)
    private val arrowShaft = item("item_arrowshaft", ItemLibraryArrowShaftClosure)
    private val javelinShaft = item("item_javelin_shaft", ItemLibraryJavelinShaftClosure)
    private val crossbowStock = item("item_crossbow_stock", ItemLibraryCrossbowStockClosure)
    private val ringMould = item("item_mould_ring", ItemLibraryRingMouldClosure)
    private val necklaceMould = item("item_mould_necklace", ItemLibraryNecklaceMouldClosure)
    private val braceletMould = item("item_mould_bracelet", ItemLibraryBraceletMouldClosure)
    private val amuletMould = item("item_mould_amulet", ItemLibraryAmuletMouldClosure)

    //Cooking
    private val bird = CookingItemKit("bird", 60F, ItemLibraryBirdClosure)

    //Feather
    private val redFeather = feather("red", Colors.red.base)
    private val yellowFeather = feather("yellow", Colors.yellow.base)
    private val orangeFeather = feather("orange", Colors.orange.base)
    private val blueFeather = feather("blue", Colors.blue.base)
    private val greenFeather = feather("green", Colors.green.base)
    private val cyanFeather = feather("cyan", Colors.cyan.base)

    private val kebbit = CookingItemKit("kebbit", 80F, ItemLibraryKebbitClosure)

    //Potions
    private val emptyVial = item("item_empty_vial", ItemLibraryEmptyVialClosure)
    private val vialOfWater = item("item_liquid_water", ItemLibraryVialOfWaterClosure)

    //Farming
    private val compostBucket = item("compost_bucket", ItemLibraryCompostBucketClosure)

    private val emptyBirdNest = item("item_empty_nest", ItemLibraryEmptyBirdNestClosure)
    private val birdNest = item("item_seed_nest", ItemLibraryBirdNestClosure)

    //Rings and Amulets
    private val ring = item("item_ring", ItemLibraryRingClosure)
    private val necklace = item("item_necklace", ItemLibraryNecklaceClosure)
    private val bracelet = item("item_bracelet", ItemLibraryBraceletClosure)
    private val unstrungAmulet = item("item_unstrung_amulet", ItemLibraryUnstrungAmuletClosure)
    private val amulet = item("item_amulet", ItemLibraryAmuletClosure)

    //Prayer
    private val smallAshes = item("item_ashes_small", ItemLibrarySmallAshesClosure)
    private val smallBones = remains("item_bones_small", "bones.small")
    private val mediumBones = remains("item_bones_medium", "bones.medium")
    private val largeBones = remains("item_bones_large", "bones.large")

    //Magic
    private val ectoplasm = item("ectoplasm", ItemLibraryEctoplasmClosure)
    private val staff = item("item_staff", ItemLibraryStaffClosure)
    private val elementalStaff = item("item_elemental_staff", ItemLibraryElementalStaffClosure)

    //Glass
    private val bucketOfSand = item("item_sand_bucket", ItemLibraryBucketOfSandClosure)
    private val sodaAsh = item("item_soda_ash", ItemLibrarySodaAshClosure)
    private val moltenGlass = item("item_molten_glass", ItemLibraryMoltenGlassClosure)
    private val seaweed = SeaweedItemKit("seaweed", 3.3, Colors.cyan.base)

    //Construction
    private val constructionPrefab = item("item_construction_prefab", ItemLibraryConstructionPrefabClosure)

    private val spellTablet = item("item_spell_tablet", ItemLibrarySpellTabletClosure)

    //Slayer
    private val graniteMaul = item("item_granite_maul", ItemLibraryGraniteMaulClosure)
    private val blackMask = item("item_black_mask", ItemLibraryBlackMaskClosure)
    private val nosePeg = item("nose_peg", ItemLibraryNosePegClosure)
    private val abyssalWhip = item("item_abyssal_whip", ItemLibraryAbyssalWhipClosure)

    //Barrows Equipment
    private val barrowsProps = ItemGroups.barrowsItems.props.m_41503_(50000).setNoRepair()
    /**
     * barrowsProps above uses m_41503_(50000), the same number passed as the second argument of
     * the barrows tier below.
     */
    private val boltRack = item("item_barrows_bolt_rack", ItemLibraryBoltRackClosure)
    private val ancientBar = item("item_bar_ancient", ItemLibraryAncientBarClosure)
    private val bloodMedallion = item("blood_medallion", ItemLibraryBloodMedallionClosure)

    /**
     * The tier comes from RSMCTier.createAndSort with the name rsmc:barrows and the dragon metal's
     * resource location as the tier it follows. Reading Metal.dragon here loads the nested Metal
     * object before the init block that forces it.
     */
    private val barrowsTools = ToolSet(
        70,
        ToolColor3D(Colors.Wood.elder.first, Colors.Metal.barrows),
        RSMCTier.createAndSort(
            9,
            50000,
            15.5f,
            ResourceLocation("rsmc", "barrows"),
            listOf(Metal.dragon.resourceLocation)
        ),

        barrowsProps,
        BarrowsToolConstructors,
        ItemLibraryBarrowsToolsClosure,
        ItemLibraryBarrowsToolsClosure2
    ).apply {
        // apply hands the finished ToolSet itself to the closure, so the EquipmentDetails builtin
        // is registered only after the constructor returned.
        builtin(EquipmentDetails, ItemLibraryBarrowsToolsClosure3x1(this))
    }

    private val abyssalBook = item("abyssal_book", ItemLibraryAbyssalBookClosure)

    private val antiDragonShield = item("item_antidragon_shield", ItemLibraryAntiDragonShieldClosure)
    private val ancientStaff = item("item_staff_ancient", ItemLibraryAncientStaffClosure)

    /**
     * Kept above the ghostly entries, since initialization runs in textual order and anything
     * reaching it from those calls would otherwise find no organizer.
     */
    val ghostlyObjects = ItemOrganizer()

    private val ghostlyBoots = ghostlyEquipment(
        "item_boots_ghostly",
        RSMCEquipmentSlot.FEET,
        "ghostly/main",
        ItemLibraryGhostlyBootsClosure
    )

    private val ghostlyRobe = ghostlyEquipment(
        "item_robe_ghostly",
        RSMCEquipmentSlot.LEGS,
        "ghostly/legs",
        ItemLibraryGhostlyRobeClosure
    )

    private val ghostlyRaiment = ghostlyEquipment(
        "item_raiment_ghostly",
        RSMCEquipmentSlot.CHEST,
        "ghostly/main",
        ItemLibraryGhostlyRaimentClosure
    )

    private val ghostlyHood = ghostlyEquipment(
        "item_hood_ghostly",
        RSMCEquipmentSlot.HEAD,
        "ghostly/main",
        ItemLibraryGhostlyHoodClosure
    )

    private val ghostlyGloves = ghostlyEquipment(
        "item_gloves_ghostly",
        RSMCEquipmentSlot.GLOVES,
        "ghostly/gloves",
        ItemLibraryGhostlyGlovesClosure
    )

    /**
     * Built with item rather than ghostlyEquipment, so it joins ghostlyObjects explicitly. also
     * returns the item unchanged, so the property still holds it.
     */
    private val ghostlyMantle = item("item_mantle_ghostly", ItemLibraryGhostlyMantleClosure)
        .also(ghostlyObjects::add)

    private val itemSet = item("item_item_set", ItemLibraryItemSetClosure)
    private val casket = item("item_casket", ItemLibraryCasketClosure)
    private val experienceLamp = item("experience_lamp", ItemLibraryExperienceLampClosure)

    private val godswordShard = item("godsword_shard", ItemLibraryGodswordShardClosure)
    private val godswordBlade = item("godsword_blade", ItemLibraryGodswordBladeClosure)

    private val clueScroll = item("clue_scroll", ItemLibraryClueScrollClosure)

    /**
     * Declared before every thirdAgeItem call for the same ordering reason as ghostlyObjects.
     */
    val thirdAgeObjects = ItemOrganizer()

    //Third Age Items
    private val thirdAgePlatelegs = thirdAgeItem("third_age_platelegs", ItemLibraryThirdAgePlatelegsClosure)

    private val thirdAgePlateskirt = thirdAgeItem("third_age_plateskirt", ItemLibraryThirdAgePlateskirtClosure)

    private val thirdAgeChestplate = thirdAgeItem("third_age_chestplate", ItemLibraryThirdAgeChestplateClosure)

    private val thirdAgeHelmet = thirdAgeItem("third_age_helmet", ItemLibraryThirdAgeHelmetClosure)

    private val thirdAgeGauntlets = thirdAgeItem("third_age_gauntlets", ItemLibraryThirdAgeGauntletsClosure)

    private val thirdAgeShield = thirdAgeItem("third_age_shield", ItemLibraryThirdAgeShieldClosure)

    private val thirdAgeSword = thirdAgeItem("third_age_sword", ItemLibraryThirdAgeSwordClosure)

    private val thirdAgeLeggings = thirdAgeItem("third_age_leggings", ItemLibraryThirdAgeLeggingsClosure)

    private val thirdAgeBody = thirdAgeItem("third_age_body", ItemLibraryThirdAgeBodyClosure)

    private val thirdAgeCoif = thirdAgeItem("third_age_coif", ItemLibraryThirdAgeCoifClosure)

    private val thirdAgeVambrace = thirdAgeItem("third_age_vambrace", ItemLibraryThirdAgeVambraceClosure)

    private val thirdAgeBow = thirdAgeItem("third_age_bow", ItemLibraryThirdAgeBowClosure)

    private val thirdAgeRobeBottom = thirdAgeItem("third_age_robe_bottom", ItemLibraryThirdAgeRobeBottomClosure)

    private val thirdAgeRobeTop = thirdAgeItem("third_age_robe_top", ItemLibraryThirdAgeRobeTopClosure)

    private val thirdAgeMageHood = thirdAgeItem("third_age_hood", ItemLibraryThirdAgeMageHoodClosure)

    private val thirdAgeGloves = thirdAgeItem("third_age_gloves", ItemLibraryThirdAgeGlovesClosure)

    private val thirdAgeWand = thirdAgeItem("third_age_wand", ItemLibraryThirdAgeWandClosure)

    //Inferno Adze
    private val infernoAdzeTier = RSMCTier(9, -1, 15f).also {
        // Unlike the barrows tier, this one is constructed directly and placed by hand.
        // registerTier files it as rsmc:inferno_adze, after the dragon tier and before no other
        // tier. Doing this inside also means the registration is done by the time infernoAdze
        // below is created.
        TierSortingRegistry.registerTier(
            it,
            ResourceLocation("rsmc", "inferno_adze"),
            listOf(Metal.dragon.resourceLocation),
            listOf()
        )
    }

    private val infernoAdze = item("inferno_adze", ItemLibraryInfernoAdzeClosure)

    //Miscellaneous Items
    private val bonecrusher = item("bonecrusher", ItemLibraryBonecrusherClosure)
    private val recycler = item("recycler", ItemLibraryRecyclerClosure)
    private val animaExtractor = item("anima_extractor", ItemLibraryAnimaExtractorClosure)
    private val herbicide = item("herbicide", ItemLibraryHerbicideClosure)
    private val seedicide = item("seedicide", ItemLibrarySeedicideClosure)
    private val partyHat = item("party_hat", ItemLibraryPartyHatClosure)

    // Force the nested item libraries to initialize so their entries get registered
    init {
        // In Kotlin, naming an object is enough to run its initializer. These run in the order
        // listed, except for any already loaded earlier, such as Metal through barrowsTools.
        Ore
        Metal
        Crafting
        Gem
        Leather
        Rune
        Wood
        VanillaWood
        Crop
        Fruit
        Berry
        Herb
        Potion
        Fish
        Barrows
        God
    }

    //Metal Dragons
    init {
        // zip pairs the six metal hues with the metal dragons by position and stops at the shorter
        // list, so a seventh dragon would get no egg. The egg's second colour is the hue
        // brightened twice: a channel of 100 becomes 142, then 202.
        with(Colors.Metal) { arrayOf(bronze, iron, steel, mithril, adamant, rune) }
            .zip(EntityLibrary.MetalDragons.all)
            .forEach { (hue, dragon) ->
                spawnEggFor(
                    dragon.entityType.id.m_135815_(),
                    hue to Color(hue).brighter().brighter().rgb,
                    ItemLibraryClosure2x1(dragon.entityType)
                )
            }
    }

    //Wights
    init {
        // One colour pair is built once and reused, so every barrows wight gets an identical egg.
        // Color(105, 33, 110).rgb packs a full alpha byte above the channels, giving 0xFF69216E.
        val wightEgg = Color(105, 33, 110).rgb to Color(184, 45, 215).rgb
        // Each egg is named from the wight's own id instead of a literal string, so the names
        // follow EntityLibrary.barrows.
        EntityLibrary.barrows
            .forEach { wight ->
                spawnEggFor(
                    wight.id.m_135815_(),
                    wightEgg,
                    ItemLibraryClosure3x1(wight)
                )
            }
    }

    //Spawn Eggs
    private val abyssalLeechSpawnEgg = spawnEggFor(
        "abyssal_leech",
        Color(127, 0, 63).rgb to Color(127, 100, 0).rgb,
        ItemLibraryAbyssalLeechSpawnEggClosure(EntityLibrary.abyssalLeech.entityType)
    )

    private val abyssalGuardianSpawnEgg = spawnEggFor(
        "abyssal_guardian",
        Color(127, 63, 0).rgb to Color(127, 0, 100).rgb,
        ItemLibraryAbyssalGuardianSpawnEggClosure(EntityLibrary.abyssalGuardian.entityType)
    )

    private val abyssalWalkerSpawnEgg = spawnEggFor(
        "abyssal_walker",
        Color(127, 0, 0).rgb to Color(127, 63, 0).rgb,
        ItemLibraryAbyssalWalkerSpawnEggClosure(EntityLibrary.abyssalWalker.entityType)
    )

    /**
     * Each egg takes a primary and secondary colour as packed ARGB ints; for example Color(127,
     * 63, 0).rgb is 0xFF7F3F00.
     */
    private val abyssalDemonSpawnEgg = spawnEggFor(
        "abyssal_demon",
        Color(127, 63, 63).rgb to Color(127, 0, 63).rgb,
        ItemLibraryAbyssalDemonSpawnEggClosure(EntityLibrary.abyssalDemon.entityType)
    )

    private val crawlingHandSpawnEgg = spawnEggFor(
        "crawling_hand",
        Color(255, 200, 200).rgb to Color(127, 100, 100).rgb,
        ItemLibraryCrawlingHandSpawnEggClosure(EntityLibrary.crawlingHand.entityType)
    )

    private val bloodveldSpawnEgg = spawnEggFor(
        "bloodveld",
        Color(255, 0, 127).rgb to Color(255, 63, 127).rgb,
        ItemLibraryBloodveldSpawnEggClosure(EntityLibrary.bloodveld.entityType)
    )

    private val aberrantSpectreSpawnEgg = spawnEggFor(
        "aberrant_spectre",
        Color(0, 127, 0).rgb to Color(127, 255, 127).rgb,
        ItemLibraryAberrantSpectreSpawnEggClosure(EntityLibrary.aberrantSpectre.entityType)
    )

    private val gargoyleSpawnEgg = spawnEggFor(
        "gargoyle",
        Color(127, 127, 127).rgb to Color(63, 63, 63).rgb,
        ItemLibraryGargoyleSpawnEggClosure(EntityLibrary.gargoyle.entityType)
    )

    private val lesserDemonSpawnEgg = spawnEggFor(
        "lesser_demon",
        Color(127, 0, 0).rgb to Color(255, 0, 0).rgb,
        ItemLibraryLesserDemonSpawnEggClosure(EntityLibrary.lesserDemon.entityType)
    )

    private val greaterDemonSpawnEgg = spawnEggFor(
        "greater_demon",
        Color(255, 0, 0).rgb to Color(127, 0, 0).rgb,
        ItemLibraryGreaterDemonSpawnEggClosure(EntityLibrary.greaterDemon.entityType)
    )

    private val blackDemonSpawnEgg = spawnEggFor(
        "black_demon",
        Color(63, 63, 63).rgb to Color(255, 255, 255).rgb,
        ItemLibraryBlackDemonSpawnEggClosure(EntityLibrary.blackDemon.entityType)
    )

    private val goblinSpawnEgg = spawnEggFor(
        "goblin",
        Color(42, 191, 42).rgb to Color(129, 161, 4).rgb,
        ItemLibraryGoblinSpawnEggClosure(EntityLibrary.goblin.entityType)
    )

    //Chromatic Dragons
    init {
        // Only dragonhide leather kits take part, matched by position with the chromatic dragon
        // families; zip drops whatever is left over on the longer side.
        Leather
            .filter { it.isDragonhide() }
            .zip(EntityLibrary.ChromaticDragons.all)
            .forEach { (kit, family) ->
                spawnEggFor(
                    "baby_${family.type}_dragon",
                    kit.color to kit.color.let { Color(it).brighter().brighter().brighter().rgb },
                    ItemLibraryClosure5x1(family.baby.entityType)
                )

                // The adult egg reverses the scheme: the kit colour darkened three times is the
                // primary and the plain kit colour the secondary. A channel of 100 goes 70, 49,
                // then 34.
                spawnEggFor(
                    "${family.type}_dragon",
                    kit.color.let { Color(it).darker().darker().darker().rgb } to kit.color,
                    ItemLibraryClosure5x2(family.adult.entityType)
                )
            }
    }

    /**
     * associateWith keeps the iteration order of Skills and builds one cape per skill. A duplicate
     * skill would replace the earlier cape in the map.
     */
    private val skillCapesBySkill = Skills.associateWith { skillCape(ItemGroups.magic, it) }

    private val banknote = item("item_banknote", ItemLibraryBanknoteClosure)
    private val magicNotepaper = item("magic_notepaper", ItemLibraryMagicNotepaperClosure)

    /**
     * Concatenates the three libraries into one read-only list, in the order Ore, Wood,
     * VanillaWood; the element type is widened to Any, so users must check types themselves.
     */
    private val resourceSpiritProviders: List<Any> = Ore + Wood + VanillaWood

    /**
     * Sixteen vanilla block references in a fixed order; the array is built once and shared.
     */
    private val quarryBlocks = arrayOf<Block>(
        Blocks.f_50069_,
        Blocks.f_50259_,
        Blocks.f_50134_,
        Blocks.f_50334_,
        Blocks.f_50122_,
        Blocks.f_50228_,
        Blocks.f_152550_,
        Blocks.f_50493_,
        Blocks.f_49992_,
        Blocks.f_49993_,
        Blocks.f_50062_,
        Blocks.f_50394_,
        Blocks.f_50440_,
        Blocks.f_50599_,
        Blocks.f_50195_,
        Blocks.f_152481_
    )

    init {
        // These builtin registrations run only after every property above is initialized, so the
        // closures can rely on all entries in this object existing.
        builtin(SkillActions, ItemLibraryClosure6)

        builtin(Guides, ItemLibraryClosure7)

        builtin(Liquids, ItemLibraryClosure8)

        // Sets healing values on eight vanilla items; the amounts are passed as floats and each
        // item is set once.
        setHealing(Items.f_42406_, 50.0F)
        setHealing(Items.f_42572_, 70.0F)
        setHealing(Items.f_42486_, 30.0F)
        setHealing(Items.f_42580_, 30.0F)
        setHealing(Items.f_42582_, 30.0F)
        setHealing(Items.f_42659_, 30.0F)
        setHealing(Items.f_42698_, 50.0F)
        setHealing(Items.f_42674_, 40.0F)
    }
}
