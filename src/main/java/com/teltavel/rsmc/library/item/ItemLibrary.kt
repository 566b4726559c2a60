/*
 * Declares, as one Kotlin singleton, every block and item the mod adds, and queues each on a Forge
 * deferred register through the block and item helpers. Those helpers wrap a lazy supplier and
 * return a RegistryObject. Families of related materials live in nested KitSystem objects, while
 * ItemOrganizer lists gather the ghostly and third age pieces. Properties initialize top to
 * bottom, so anything read during initialization, such as barrowsProps or the fishing tools, must
 * be declared above its readers. Callers touch the object, which queues every entry, then call
 * register with the mod bus; get and postInit are valid only after the registries fire.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.RSMCMod
import com.teltavel.rsmc.block.BlockAbyssal
import com.teltavel.rsmc.block.BlockAbyssalPassage
import com.teltavel.rsmc.block.BlockAbyssalRotated
import com.teltavel.rsmc.block.BlockAnvil
import com.teltavel.rsmc.block.BlockBank
import com.teltavel.rsmc.block.BlockBankDeposit
import com.teltavel.rsmc.block.BlockBirdSnare
import com.teltavel.rsmc.block.BlockCompost
import com.teltavel.rsmc.block.BlockDeadfall
import com.teltavel.rsmc.block.BlockEmptyOre
import com.teltavel.rsmc.block.BlockItemExchange
import com.teltavel.rsmc.block.BlockPOH
import com.teltavel.rsmc.block.BlockReturnPortal
import com.teltavel.rsmc.block.BlockRuneEssencePortal
import com.teltavel.rsmc.block.BlockSmelter
import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.block.behavior.MAGIC_PARTICLES
import com.teltavel.rsmc.block.tileentity.BlockEntityArtisanTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCarpenterTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemAbyssalBook
import com.teltavel.rsmc.item.ItemAbyssalWhip
import com.teltavel.rsmc.item.ItemAmmo
import com.teltavel.rsmc.item.ItemAnimaExtractor
import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemArtisan
import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.ItemBirdNest
import com.teltavel.rsmc.item.ItemBloodMedallion
import com.teltavel.rsmc.item.ItemBonecrusher
import com.teltavel.rsmc.item.ItemCasket
import com.teltavel.rsmc.item.ItemClueScroll
import com.teltavel.rsmc.item.ItemCompostBucket
import com.teltavel.rsmc.item.ItemConstructionPrefab
import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.ItemEmptyVial
import com.teltavel.rsmc.item.ItemEquippableJewelry
import com.teltavel.rsmc.item.ItemExperienceLamp
import com.teltavel.rsmc.item.ItemFishingBase
import com.teltavel.rsmc.item.ItemHammer
import com.teltavel.rsmc.item.ItemHerbicide
import com.teltavel.rsmc.item.ItemInfernoAdze
import com.teltavel.rsmc.item.ItemItemSet
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemLiquidVial
import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.ItemPouch
import com.teltavel.rsmc.item.ItemProjectileLauncher
import com.teltavel.rsmc.item.ItemRecycler
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.ItemSandBucket
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.ItemSeedicide
import com.teltavel.rsmc.item.ItemSpellTablet
import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.item.ItemStaffBasic
import com.teltavel.rsmc.item.ItemTinderbox
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.ItemUndecoratableCape
import com.teltavel.rsmc.item.data.mass.MassProvider
import com.teltavel.rsmc.item.data.mass.StaticMass
import com.teltavel.rsmc.item.model.armor.DragonArmorModelSet
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.item.healing
import com.teltavel.rsmc.item.mass
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.colors.ToolColor3D
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.library.kit.BarrowsToolConstructors
import com.teltavel.rsmc.library.kit.BerryItemKit
import com.teltavel.rsmc.library.kit.CookingItemKit
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.CropItemKit
import com.teltavel.rsmc.library.kit.FishItemKit
import com.teltavel.rsmc.library.kit.FruitItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.LeatherItemKit
import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.library.kit.OreItemKit
import com.teltavel.rsmc.library.kit.ResourceSpiritProvider
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.library.kit.SeaweedItemKit
import com.teltavel.rsmc.library.kit.ToolSet
import com.teltavel.rsmc.library.kit.VanillaWoodKit
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.library.kit.god.GodItemKit
import com.teltavel.rsmc.library.kit.god.GodWarsKit
import com.teltavel.rsmc.library.tier.RSMCTier
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.fishing.FishingBiomeGroup
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.ActivateRandomly
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.RequireBarrowsKit
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.RequireCombatType
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.skill.herblore.data.Liquids
import com.teltavel.rsmc.world.runecrafting.RuneAltarDimensions
import java.awt.Color
import net.minecraft.client.model.HumanoidModel
import net.minecraft.data.BlockFamilies
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.Tiers
import net.minecraft.world.level.biome.Biomes
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.levelgen.placement.CountPlacement
import net.minecraft.world.level.levelgen.placement.RarityFilter
import net.minecraft.world.level.material.Material
import net.minecraft.world.level.material.MaterialColor
import net.minecraft.world.level.material.PushReaction
import net.minecraftforge.common.ForgeSpawnEggItem
import net.minecraftforge.common.TierSortingRegistry
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

/**
 * A nested object that reads an ItemLibrary property during ItemLibrary's own initialization sees
 * only what has been assigned so far; properties declared further down are still null at that
 * moment, which is why declaration order below matters.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
object ItemLibrary {

    val hardWood = Material(MaterialColor.f_76411_, false, true, true, true, true, false, PushReaction.NORMAL)

    //Forge Registries
    val BLOCKS: DeferredRegister<Block> = DeferredRegister.create(ForgeRegistries.BLOCKS, RSMCMod.MODID)
    /**
     * Entries added by item() and block() wait here until register(bus) attaches this register and
     * Forge fires the item registry, at which point their suppliers are invoked.
     */
    val ITEMS: DeferredRegister<Item> = DeferredRegister.create(ForgeRegistries.ITEMS, RSMCMod.MODID)

    /**
     * Shared by reference: serverBlockProps holds this very instance when server block crafting is
     * enabled, so blocks built from either property see the same settings object.
     */
    internal val ironUtilityProps = BlockBehaviour.Properties.m_60939_(Material.f_76279_)
        .m_60918_(SoundType.f_56743_)
        .m_60913_(10f, 10000f)
        .m_60999_()

    /**
     * Differs from ironUtilityProps in material, sound and the first value of the two-value call
     * (4f against 10f), and it lacks the trailing no-argument call.
     */
    internal val woodUtilityProps = BlockBehaviour.Properties.m_60939_(Material.f_76320_)
        .m_60918_(SoundType.f_56736_)
        .m_60913_(4f, 10000f)

    /**
     * The config flag is read once, while ItemLibrary initializes; toggling it later does not
     * change which properties this holds. With the flag off, a separate instance is built whose
     * two-value call starts with -1f instead of 10f and has no trailing no-argument call.
     */
    internal val serverBlockProps = if (RSMCConfig.serverBlockCrafting.get()) {
        ironUtilityProps
    } else {
        BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60918_(SoundType.f_56743_)
            .m_60913_(-1f, 10000f)
    }

    //Blocks
    val smelter = block("block_smelter", ItemGroups.smithing, ItemLibrarySmelterClosure)
    /**
     * Each block() call queues the block under the given name plus a same-named item whose
     * supplier, ItemLibraryBlockClosure, receives the tab and the block's RegistryObject. For
     * example, anvil yields a block and an item both named block_smithing_anvil in the smithing
     * tab.
     */
    val anvil = block("block_smithing_anvil", ItemGroups.smithing, ItemLibraryAnvilClosure)
    val crucible = block("block_potion_crucible", ItemGroups.herblore, ItemLibraryCrucibleClosure)
    val charmingTable = block("block_charming_table", ItemGroups.magic, ItemLibraryCharmingTableClosure)
    val artisanTable = block("block_artisan_table", ItemGroups.crafting, ItemLibraryArtisanTableClosure)
    val carpenterTable = block("block_carpenter_table", ItemGroups.fletching, ItemLibraryCarpenterTableClosure)
    val bank = block("block_bank", ItemGroups.special, ItemLibraryBankClosure)
    val bankDeposit = block("block_bank_deposit", ItemGroups.special, ItemLibraryBankDepositClosure)
    val itemExchange = block("block_item_exchange", ItemGroups.special, ItemLibraryItemExchangeClosure)
    val pohTeleporter = block("block_poh_teleporter", ItemGroups.special, ItemLibraryPohTeleporterClosure)
    val compost = block("compost", ItemGroups.farming, ItemLibraryCompostClosure)
    /**
     * No tab is given here, so the null default reaches the companion item's supplier; the
     * supplier has to be passed by name because group is skipped.
     */
    val emptyOre = block("block_ore_empty", supplier = ItemLibraryEmptyOreClosure)

    /**
     * Built by ItemFactories.oreBlock instead of the local block() helper, with its own
     * RSMCConfig.Ores entry and ore colour; gemOre below uses the same factory with different
     * numbers and its own config and colour.
     */
    val essenceOre = ItemFactories.oreBlock(
        "block_ore_essence",
        0,
        RSMCConfig.Ores.essence,
        2f,
        Colors.Ore.essence,
        "ore.essence"
    )

    val gemOre = ItemFactories.oreBlock(
        "block_ore_gem",
        3,
        RSMCConfig.Ores.gem,
        7f,
        Colors.Ore.gem,
        "ore.gem"
    )

    /**
     * Made by ItemFactories.solidStorageBlock and shares the essence ore colour with essenceOre
     * above.
     */
    val runeEssenceBlock = ItemFactories.solidStorageBlock("block_rune_essence", ItemGroups.runecrafting, Colors.Ore.essence)
    val runeAltarStone = block("block_rune_altar_stone", ItemGroups.runecrafting, ItemLibraryRuneAltarStoneClosure)
    val runeEssencePortal =
        block("block_portal_rune_essence", ItemGroups.runecrafting, ItemLibraryRuneEssencePortalClosure)
    val runeEssenceReturnPortal =
        block("block_return_portal_rune_essence", ItemGroups.runecrafting, ItemLibraryRuneEssenceReturnPortalClosure)
    /**
     * Internal rather than public, unlike the neighbouring blocks, yet still registered with a
     * companion item like every block() result.
     */
    internal val deadfallTrap = block("block_trap_deadfall", ItemGroups.fletching, ItemLibraryDeadfallTrapClosure)
    val birdSnare = block("block_trap_bird_snare", ItemGroups.fletching, ItemLibraryBirdSnareClosure)
    val ectofuntusBlock = block("ectofuntus_block", ItemGroups.magic, ItemLibraryEctofuntusBlockClosure)
    /**
     * The six abyssal blocks share the runecrafting tab and differ only in registry name and
     * supplier object.
     */
    val abyssalPassage = block("abyssal_passage", ItemGroups.runecrafting, ItemLibraryAbyssalPassageClosure)
    val abyssalBoil = block("abyssal_boil", ItemGroups.runecrafting, ItemLibraryAbyssalBoilClosure)
    val abyssalGap = block("abyssal_gap", ItemGroups.runecrafting, ItemLibraryAbyssalGapClosure)
    val abyssalEyes = block("abyssal_eyes", ItemGroups.runecrafting, ItemLibraryAbyssalEyesClosure)
    val abyssalRock = block("abyssal_rock", ItemGroups.runecrafting, ItemLibraryAbyssalRockClosure)
    val abyssalTendrils = block("abyssal_tendrils", ItemGroups.runecrafting, ItemLibraryAbyssalTendrilsClosure)

    //Items
    val goldCoin = item("item_gold_coin", ItemLibraryGoldCoinClosure)
    /**
     * Standalone items: item() queues the name with the given supplier object and hands back a
     * RegistryObject, so get() on any of these is valid only after the item registry has fired.
     */
    val chisel = item("item_chisel", ItemLibraryChiselClosure)
    val knife = item("item_knife", ItemLibraryKnifeClosure)
    val stoneHammer = item("item_hammer_stone", ItemLibraryStoneHammerClosure)
    val tinderbox = item("tinderbox", ItemLibraryTinderboxClosure)
    val headlessArrow = item("headless_arrow", ItemLibraryHeadlessArrowClosure)


    val fishingTools = ArrayList<Item>()
    /**
     * All six fishing tools share one supplier object and differ only by registry name. The Fish
     * kits further down take these RegistryObjects, so these lines must stay above Fish's first
     * use.
     */
    val smallFishingNet = fishingTool("item_fishing_small_net")
    val bigFishingNet = fishingTool("item_fishing_big_net")
    val baitFishingRod = fishingTool("item_fishing_bait_rod")
    val lureFishingRod = fishingTool("item_fishing_lure_rod")
    val fishingCage = fishingTool("item_fishing_cage")
    val fishingHarpoon = fishingTool("item_fishing_harpoon")

    val resourceSpirit = item("resource_spirit", ItemLibraryResourceSpiritClosure)
    val ebonyOre = item("ebony_ore", ItemLibraryEbonyOreClosure)
    /**
     * The pouches read this RegistryObject inside their acceptance test, so it only has to resolve
     * when a pouch checks a stack, not when the pouches are declared.
     */
    val runeEssence = item("item_rune_essence", ItemLibraryRuneEssenceClosure)
    /**
     * Each pouch gets a slot count and a Runecrafting level requirement. For example, giantPouch
     * is item_pouch_giant with 12 slots and needs level 75, while smallPouch has 3 slots at level
     * 1.
     */
    val smallPouch = pouch("small", 3, 1)
    val mediumPouch = pouch("medium", 6, 25)
    val largePouch = pouch("large", 9, 50)
    val giantPouch = pouch("giant", 12, 75)
    val animaStone = item("anima_stone", ItemLibraryAnimaStoneClosure)
    val unchargedOrb = item("item_orb_uncharged", ItemLibraryUnchargedOrbClosure)
    /**
     * A block declared among the items; block() still gives it a companion item of the same name
     * in the runecrafting tab.
     */
    val ruinsReturnPortal = block("block_return_portal_ruins", ItemGroups.runecrafting, ItemLibraryRuinsReturnPortalClosure)
    val ballOfWool = item("item_wool_ball", ItemLibraryBallOfWoolClosure)
    val bowstring = item("item_bowstring", ItemLibraryBowstringClosure)
    val arrowShaft = item("item_arrowshaft", ItemLibraryArrowShaftClosure)
    val javelinShaft = item("item_javelin_shaft", ItemLibraryJavelinShaftClosure)
    val crossbowStock = item("item_crossbow_stock", ItemLibraryCrossbowStockClosure)
    val ringMould = item("item_mould_ring", ItemLibraryRingMouldClosure)
    val necklaceMould = item("item_mould_necklace", ItemLibraryNecklaceMouldClosure)
    val braceletMould = item("item_mould_bracelet", ItemLibraryBraceletMouldClosure)
    val amuletMould = item("item_mould_amulet", ItemLibraryAmuletMouldClosure)

    //Cooking
    val bird = CookingItemKit("bird", 60F, ItemLibraryBirdClosure)

    //Feather
    val redFeather = feather("red", Colors.red.base)
    /**
     * feather() queues item_feather_<name> with a colour-keyed supplier; coloredFeathers returns
     * these six in declaration order, red first and cyan last.
     */
    val yellowFeather = feather("yellow", Colors.yellow.base)
    val orangeFeather = feather("orange", Colors.orange.base)
    val blueFeather = feather("blue", Colors.blue.base)
    val greenFeather = feather("green", Colors.green.base)
    val cyanFeather = feather("cyan", Colors.cyan.base)

    /**
     * A cooking kit built directly rather than through a KitSystem, like bird above; only the
     * name, the number and the closure differ between the two.
     */
    val kebbit = CookingItemKit("kebbit", 80F, ItemLibraryKebbitClosure)

    //Potions
    val emptyVial = item("item_empty_vial", ItemLibraryEmptyVialClosure)
    val vialOfWater = item("item_liquid_water", ItemLibraryVialOfWaterClosure)

    //Farming
    val compostBucket = item("compost_bucket", ItemLibraryCompostBucketClosure)

    val emptyBirdNest = item("item_empty_nest", ItemLibraryEmptyBirdNestClosure)
    val birdNest = item("item_seed_nest", ItemLibraryBirdNestClosure)

    //Rings and Amulets
    val ring = item("item_ring", ItemLibraryRingClosure)
    val necklace = item("item_necklace", ItemLibraryNecklaceClosure)
    val bracelet = item("item_bracelet", ItemLibraryBraceletClosure)
    val unstrungAmulet = item("item_unstrung_amulet", ItemLibraryUnstrungAmuletClosure)
    val amulet = item("item_amulet", ItemLibraryAmuletClosure)

    //Prayer
    val smallAshes = item("item_ashes_small", ItemLibrarySmallAshesClosure)
    /**
     * remains() hands ItemLibraryRemainsClosure a fallback key, and the three bone sizes differ
     * only by registry name and that key. commonBones and bigBones further down build stacks from
     * the small and medium entries.
     */
    val smallBones = remains("item_bones_small", "bones.small")
    val mediumBones = remains("item_bones_medium", "bones.medium")
    val largeBones = remains("item_bones_large", "bones.large")

    //Magic
    val ectoplasm = item("ectoplasm", ItemLibraryEctoplasmClosure)
    val staff = item("item_staff", ItemLibraryStaffClosure)
    /**
     * CombinationStaves builds all of its stacks from this item, so those helpers only work once
     * it has been registered.
     */
    val elementalStaff = item("item_elemental_staff", ItemLibraryElementalStaffClosure)

    //Glass
    val bucketOfSand = item("item_sand_bucket", ItemLibraryBucketOfSandClosure)
    val sodaAsh = item("item_soda_ash", ItemLibrarySodaAshClosure)
    val moltenGlass = item("item_molten_glass", ItemLibraryMoltenGlassClosure)
    /**
     * Constructed directly rather than registered in a KitSystem, so it takes no part in kit
     * iteration such as resourceSpiritProviders.
     */
    val seaweed = SeaweedItemKit("seaweed", 3.3, Colors.cyan.base)

    //Construction
    val constructionPrefab = item("item_construction_prefab", ItemLibraryConstructionPrefabClosure)

    val spellTablet = item("item_spell_tablet", ItemLibrarySpellTabletClosure)

    //Slayer
    val graniteMaul = item("item_granite_maul", ItemLibraryGraniteMaulClosure)
    val blackMask = item("item_black_mask", ItemLibraryBlackMaskClosure)
    val nosePeg = item("nose_peg", ItemLibraryNosePegClosure)
    val abyssalWhip = item("item_abyssal_whip", ItemLibraryAbyssalWhipClosure)

    //Barrows Equipment
    internal val barrowsProps = ItemGroups.barrowsItems.props.m_41503_(50000).setNoRepair()
    /**
     * barrowsProps, just above, starts from the barrows tab's props and then applies the call
     * taking 50000 and setNoRepair. The same object is passed to barrowsTools and to every Barrows
     * kit, and it is declared above all of them.
     */
    val boltRack = item("item_barrows_bolt_rack", ItemLibraryBoltRackClosure)
    val ancientBar = item("item_bar_ancient", ItemLibraryAncientBarClosure)
    val bloodMedallion = item("blood_medallion", ItemLibraryBloodMedallionClosure)

    /**
     * Reading Metal.dragon here initializes the Metal kit object at this point, earlier than the
     * forcing init block below. The values 9, 50000 and 15.5f and the rsmc:barrows id go to
     * RSMCTier.createAndSort together with a one-element list holding the dragon metal's id.
     */
    val barrowsTools = ToolSet(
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
        // Inside apply, this is the freshly built ToolSet, so builtin receives EquipmentDetails
        // and a closure wrapping exactly this set before the property is assigned.
        builtin(EquipmentDetails, ItemLibraryBarrowsToolsClosure3x1(this))
    }

    val abyssalBook = item("abyssal_book", ItemLibraryAbyssalBookClosure)

    val antiDragonShield = item("item_antidragon_shield", ItemLibraryAntiDragonShieldClosure)
    val ancientStaff = item("item_staff_ancient", ItemLibraryAncientStaffClosure)

    /**
     * Collects the ghostly RegistryObjects as they are declared; reading items later resolves each
     * one, so that only works after the item registry has fired.
     */
    val ghostlyObjects = ItemOrganizer()

    /**
     * ghostlyEquipment registers the piece and appends it to ghostlyObjects. Boots, raiment and
     * hood share the ghostly/main render path, while robe and gloves each use their own.
     */
    val ghostlyBoots = ghostlyEquipment(
        "item_boots_ghostly",
        RSMCEquipmentSlot.FEET,
        "ghostly/main",
        ItemLibraryGhostlyBootsClosure
    )

    val ghostlyRobe = ghostlyEquipment(
        "item_robe_ghostly",
        RSMCEquipmentSlot.LEGS,
        "ghostly/legs",
        ItemLibraryGhostlyRobeClosure
    )

    val ghostlyRaiment = ghostlyEquipment(
        "item_raiment_ghostly",
        RSMCEquipmentSlot.CHEST,
        "ghostly/main",
        ItemLibraryGhostlyRaimentClosure
    )

    val ghostlyHood = ghostlyEquipment(
        "item_hood_ghostly",
        RSMCEquipmentSlot.HEAD,
        "ghostly/main",
        ItemLibraryGhostlyHoodClosure
    )

    val ghostlyGloves = ghostlyEquipment(
        "item_gloves_ghostly",
        RSMCEquipmentSlot.GLOVES,
        "ghostly/gloves",
        ItemLibraryGhostlyGlovesClosure
    )

    /**
     * The mantle is not built by ghostlyEquipment, so it is appended to ghostlyObjects explicitly,
     * ending up last in that list.
     */
    val ghostlyMantle = item("item_mantle_ghostly", ItemLibraryGhostlyMantleClosure)
        .also(ghostlyObjects::add)

    val itemSet = item("item_item_set", ItemLibraryItemSetClosure)
    val casket = item("item_casket", ItemLibraryCasketClosure)
    val experienceLamp = item("experience_lamp", ItemLibraryExperienceLampClosure)

    val godswordShard = item("godsword_shard", ItemLibraryGodswordShardClosure)
    val godswordBlade = item("godsword_blade", ItemLibraryGodswordBladeClosure)

    val clueScroll = item("clue_scroll", ItemLibraryClueScrollClosure)

    /**
     * Filled by thirdAgeItem in declaration order, platelegs first and wand last, seventeen
     * entries in all.
     */
    val thirdAgeObjects = ItemOrganizer()

    //Third Age Items
    val thirdAgePlatelegs = thirdAgeItem("third_age_platelegs", ItemLibraryThirdAgePlatelegsClosure)

    /**
     * thirdAgeItem wraps each supplier in ItemLibraryThirdAgeItemClosure before queueing it, so
     * the closure passed here is not given to the register directly.
     */
    val thirdAgePlateskirt = thirdAgeItem("third_age_plateskirt", ItemLibraryThirdAgePlateskirtClosure)

    val thirdAgeChestplate = thirdAgeItem("third_age_chestplate", ItemLibraryThirdAgeChestplateClosure)

    val thirdAgeHelmet = thirdAgeItem("third_age_helmet", ItemLibraryThirdAgeHelmetClosure)

    val thirdAgeGauntlets = thirdAgeItem("third_age_gauntlets", ItemLibraryThirdAgeGauntletsClosure)

    val thirdAgeShield = thirdAgeItem("third_age_shield", ItemLibraryThirdAgeShieldClosure)

    val thirdAgeSword = thirdAgeItem("third_age_sword", ItemLibraryThirdAgeSwordClosure)

    val thirdAgeLeggings = thirdAgeItem("third_age_leggings", ItemLibraryThirdAgeLeggingsClosure)

    val thirdAgeBody = thirdAgeItem("third_age_body", ItemLibraryThirdAgeBodyClosure)

    val thirdAgeCoif = thirdAgeItem("third_age_coif", ItemLibraryThirdAgeCoifClosure)

    val thirdAgeVambrace = thirdAgeItem("third_age_vambrace", ItemLibraryThirdAgeVambraceClosure)

    val thirdAgeBow = thirdAgeItem("third_age_bow", ItemLibraryThirdAgeBowClosure)

    val thirdAgeRobeBottom = thirdAgeItem("third_age_robe_bottom", ItemLibraryThirdAgeRobeBottomClosure)

    val thirdAgeRobeTop = thirdAgeItem("third_age_robe_top", ItemLibraryThirdAgeRobeTopClosure)

    /**
     * Registered as third_age_hood, so here the property name and the registry name differ.
     */
    val thirdAgeMageHood = thirdAgeItem("third_age_hood", ItemLibraryThirdAgeMageHoodClosure)

    val thirdAgeGloves = thirdAgeItem("third_age_gloves", ItemLibraryThirdAgeGlovesClosure)

    val thirdAgeWand = thirdAgeItem("third_age_wand", ItemLibraryThirdAgeWandClosure)

    //Inferno Adze
    internal val infernoAdzeTier = RSMCTier(9, -1, 15f).also {
        // Forge's TierSortingRegistry places this tier, under rsmc:inferno_adze, after the dragon
        // metal's tier and before none. Reading Metal.dragon needs the Metal object, which is
        // already initialized by barrowsTools above.
        TierSortingRegistry.registerTier(
            it,
            ResourceLocation("rsmc", "inferno_adze"),
            listOf(Metal.dragon.resourceLocation),
            listOf()
        )
    }

    /**
     * The tier is created and sorted above, during initialization, well before this item's
     * supplier can run.
     */
    val infernoAdze = item("inferno_adze", ItemLibraryInfernoAdzeClosure)

    //Miscellaneous Items
    val bonecrusher = item("bonecrusher", ItemLibraryBonecrusherClosure)
    val recycler = item("recycler", ItemLibraryRecyclerClosure)
    val animaExtractor = item("anima_extractor", ItemLibraryAnimaExtractorClosure)
    val herbicide = item("herbicide", ItemLibraryHerbicideClosure)
    val seedicide = item("seedicide", ItemLibrarySeedicideClosure)
    val partyHat = item("party_hat", ItemLibraryPartyHatClosure)

    // Force the nested item libraries to initialize so their entries get registered
    init {
        // Naming an object forces its initialization, so every kit's register calls run now as
        // part of ItemLibrary's own start-up. Objects already touched are not initialized twice:
        // Metal was reached through barrowsTools, and Rune is reached through Gem. Potion is not a
        // KitSystem, but its properties queue items the same way.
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
        // Zips six metal colours with the metal dragon list by position, so bronze goes to the
        // first dragon, and any surplus on either side is dropped. Each egg pairs the hue with a
        // copy brightened twice by java.awt.Color, which divides each channel by 0.7: a channel of
        // 100 becomes 142 and then 202, capped at 255. The returned RegistryObjects are not kept.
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
        // All wights share one colour pair, built from RGB components: a dark purple and a lighter
        // one.
        val wightEgg = Color(105, 33, 110).rgb to Color(184, 45, 215).rgb
        // The egg name comes from each wight's id, so one egg is queued per entry in
        // EntityLibrary.barrows.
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
    val abyssalLeechSpawnEgg = spawnEggFor(
        "abyssal_leech",
        Color(127, 0, 63).rgb to Color(127, 100, 0).rgb,
        ItemLibraryAbyssalLeechSpawnEggClosure(EntityLibrary.abyssalLeech.entityType)
    )

    /**
     * spawnEggFor appends _spawn_egg, so this one is queued as abyssal_guardian_spawn_egg; the
     * pair supplies the egg's two colours.
     */
    val abyssalGuardianSpawnEgg = spawnEggFor(
        "abyssal_guardian",
        Color(127, 63, 0).rgb to Color(127, 0, 100).rgb,
        ItemLibraryAbyssalGuardianSpawnEggClosure(EntityLibrary.abyssalGuardian.entityType)
    )

    val abyssalWalkerSpawnEgg = spawnEggFor(
        "abyssal_walker",
        Color(127, 0, 0).rgb to Color(127, 63, 0).rgb,
        ItemLibraryAbyssalWalkerSpawnEggClosure(EntityLibrary.abyssalWalker.entityType)
    )

    val abyssalDemonSpawnEgg = spawnEggFor(
        "abyssal_demon",
        Color(127, 63, 63).rgb to Color(127, 0, 63).rgb,
        ItemLibraryAbyssalDemonSpawnEggClosure(EntityLibrary.abyssalDemon.entityType)
    )

    val crawlingHandSpawnEgg = spawnEggFor(
        "crawling_hand",
        Color(255, 200, 200).rgb to Color(127, 100, 100).rgb,
        ItemLibraryCrawlingHandSpawnEggClosure(EntityLibrary.crawlingHand.entityType)
    )

    val bloodveldSpawnEgg = spawnEggFor(
        "bloodveld",
        Color(255, 0, 127).rgb to Color(255, 63, 127).rgb,
        ItemLibraryBloodveldSpawnEggClosure(EntityLibrary.bloodveld.entityType)
    )

    val aberrantSpectreSpawnEgg = spawnEggFor(
        "aberrant_spectre",
        Color(0, 127, 0).rgb to Color(127, 255, 127).rgb,
        ItemLibraryAberrantSpectreSpawnEggClosure(EntityLibrary.aberrantSpectre.entityType)
    )

    val gargoyleSpawnEgg = spawnEggFor(
        "gargoyle",
        Color(127, 127, 127).rgb to Color(63, 63, 63).rgb,
        ItemLibraryGargoyleSpawnEggClosure(EntityLibrary.gargoyle.entityType)
    )

    val lesserDemonSpawnEgg = spawnEggFor(
        "lesser_demon",
        Color(127, 0, 0).rgb to Color(255, 0, 0).rgb,
        ItemLibraryLesserDemonSpawnEggClosure(EntityLibrary.lesserDemon.entityType)
    )

    val greaterDemonSpawnEgg = spawnEggFor(
        "greater_demon",
        Color(255, 0, 0).rgb to Color(127, 0, 0).rgb,
        ItemLibraryGreaterDemonSpawnEggClosure(EntityLibrary.greaterDemon.entityType)
    )

    val blackDemonSpawnEgg = spawnEggFor(
        "black_demon",
        Color(63, 63, 63).rgb to Color(255, 255, 255).rgb,
        ItemLibraryBlackDemonSpawnEggClosure(EntityLibrary.blackDemon.entityType)
    )

    val goblinSpawnEgg = spawnEggFor(
        "goblin",
        Color(42, 191, 42).rgb to Color(129, 161, 4).rgb,
        ItemLibraryGoblinSpawnEggClosure(EntityLibrary.goblin.entityType)
    )

    //Chromatic Dragons
    init {
        // Pairs each dragonhide leather kit, in the order the kit system yields them, with the
        // chromatic dragon family at the same position, so both sequences must list colours in the
        // same order. Babies use the kit colour with spots brightened three times. Adults invert
        // this: the base is darkened three times, which multiplies each channel by 0.7, so 200
        // becomes 140, then 98, then 68.
        Leather
            .filter { it.isDragonhide }
            .zip(EntityLibrary.ChromaticDragons.all)
            .forEach { (kit, family) ->
                spawnEggFor(
                    "baby_${family.type}_dragon",
                    kit.color to kit.color.let { Color(it).brighter().brighter().brighter().rgb },
                    ItemLibraryClosure5x1(family.baby.entityType)
                )

                // Queued as <type>_dragon_spawn_egg, beside baby_<type>_dragon_spawn_egg from the
                // call above, both in the same loop pass.
                spawnEggFor(
                    "${family.type}_dragon",
                    kit.color.let { Color(it).darker().darker().darker().rgb } to kit.color,
                    ItemLibraryClosure5x2(family.adult.entityType)
                )
            }
    }

    /**
     * Queues one cape per skill, named item_skill_cape_<skill name>, all in the magic tab. The map
     * keeps the RegistryObjects in iteration order so getSkillCape can find a cape by skill later.
     */
    private val skillCapesBySkill = Skills.associateWith { skillCape(ItemGroups.magic, it) }

    val banknote = item("item_banknote", ItemLibraryBanknoteClosure)
    val magicNotepaper = item("magic_notepaper", ItemLibraryMagicNotepaperClosure)

    /**
     * Concatenates the three kit systems into one list once, at initialization: ores first, then
     * custom woods, then vanilla woods. Kits registered after this point are not included.
     */
    val resourceSpiritProviders: List<ResourceSpiritProvider> = Ore + Wood + VanillaWood

    /**
     * Sixteen vanilla blocks, read from Blocks when ItemLibrary initializes and kept in this
     * order.
     */
    internal val quarryBlocks = arrayOf<Block>(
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
        // Hands the closure objects to builtin together with SkillActions, Guides and Liquids,
        // once, during initialization and in that order.
        builtin(SkillActions, ItemLibraryClosure6)

        builtin(Guides, ItemLibraryClosure7)

        builtin(Liquids, ItemLibraryClosure8)

        // Sets the healing extension property on eight vanilla items to values between 30 and 70;
        // these assignments happen once, at initialization.
        Items.f_42406_.healing = 50.0F
        Items.f_42572_.healing = 70.0F
        Items.f_42486_.healing = 30.0F
        Items.f_42580_.healing = 30.0F
        Items.f_42582_.healing = 30.0F
        Items.f_42659_.healing = 30.0F
        Items.f_42698_.healing = 50.0F
        Items.f_42674_.healing = 40.0F
    }

    /**
     * Calling this touches ItemLibrary, so every initializer above has already queued its entries
     * by the time the registers are attached. Blocks are attached before items.
     */
    fun register(bus: IEventBus) {
        BLOCKS.register(bus)
        ITEMS.register(bus)
    }

    /**
     * The block supplier is wrapped in a lambda, so it is invoked only when Forge builds the block
     * registry. The companion item's RegistryObject is discarded; only the block's is returned.
     */
    fun <T : Block> block(name: String, group: CreativeModeTab? = null, supplier: () -> T): RegistryObject<T> {
        val register = BLOCKS.register(name) { supplier() }

        // Every block also gets an item of the same name
        item(name, ItemLibraryBlockClosure(group, register))

        return register
    }

    /**
     * Returns the register's RegistryObject as is; calling get() on it before the item registry
     * has fired throws rather than returning null.
     */
    fun <T : Item> item(name: String, supplier: () -> T): RegistryObject<T> {
        val registered = ITEMS.register(name) { supplier() }

        return registered
    }

    /**
     * Only wraps item(): the colour goes to ItemLibrarySeedClosure and the name is used as given,
     * with no prefix added.
     */
    fun seed(name: String, color: Int): RegistryObject<ItemSeed>{
        return item(name, ItemLibrarySeedClosure(color))
    }

    /**
     * Resolves the gold coin on every read, so it is usable only after registration.
     */
    val coin: Item
        get() = goldCoin.get()

    // An essence pouch: holds only rune essence
    private fun pouch(size: String, slots: Int, level: Int) = item("item_pouch_$size") {
        // The acceptance predicate compares the stack's item, obtained through m_41720_, with
        // runeEssence resolved at call time, so any other item is refused. The requirement is a
        // Runecrafting level check built from the level argument.
        ItemPouch(ItemGroups.runecrafting.props.m_41487_(1), slots, SkillRequirements { lvl(Skills.RUNECRAFTING, level) }) {
            it.m_41720_() == runeEssence.get()
        }
    }

    /**
     * Every tool gets the same supplier object, so the resulting items differ only by registry
     * name.
     */
    private fun fishingTool(name: String): RegistryObject<ItemFishingBase> {
        return item(name, ItemLibraryFishingToolClosure)
    }

    /**
     * True when the stack's item is the log of any custom Wood kit or of any VanillaWood kit; the
     * custom woods are checked first.
     */
    fun isLog(stack: ItemStack): Boolean {
        return Wood.isLog(stack.item) || VanillaWood.isLog(stack.item)
    }

    /**
     * Recomputed on each read: all vanilla woods' logLike blocks in kit order, followed by the
     * common wood's.
     */
    val commonLogs: List<Block>
        get() = VanillaWood.flatMap { it.logLike } +
                Wood.common.logLike

    // The vanilla feather followed by all colored feathers
    val feathers: Array<Item> get() = arrayOf(Items.f_42402_, *coloredFeathers)

    /**
     * Each read resolves all six RegistryObjects into a new array; feathers prepends the vanilla
     * feather to it, giving seven entries.
     */
    val coloredFeathers: Array<Item>
        get() = arrayOf(
            redFeather.get(),
            yellowFeather.get(),
            orangeFeather.get(),
            blueFeather.get(),
            greenFeather.get(),
            cyanFeather.get(),
        )

    /**
     * The registry name is item_feather_<name>, for example item_feather_red; the colour goes to
     * the shared feather supplier.
     */
    private fun feather(name: String, color: Int): RegistryObject<Item> = item("item_feather_$name", ItemLibraryFeatherClosure(color))

    /**
     * Matches only a herb kit's clean item and the harvest item of crop, fruit and berry kits;
     * other forms of these kits do not count. The checks short-circuit in the order shown, so
     * herbs are tried first.
     */
    fun isOrganic(stack: ItemStack): Boolean {
        val item = stack.m_41720_()
        return Herb.any { it.clean == item } ||
               Crop.any { it.harvest == item } ||
               Fruit.any { it.harvest == item } ||
               Berry.any { it.harvest == item }
    }

    /**
     * Builds a new stack on each read from the small ashes item, passing 62.5 and a grey colour.
     * commonBones and bigBones follow the same pattern, with 4.5 on the small bones and 15.0 on
     * the medium ones.
     */
    val infernalAshes: ItemStack get() {
        return smallAshes.get().getItem(62.5, color = Colors.gray.base)
    }

    val commonBones: ItemStack get() {
        return smallBones.get().getItem(4.5)
    }

    val bigBones: ItemStack get() {
        return mediumBones.get().getItem(15.0)
    }

    /**
     * The fallback key is the only argument ItemLibraryRemainsClosure receives; the name is
     * registered as given.
     */
    private fun remains(name: String, fallbackKey: String): RegistryObject<ItemRemains> {
        return item(name, ItemLibraryRemainsClosure(fallbackKey))
    }

    /**
     * The slot, render path and model supplier all go to the closure. The result is appended to
     * ghostlyObjects before it is returned, so every piece built here is tracked.
     */
    private fun ghostlyEquipment(name: String, slot: RSMCEquipmentSlot, render: String, armor: () -> HumanoidModel<*>) : RegistryObject<ItemUndecoratableArmor> {
        return item(name, ItemLibraryGhostlyEquipmentClosure(slot, render, armor)).also {
            ghostlyObjects.add(it)
        }
    }

    // Registers the item and also tracks it among the third age items
    private fun <T : Item> thirdAgeItem(name: String, supplier: () -> T): RegistryObject<T> =
        item(name, ItemLibraryThirdAgeItemClosure(supplier)).also { thirdAgeObjects.add(it) }

    /**
     * The name gains a _spawn_egg suffix, and omitted colours default to the pair 0 and 0xFFFFFF.
     * The entity type supplier is passed on, together with the colours, to the egg's own supplier.
     */
    fun spawnEggFor(
        name: String,
        colors: Pair<Int, Int> = 0 to 0xFFFFFF,
        type: () -> EntityType<out Mob>
    ): RegistryObject<ForgeSpawnEggItem> =
        item("${name}_spawn_egg", ItemLibrarySpawnEggForClosure(type, colors))

    /**
     * The registry name comes straight from skill.name, so two skills sharing a name would collide
     * in the register.
     */
    private fun skillCape(tab: CreativeModeTab, skill: SkillBase): RegistryObject<Item> {
        val name = skill.name
        return item("item_skill_cape_$name", ItemLibrarySkillCapeClosure(tab, name, skill))
    }

    /**
     * A view over the map's values, with one RegistryObject per skill, in the order the skills
     * were iterated.
     */
    val skillCapes: Collection<RegistryObject<Item>>
        get() = skillCapesBySkill.values

    /**
     * Returns null for a skill missing from the map; otherwise it resolves the cape, which
     * requires the item registry to have fired.
     */
    fun getSkillCape(skill: SkillBase): Item? = skillCapesBySkill[skill]?.get()

    /**
     * Must run after the block registry is complete, because registerMass scans
     * ForgeRegistries.BLOCKS as it stands at the moment of the call.
     */
    fun postInit() {
        registerMass()
    }

    /**
     * Selects every registered block whose default state's material equals the argument, converts
     * each one to its item, and assigns the same MassProvider instance to all of those items.
     */
    private fun addMassForAll(
        material: Material,
        mass: MassProvider
    ) {
        ForgeRegistries.BLOCKS.filter {
            it.defaultBlockState().material == material
        }.map {
            it.asItem()
        }.forEach {
            it.mass = mass
        }
    }

    /**
     * Assigns 0.5 to the items of metal blocks, 0.25 to stone, 0.1 to wood and 0.05 to dirt; items
     * of any other material are left as they were.
     */
    private fun registerMass() {
        addMassForAll(Material.METAL, StaticMass(0.5))
        addMassForAll(Material.STONE, StaticMass(0.25))
        addMassForAll(Material.WOOD, StaticMass(0.1))
        addMassForAll(Material.DIRT, StaticMass(0.05))
    }

    /**
     * Each register call adds an ore kit to this system and returns the kit, so kits can be named
     * as fields and also iterated, as isOre and resourceSpiritProviders do.
     */
    object Ore : KitSystem<OreItemKit>("ore"){
        val copper = register(OreItemKit("copper", 1.0, Colors.Ore.copper, 20, RSMCConfig.Ores.copper))
        val tin    = register(OreItemKit("tin", 1.0, Colors.Ore.tin, 20, RSMCConfig.Ores.tin))
        val iron   = register(OreItemKit("iron", 2.0, Colors.Ore.iron, 60, RSMCConfig.Ores.iron))
        val silver = register(OreItemKit("silver", 2.3, Colors.Ore.silver, 100, RSMCConfig.Ores.silver))

        val coal  = register(OreItemKit("coal", 3.0, Colors.Ore.coal, 20, RSMCConfig.Ores.coal))
        val gold  = register(OreItemKit("gold", 3.7, Colors.Ore.gold, 100, RSMCConfig.Ores.gold))

        val mithril = register(OreItemKit("mithril", 4.0, Colors.Ore.mithril, 120, RSMCConfig.Ores.mithril))
        val adamant = register(OreItemKit("adamant", 5.0, Colors.Ore.adamant, 160, RSMCConfig.Ores.adamant))
        val rune    = register(OreItemKit("rune", 6.0, Colors.Ore.rune, 200, RSMCConfig.Ores.rune))

        val dragon  = register(OreItemKit("dragon", 7.0, Colors.Ore.dragon, 240, RSMCConfig.Ores.dragon))

        /**
         * True when any registered ore kit's item equals the stack's item; any other item gives
         * false.
         */
        fun isOre(stack: ItemStack): Boolean {
            return any { it.item == stack.item }
        }
    }

    /**
     * Each metal names the tier below it as requiredTool: bronze needs the vanilla stone tier,
     * iron needs bronze, and so on up to dragon needing rune. White and black both follow steel,
     * and mithril accepts either of them. Each entry reads the previous kit's resourceLocation, so
     * the order of these properties must be kept.
     */
    object Metal : KitSystem<MetalItemKit>("metal") {
        val bronze = register(
            MetalItemKit(
                "bronze",
                1.0,
                Colors.Metal.bronze,
                requiredTool = listOf(Tiers.STONE)
            )
        )
        /**
         * primary is passed by name here, while the other metals pass their colour positionally.
         */
        val iron = register(
            MetalItemKit(
                "iron",
                2.0,
                primary=Colors.Metal.iron,
                requiredTool = listOf(bronze.resourceLocation)
            )
        )
        val steel = register(
            MetalItemKit(
                "steel",
                3.0,
                Colors.Metal.steel,
                requiredTool = listOf(iron.resourceLocation)
            )
        )
        val white = register(
            MetalItemKit(
                "white",
                3.3,
                Colors.Metal.white,
                requiredTool = listOf(steel.resourceLocation)
            )
        )
        val black = register(
            MetalItemKit(
                "black",
                3.3,
                Colors.Metal.black,
                requiredTool = listOf(steel.resourceLocation)
            )
        )
        val mithril = register(
            MetalItemKit(
                "mithril",
                4.0,
                Colors.Metal.mithril,
                requiredTool = listOf(white.resourceLocation, black.resourceLocation)
            )
        )
        val adamant = register(
            MetalItemKit(
                "adamant",
                5.0,
                Colors.Metal.adamant,
                requiredTool = listOf(mithril.resourceLocation)
            )
        )
        val rune = register(
            MetalItemKit(
                "rune",
                6.0,
                Colors.Metal.rune,
                requiredTool = listOf(adamant.resourceLocation)
            )
        )
        /**
         * Only dragon passes a container colour, an equipment renderer, an enchant value and its
         * own registry supplier; the other metals keep the defaults.
         */
        val dragon = register(
            MetalItemKit(
                "dragon",
                7.0,
                Colors.Metal.dragon,
                requiredTool = listOf(rune.resourceLocation),
                container = Colors.Wood.elder.second,
                equipmentRenderer = DragonArmorModelSet,
                enchantValue = 3,
                registry = ItemLibraryMetalDragonClosure
            )
        )
    }

    /**
     * Ebony overrides the default block and item names with ebony_block and ebony_bar; silver and
     * gold keep the defaults.
     */
    object Crafting : KitSystem<CraftingItemKit>("crafting") {
        val silver = register(
            CraftingItemKit("silver", 1.0, Colors.Metal.silver)
        )
        val gold = register(CraftingItemKit("gold", 2.0, Colors.Metal.gold))

        val ebony = register(CraftingItemKit("ebony", 4.0, Colors.Metal.ebony, blockName = "ebony_block", itemName = "ebony_bar"))
    }

    /**
     * The first number rises from 1.0 for common to 9.0 for shadowbark, skipping 8.0. Common, oak,
     * willow and maple place through CountPlacement, and the rarer woods through RarityFilter.
     * Only common passes a map material, and only magic adds MAGIC_PARTICLES.
     */
    object Wood : KitSystem<WoodItemKit>("wood") {
        val common = register(
            WoodItemKit(
                "common",
                1.0,
                0,
                color = Colors.Wood.common,
                placement = CountPlacement.m_191628_(1),
                spawnItemRegistry = ItemLibraryWoodCommonClosure,
                map = Material.f_76320_
            )
        )
        val oak = register(
            WoodItemKit(
                "oak",
                2.0,
                0,
                color = Colors.Wood.oak,
                placement = CountPlacement.m_191628_(1),
                spawnItemRegistry = ItemLibraryWoodOakClosure
            )
        )
        val willow = register(
            WoodItemKit(
                "willow",
                3.0,
                0,
                color = Colors.Wood.willow,
                placement = CountPlacement.m_191628_(4),
                spawnItemRegistry = ItemLibraryWoodWillowClosure
            )
        )
        val maple = register(
            WoodItemKit(
                "maple",
                4.0,
                0,
                color = Colors.Wood.maple,
                placement = CountPlacement.m_191628_(4),
                spawnItemRegistry = ItemLibraryWoodMapleClosure
            )
        )
        val yew = register(
            WoodItemKit(
                "yew",
                5.0,
                0,
                color = Colors.Wood.yew,
                placement = RarityFilter.m_191900_(32),
                spawnItemRegistry = ItemLibraryWoodYewClosure
            )
        )
        /**
         * The third argument is written as 14 - 1, that is 13, where every other wood passes 0;
         * MAGIC_PARTICLES is passed positionally as the last argument.
         */
        val magic = register(
            WoodItemKit(
                "magic",
                6.0,
                14 - 1,
                color = Colors.Wood.magic,
                placement = RarityFilter.m_191900_( 64),
                spawnItemRegistry = ItemLibraryWoodMagicClosure,
                MAGIC_PARTICLES
            )
        )
        val elder = register(
            WoodItemKit(
                "elder",
                7.0,
                0,
                color = Colors.Wood.elder,
                placement = RarityFilter.m_191900_(64),
                spawnItemRegistry = ItemLibraryWoodElderClosure
            )
        )
        val shadowbark = register(
            WoodItemKit(
                "shadowbark",
                9.0,
                0,
                color = Colors.Wood.shadowbark,
                placement = RarityFilter.m_191900_(64),
                spawnItemRegistry = ItemLibraryWoodShadowbarkClosure
            )
        )

        /**
         * Compares the item with each custom wood's log through m_5456_; only the log itself
         * counts, not the other logLike blocks.
         */
        fun isLog(item: Item): Boolean {
            return Wood.any { item == it.log.m_5456_() }
        }
    }

    /**
     * Wraps existing vanilla blocks and one block family per wood. Warped and crimson pass null
     * where the others pass a vanilla item, and add stem as a trailing argument.
     */
    object VanillaWood : KitSystem<VanillaWoodKit>("vanillaWood") {
        val oak = register(
            VanillaWoodKit(
                "oak",
                Blocks.f_49999_,
                Blocks.f_50746_,
                Blocks.f_50011_,
                Blocks.f_50010_,
                Blocks.f_50044_,
                BlockFamilies.f_175910_,
                Items.f_42453_,
            )
        )

        val spruce = register(
            VanillaWoodKit(
                "spruce",
                Blocks.f_50000_,
                Blocks.f_50747_,
                Blocks.f_50012_,
                Blocks.f_50005_,
                Blocks.f_50045_,
                BlockFamilies.f_175912_,
                Items.f_42742_,
            )
        )

        val birch = register(
            VanillaWoodKit(
                "birch",
                Blocks.f_50001_,
                Blocks.f_50748_,
                Blocks.f_50013_,
                Blocks.f_50006_,
                Blocks.f_50046_,
                BlockFamilies.f_175907_,
                Items.f_42743_
            )
        )

        val jungle = register(
            VanillaWoodKit(
                "jungle",
                Blocks.f_50002_,
                Blocks.f_50749_,
                Blocks.f_50014_,
                Blocks.f_50007_,
                Blocks.f_50047_,
                BlockFamilies.f_175909_,
                Items.f_42744_
            )
        )

        val acacia = register(
            VanillaWoodKit(
                "acacia",
                Blocks.f_50003_,
                Blocks.f_50750_,
                Blocks.f_50015_,
                Blocks.f_50008_,
                Blocks.f_50048_,
                BlockFamilies.f_175896_,
                Items.f_42745_,
            )
        )

        val darkOak = register(
            VanillaWoodKit(
                "dark_oak",
                Blocks.f_50004_,
                Blocks.f_50751_,
                Blocks.f_50043_,
                Blocks.f_50009_,
                Blocks.f_50049_,
                BlockFamilies.f_175911_,
                Items.f_42746_,
            )
        )

        val warped = register(
            VanillaWoodKit(
                "warped",
                Blocks.f_50686_,
                Blocks.f_50691_,
                Blocks.f_50688_,
                Blocks.f_50687_,
                Blocks.f_50689_,
                BlockFamilies.f_175913_,
                null,
                "stem",
            )
        )

        val crimson = register(
            VanillaWoodKit(
                "crimson",
                Blocks.f_50695_,
                Blocks.f_50700_,
                Blocks.f_50697_,
                Blocks.f_50696_,
                Blocks.f_50698_,
                BlockFamilies.f_175908_,
                null,
                "stem",
            )
        )

        /**
         * Same test as Wood.isLog, applied to the vanilla kits.
         */
        fun isLog(item: Item): Boolean {
            return any { item == it.log.m_5456_() }
        }
    }

    /**
     * The number rises by 0.75 per kit, from 1.0 to 7.0. Only green, blue, red and black set
     * isDragonhide, which is what the chromatic dragon spawn eggs filter on, and black alone sets
     * maxUsesMultiplier, to 3.
     */
    object Leather : KitSystem<LeatherItemKit>("leather") {
        val common = register(LeatherItemKit("common", 1.0, Colors.Leather.common))
        val polar = register(LeatherItemKit("polar", 1.75, Colors.Leather.polar))
        val sand = register(LeatherItemKit("sand", 2.5, Colors.Leather.sand))
        val spiky = register(LeatherItemKit("spiky", 3.25, Colors.Leather.spiky))
        val highland = register(LeatherItemKit("highland", 4.0, Colors.Leather.highland))
        val green = register(LeatherItemKit("green", 4.75, Colors.green.dark, isDragonhide = true))
        val blue = register(LeatherItemKit("blue", 5.5, Colors.blue.dark, isDragonhide = true))
        val red = register(LeatherItemKit("red", 6.25, Colors.red.dark, isDragonhide = true))
        val black = register(LeatherItemKit("black", 7.0, Colors.gray.dark, isDragonhide = true, maxUsesMultiplier = 3))
    }

    object Rune : KitSystem<RuneItemKit>("rune") {
        /**
         * Each rune names one or more vanilla biomes and its altar dimension data. The four
         * elemental runes pass a reductionChance of 1f, and every other rune passes 0.10f.
         */
        val air = register(
            RuneItemKit(
                "air",
                1.0,
                Colors.Rune.air,
                arrayOf(Biomes.f_48202_),
                dimensionData = RuneAltarDimensions.air,
                reductionChance = 1f
            )
        )
        val water = register(
            RuneItemKit(
                "water",
                3.0,
                Colors.Rune.water,
                arrayOf(Biomes.f_48207_),
                dimensionData = RuneAltarDimensions.water,
                reductionChance = 1f
            )
        )
        val earth = register(
            RuneItemKit(
                "earth",
                4.0,
                Colors.Rune.earth,
                arrayOf(Biomes.f_48205_),
                dimensionData = RuneAltarDimensions.earth,
                reductionChance = 1f
            )
        )
        val fire = register(
            RuneItemKit(
                "fire",
                5.0,
                Colors.Rune.fire,
                arrayOf(Biomes.f_48203_),
                dimensionData = RuneAltarDimensions.fire,
                reductionChance = 1f
            )
        )
        val mind = register(
            RuneItemKit(
                "mind",
                2.0,
                Colors.Rune.mind,
                arrayOf(Biomes.f_48206_),
                dimensionData = RuneAltarDimensions.mind,
                reductionChance = 0.10f
            )
        )
        val chaos = register(
            RuneItemKit(
                "chaos",
                8.0,
                Colors.Rune.chaos,
                arrayOf(Biomes.f_48151_),
                dimensionData = RuneAltarDimensions.chaos,
                reductionChance = 0.10f
            )
        )
        /**
         * Death, blood, body, astral, nature and soul list several biomes each, nature three and
         * the others two; every other rune lists one.
         */
        val death = register(
            RuneItemKit(
                "death",
                11.0,
                Colors.Rune.death,
                arrayOf(Biomes.f_48157_, Biomes.f_48158_),
                dimensionData = RuneAltarDimensions.death,
                reductionChance = 0.10f
            )
        )
        val blood = register(
            RuneItemKit(
                "blood",
                12.0,
                Colors.Rune.blood,
                arrayOf(Biomes.f_48159_, Biomes.f_48194_),
                dimensionData = RuneAltarDimensions.blood,
                reductionChance = 0.10f
            )
        )
        val body = register(
            RuneItemKit(
                "body",
                6.0,
                Colors.Rune.body,
                arrayOf(Biomes.f_48149_, Biomes.f_186762_),
                dimensionData = RuneAltarDimensions.body,
                reductionChance = 0.10f
            )
        )
        val cosmic = register(
            RuneItemKit(
                "cosmic",
                7.0,
                Colors.Rune.cosmic,
                arrayOf(Biomes.f_48179_),
                dimensionData = RuneAltarDimensions.cosmic,
                reductionChance = 0.10f
            )
        )
        val astral = register(
            RuneItemKit(
                "astral",
                8.6,
                Colors.Rune.astral,
                arrayOf(Biomes.f_48152_, Biomes.f_186755_),
                dimensionData = RuneAltarDimensions.astral,
                reductionChance = 0.10f
            )
        )
        val nature = register(
            RuneItemKit(
                "nature",
                9.0,
                Colors.Rune.nature,
                arrayOf(Biomes.f_48222_, Biomes.f_48197_, Biomes.f_186769_),
                dimensionData = RuneAltarDimensions.nature,
                reductionChance = 0.10f
            )
        )
        val law = register(
            RuneItemKit(
                "law",
                10.0,
                Colors.Rune.law,
                arrayOf(Biomes.f_48176_),
                dimensionData = RuneAltarDimensions.law,
                reductionChance = 0.10f
            )
        )
        val soul = register(
            RuneItemKit(
                "soul",
                13.0,
                Colors.Rune.soul,
                arrayOf(Biomes.f_186765_, Biomes.f_186766_),
                dimensionData = RuneAltarDimensions.soul,
                reductionChance = 0.10f
            )
        )
        val infinity = register(
            RuneItemKit(
                "infinity",
                14.0,
                Colors.Rune.infinity,
                arrayOf(Biomes.f_48215_),
                reductionChance = 0.10f,
                dimensionData = RuneAltarDimensions.infinity
            )
        )

        /**
         * Fixed groupings: elemental holds the four basic runes, and power holds mind, chaos,
         * death and body, leaving out blood, soul and the rest.
         */
        val elemental = listOf(air, water, earth, fire)
        val power = listOf(mind, chaos, death, body)

        /**
         * True only when some kit's rune item is exactly this item.
         */
        fun isRune(item: Item) = any { it.rune == item }
    }

    /**
     * Gem item kits, each linked to the rune it belongs to.
     */
    object Gem : KitSystem<GemItemKit>("gem") {
        /**
         * Rune.mind::rune is a bound reference, so Rune.mind is evaluated right away. Initializing
         * Gem therefore initializes Rune first, even though the forcing init lists Gem before
         * Rune. The rune item itself is read only when the reference is called.
         */
        val opal =
            register(GemItemKit("opal", 1.0, Colors.Gem.opal, Rune.mind::rune))
        val jade =
            register(GemItemKit("jade", 1.75, Colors.Gem.jade, Rune.body::rune))
        val topaz =
            register(GemItemKit("topaz", 2.5, Colors.Gem.topaz, Rune.chaos::rune))
        val sapphire =
            register(GemItemKit("sapphire", 3.25, Colors.Gem.sapphire, Rune.astral::rune))
        val emerald =
            register(GemItemKit("emerald", 4.0, Colors.Gem.emerald, Rune.nature::rune))
        val ruby =
            register(GemItemKit("ruby", 4.75, Colors.Gem.ruby, Rune.law::rune))
        val diamond =
            register(GemItemKit("diamond", 5.5, Colors.Gem.diamond, Rune.death::rune))
        val dragonstone =
            register(GemItemKit("dragonstone", 6.25, Colors.Gem.dragonstone, Rune.blood::rune))
        /**
         * Onyx alone passes two further arguments, 3 and false; the other gems keep the defaults.
         */
        val onyx =
            register(GemItemKit("onyx", 7.0, Colors.Gem.onyx, Rune.soul::rune, 3, false))
    }

    /**
     * Each fish takes one of the fishing tool RegistryObjects, unresolved, and a biome group.
     * Those tool properties must already be set when Fish initializes, which holds because Fish is
     * first touched in the init block after them.
     */
    object Fish : KitSystem<FishItemKit>("fish") {

        val shrimp = register(
            FishItemKit(
                "shrimp",
                1.0,
                smallFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        val crayfish = register(
            FishItemKit(
                "crayfish",
                1.0,
                fishingCage,
                FishingBiomeGroup.unavailableInOceans
            )
        )

        val sardine = register(
            FishItemKit(
                "sardine",
                2.0,
                baitFishingRod,
                FishingBiomeGroup.availableInOceans
            )
        )

        val herring = register(
            FishItemKit(
                "herring",
                3.0,
                baitFishingRod,
                FishingBiomeGroup.availableInOceans
            )
        )

        val anchovies = register(
            FishItemKit(
                "anchovies",
                4.0,
                smallFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        val mackerel = register(
            FishItemKit(
                "mackerel",
                4.0,
                bigFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        val trout = register(
            FishItemKit(
                "trout",
                5.0,
                lureFishingRod,
                FishingBiomeGroup.availableInRivers
            )
        )

        val cod = register(
            FishItemKit(
                "cod",
                6.0,
                bigFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        val pike = register(
            FishItemKit(
                "pike",
                6.0,
                baitFishingRod,
                FishingBiomeGroup.availableInRivers
            )
        )

        val salmon = register(
            FishItemKit(
                "salmon",
                7.0,
                lureFishingRod,
                FishingBiomeGroup.availableInRivers
            )
        )

        val tuna = register(
            FishItemKit(
                "tuna",
                8.0,
                fishingHarpoon,
                FishingBiomeGroup.availableInOceans
            )
        )

        val lobster = register(
            FishItemKit(
                "lobster",
                9.0,
                fishingCage,
                FishingBiomeGroup.availableInOceans
            )
        )

        val bass = register(
            FishItemKit(
                "bass",
                10.0,
                bigFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        val swordfish = register(
            FishItemKit(
                "swordfish",
                11.0,
                fishingHarpoon,
                FishingBiomeGroup.availableInOceans
            )
        )

        val monkfish = register(
            FishItemKit(
                "monkfish",
                13.0,
                smallFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        val shark = register(
            FishItemKit(
                "shark",
                17.0,
                fishingHarpoon,
                FishingBiomeGroup.availableInOceans
            )
        )

        /**
         * Only cavefish and rocktail set prefixItem to false, and both are limited to cave biomes.
         */
        val cavefish = register(
            FishItemKit(
                "cavefish",
                19.0,
                baitFishingRod,
                FishingBiomeGroup.availableInCaves,
                prefixItem = false
            )
        )

        val rocktail = register(
            FishItemKit(
                "rocktail",
                20.0,
                baitFishingRod,
                FishingBiomeGroup.availableInCaves,
                prefixItem = false
            )
        )
    }

    /**
     * The number runs from 1.0 for guam to 16.0 for fellstalk in steps of one; isOrganic matches
     * only these kits' clean items.
     */
    object Herb : KitSystem<HerbItemKit>("herb") {

        val guam = register(
            HerbItemKit(
                "guam",
                1.0,
                Colors.Herb.guam
            )
        )

        val marrentill = register(
            HerbItemKit(
                "marrentill",
                2.0,
                Colors.Herb.marrentill
            )
        )

        val tarromin = register(
            HerbItemKit(
                "tarromin",
                3.0,
                Colors.Herb.tarromin
            )
        )

        val harralander = register(
            HerbItemKit(
                "harralander",
                4.0,
                Colors.Herb.harralander
            )
        )

        val ranarr = register(
            HerbItemKit(
                "ranarr",
                5.0,
                Colors.Herb.ranarr
            )
        )

        val toadflax = register(
            HerbItemKit(
                "toadflax",
                6.0,
                Colors.Herb.toadflax
            )
        )

        val irit = register(
            HerbItemKit(
                "irit",
                7.0,
                Colors.Herb.irit
            )
        )

        val wergali = register(
            HerbItemKit(
                "wergali",
                8.0,
                Colors.Herb.wergali
            )
        )

        val avantoe = register(
            HerbItemKit(
                "avantoe",
                9.0,
                Colors.Herb.avantoe
            )
        )

        val kwuarm = register(
            HerbItemKit(
                "kwuarm",
                10.0,
                Colors.Herb.kwuarm
            )
        )

        val snapdragon = register(
            HerbItemKit(
                "snapdragon",
                11.0,
                Colors.Herb.snapdragon
            )
        )

        val cadantine = register(
            HerbItemKit(
                "cadantine",
                12.0,
                Colors.Herb.cadantine
            )
        )

        val lantadyme = register(
            HerbItemKit(
                "lantadyme",
                13.0,
                Colors.Herb.lantadyme
            )
        )

        val dwarfweed = register(
            HerbItemKit(
                "dwarfweed",
                14.0,
                Colors.Herb.dwarfweed
            )
        )

        val torstol = register(
            HerbItemKit(
                "torstol",
                15.0,
                Colors.Herb.torstol
            )
        )

        val fellstalk = register(
            HerbItemKit(
                "fellstalk",
                16.0,
                Colors.Herb.fellstalk
            )
        )
    }

    /**
     * Papaya and coconut pass 128 as the third argument, where the other fruits pass 64.
     */
    object Fruit: KitSystem<FruitItemKit>("fruit") {

        val apple = register(
            FruitItemKit(
                "apple",
                1.0,
                64,
                ItemLibraryFruitAppleClosure,
                Colors.Fruit.apple
            )
        )

        val banana = register(
            FruitItemKit(
                "banana",
                2.0,
                64,
                ItemLibraryFruitBananaClosure,
                Colors.Fruit.banana
            )
        )

        val orange = register(
            FruitItemKit(
                "orange",
                3.0,
                64,
                ItemLibraryFruitOrangeClosure,
                Colors.Fruit.orange
            )
        )

        val cherry = register(
            FruitItemKit(
                "cherry",
                4.0,
                64,
                ItemLibraryFruitCherryClosure,
                Colors.Fruit.cherry
            )
        )

        val curry = register(
            FruitItemKit(
                "curry",
                5.0,
                64,
                ItemLibraryFruitCurryClosure,
                Colors.Fruit.curry
            )
        )

        val pineapple = register(
            FruitItemKit(
                "pineapple",
                6.0,
                64,
                ItemLibraryFruitPineappleClosure,
                Colors.Fruit.pineapple
            )
        )

        val papaya = register(
            FruitItemKit(
                "papaya",
                7.0,
                128,
                ItemLibraryFruitPapayaClosure,
                Colors.Fruit.papaya
            )
        )

        val coconut = register(
            FruitItemKit(
                "coconut",
                8.0,
                128,
                ItemLibraryFruitCoconutClosure,
                Colors.Fruit.coconut
            )
        )
    }

    /**
     * A plain object, not a KitSystem: it queues four potion items, one per dose, through
     * ItemLibrary.item, as item_potion_1 to item_potion_4.
     */
    object Potion {

        val dose1: RegistryObject<ItemPotion> = ItemLibrary.item("item_potion_1", ItemLibraryPotionDose1Closure)
        val dose2: RegistryObject<ItemPotion> = ItemLibrary.item("item_potion_2", ItemLibraryPotionDose2Closure)
        val dose3: RegistryObject<ItemPotion> = ItemLibrary.item("item_potion_3", ItemLibraryPotionDose3Closure)
        val dose4: RegistryObject<ItemPotion> = ItemLibrary.item("item_potion_4", ItemLibraryPotionDose4Closure)
        
        /**
         * Index 0 holds the one-dose item, so position plus one is the dose count.
         */
        val all: Array<RegistryObject<ItemPotion>> = arrayOf(dose1, dose2, dose3, dose4)

        /**
         * Zero-based: get(0) is the one-dose potion and get(3) the four-dose one, and any index
         * outside 0..3 yields null rather than throwing.
         */
        fun get(index: Int): ItemPotion? {
            return all.getOrNull(index)?.get()
        }

        /**
         * Returns the number of doses in the given potion item stack.
         */
        fun countDoses(stack: ItemStack): Int {
            val item = stack.m_41720_()
            // indexOfFirst gives -1 for a non-potion, so the result is 0; a three-dose potion sits
            // at index 2 and returns 3. Each comparison resolves a RegistryObject, so registration
            // must already have happened.
            return all.indexOfFirst { it.get() == item } + 1
        }
    }

    /**
     * The third argument ranges from 4 to 8, and the second from 1.0 for onion to 9.0 for
     * snapegrass.
     */
    object Crop : KitSystem<CropItemKit>("crop") {
        val onion = register(CropItemKit("onion", 1.0, 4, Colors.Crop.onion))
        val flax = register(CropItemKit("flax", 1.3, 4, Colors.Crop.flax))
        val cabbage = register(CropItemKit("cabbage", 1.5, 4, Colors.Crop.cabbage))
        val tomato = register(CropItemKit("tomato", 1.7, 4, Colors.Crop.tomato))
        val sweetcorn = register(CropItemKit("sweetcorn", 2.2, 5, Colors.Crop.sweetcorn))
        val limpwurt = register(CropItemKit("limpwurt", 3.0, 6, Colors.Crop.limpwurt))
        val strawberry = register(CropItemKit("strawberry", 3.6, 6, Colors.Crop.strawberry))
        val snapegrass = register(CropItemKit("snapegrass", 9.0, 8, Colors.Crop.snapegrass))
    }

    /**
     * Same layout as Crop, with the third argument rising from 5 to 8 and the second from 2.0 to
     * 10.0.
     */
    object Berry : KitSystem<BerryItemKit>("berry") {
        val redberry = register(BerryItemKit("redberry", 2.0, 5, Colors.Bush.red))
        val cadavaberry = register(BerryItemKit("cadavaberry", 3.0, 6, Colors.Bush.cadava))
        val dwellberry = register(BerryItemKit("dwellberry", 4.0, 7, Colors.Bush.dwell))
        val jangerberry = register(BerryItemKit("jangerberry", 5.0, 8, Colors.Bush.janger))
        val whiteberry = register(BerryItemKit("whiteberry", 6.0, 8, Colors.Bush.white))
        val poisonivy = register(BerryItemKit("poisonivy", 7.0, 8, Colors.Bush.poisonivy))
        val raspberry = register(BerryItemKit("raspberry", 8.0, 8, Colors.Bush.rasp))
        val blueberry = register(BerryItemKit("blueberry", 9.0, 8, Colors.Bush.blue))
        val blackberry = register(BerryItemKit("blackberry", 10.0, 8, Colors.Bush.black))
    }

    /**
     * Each helper builds a fresh stack from elementalStaff with the given wood and a fixed set of
     * rune kits, passed with the spread operator. The two-rune staves cover every pair of the four
     * elemental runes. Elements takes all four, and sorcery takes mind, chaos, death and blood
     * instead.
     */
    object CombinationStaves {
        /**
         * Creates a mist staff with the given wood type.
         */
        fun mist(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                runes = *arrayOf(
                    Rune.air,
                    Rune.water
                )
            )
        }

        /**
         * Creates a dust staff with the given wood type.
         */
        fun dust(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                runes = *arrayOf(
                    Rune.air,
                    Rune.earth
                )
            )
        }

        /**
         * Creates a smoke staff with the given wood type.
         */
        fun smoke(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                runes = *arrayOf(
                    Rune.air,
                    Rune.fire
                )
            )
        }

        /**
         * Creates a mud staff with the given wood type.
         */
        fun mud(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                runes = *arrayOf(
                    Rune.water,
                    Rune.earth
                )
            )
        }

        /**
         * Creates a steam staff with the given wood type.
         */
        fun steam(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                runes = *arrayOf(
                    Rune.water,
                    Rune.fire
                )
            )
        }

        /**
         * Creates a lava staff with the given wood type.
         */
        fun lava(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                runes = *arrayOf(
                    Rune.earth,
                    Rune.fire
                )
            )
        }

        /**
         * Creates a elements staff with the given wood type.
         */
        fun elements(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                runes = *arrayOf(
                    Rune.air,
                    Rune.water,
                    Rune.earth,
                    Rune.fire
                )
            )
        }

        /**
         * Creates a sorcery staff with the given wood type.
         */
        fun sorcery(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                runes = *arrayOf(
                    Rune.mind,
                    Rune.chaos,
                    Rune.death,
                    Rune.blood
                )
            )
        }
    }

    /**
     * The six kits are lateinit with a private setter and are assigned in the init block below.
     * Any read during Barrows' own initialization, before that block assigns the kit, throws
     * UninitializedPropertyAccessException.
     */
    object Barrows : KitSystem<BarrowsItemKit>("barrows") {
        lateinit var ahrim : BarrowsItemKit private set
        lateinit var dharok : BarrowsItemKit private set
        lateinit var guthan : BarrowsItemKit private set
        lateinit var karil : BarrowsItemKit private set
        lateinit var torag : BarrowsItemKit private set
        lateinit var verac : BarrowsItemKit private set

        // Passive that fires randomly while the full kit is worn and the matching combat type is used
        internal fun barrowsPassive(type: CombatType, kit: BarrowsItemKit, script: PassiveEffectScript) : PassiveEffect {
            // The scripts keep this fixed order: a 0.25 random activation, the combat type check,
            // the full kit check, and finally the kit's own script.
            val scripts = listOf(
                ActivateRandomly(0.25),
                RequireCombatType(type),
                RequireBarrowsKit(kit),
                script
            )
            // Both maps are empty, so the effect carries only the four scripts.
            return PassiveEffect(mapOf(), mapOf(), scripts)
        }
        init {
            // Every kit receives the same barrowsProps object and three suppliers of its own;
            // registration order is ahrim, dharok, guthan, karil, torag, verac.
            ahrim = register(BarrowsItemKit(barrowsProps, "ahrim", ItemLibraryBarrowsAhrimClosure, ItemLibraryBarrowsAhrimClosure2, ItemLibraryBarrowsAhrimClosure3))
            dharok = register(BarrowsItemKit(barrowsProps, "dharok", ItemLibraryBarrowsDharokClosure, ItemLibraryBarrowsDharokClosure2, ItemLibraryBarrowsDharokClosure3))
            guthan = register(BarrowsItemKit(barrowsProps, "guthan", ItemLibraryBarrowsGuthanClosure, ItemLibraryBarrowsGuthanClosure2, ItemLibraryBarrowsGuthanClosure3))
            karil = register(BarrowsItemKit(barrowsProps, "karil", ItemLibraryBarrowsKarilClosure, ItemLibraryBarrowsKarilClosure2, ItemLibraryBarrowsKarilClosure3))
            torag = register(BarrowsItemKit(barrowsProps, "torag", ItemLibraryBarrowsToragClosure, ItemLibraryBarrowsToragClosure2, ItemLibraryBarrowsToragClosure3))
            verac = register(BarrowsItemKit(barrowsProps, "verac", ItemLibraryBarrowsVeracClosure, ItemLibraryBarrowsVeracClosure2, ItemLibraryBarrowsVeracClosure3))
        }
    }

    /**
     * Keeps RegistryObjects in insertion order and allows duplicates; add returns the list's
     * Boolean result.
     */
    class ItemOrganizer {
        private val objects = mutableListOf<RegistryObject<out Item>>()

        fun <T : Item> add(item: RegistryObject<T>) = objects.add(item)
        /**
         * Resolves every stored object into a new list on each read, so it must not be used before
         * the item registry has fired.
         */
        val items get() = objects.map { it.get() }
    }

    /**
     * Five gods get God Wars data built from a creative tab's props and a combat type, and guthix
     * passes null instead. Armadyl uses ranged, zaros uses magic, and the rest use melee.
     */
    object God : KitSystem<GodItemKit>("god") {
        lateinit var armadyl : GodItemKit private set
        lateinit var bandos : GodItemKit private set
        lateinit var guthix : GodItemKit private set
        lateinit var saradomin : GodItemKit private set
        lateinit var zamorak : GodItemKit private set
        lateinit var zaros : GodItemKit private set

        init {
            armadyl = register(GodItemKit(
                name = "armadyl",
                colors = Colors.Gods.armadyl,
                godWarsData = GodWarsKit.Data(ItemGroups.rangedArmor.props.m_41487_(1), CombatTypes.ranged, getArmorModels = ItemLibraryGodArmadylClosure),
                setupBook = ItemLibraryGodArmadylClosure2
            ))
            bandos = register(GodItemKit(
                name = "bandos",
                colors = Colors.Gods.bandos,
                godWarsData = GodWarsKit.Data(ItemGroups.meleeArmor.props.m_41487_(1), CombatTypes.melee, getArmorModels = ItemLibraryGodBandosClosure),
                setupBook = ItemLibraryGodBandosClosure2
            ))
            guthix = register(GodItemKit(
                name = "guthix",
                colors = Colors.Gods.guthix,
                godWarsData = null,
                setupBook = ItemLibraryGodGuthixClosure
            ))
            saradomin = register(GodItemKit(
                name = "saradomin",
                colors = Colors.Gods.saradomin,
                godWarsData = GodWarsKit.Data(ItemGroups.meleeArmor.props.m_41487_(1), CombatTypes.melee, getArmorModels = ItemLibraryGodSaradominClosure),
                setupBook = ItemLibraryGodSaradominClosure2
            ))
            zamorak = register(GodItemKit(
                name = "zamorak",
                colors = Colors.Gods.zamorak,
                godWarsData = GodWarsKit.Data(ItemGroups.meleeArmor.props.m_41487_(1), CombatTypes.melee, getArmorModels = ItemLibraryGodZamorakClosure),
                setupBook = ItemLibraryGodZamorakClosure2
            ))
            // Zaros passes false as the third Data argument, positionally, where the other gods
            // leave it at its default.
            zaros = register(GodItemKit(
                name = "zaros",
                colors = Colors.Gods.zaros,
                godWarsData = GodWarsKit.Data(ItemGroups.magicArmor.props.m_41487_(1), CombatTypes.magic, false, ItemLibraryGodZarosClosure),
                setupBook = ItemLibraryGodZarosClosure2
            ))
        }

        /**
         * Flattens the items of every registered god kit, in kit order, into a new list on each
         * read.
         */
        val allItems : List<Item> get() {
            return valuesList.flatMap { it.items }
        }
    }
}
