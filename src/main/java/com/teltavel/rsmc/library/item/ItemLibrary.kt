package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.RSMC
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
import com.teltavel.rsmc.block.tileentity.BlockEntityArtisanTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCarpenterTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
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
import com.teltavel.rsmc.item.ItemProjectileLauncher
import com.teltavel.rsmc.item.ItemRecycler
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.ItemSandBucket
import com.teltavel.rsmc.item.ItemSeedicide
import com.teltavel.rsmc.item.ItemSpellTablet
import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.item.ItemStaffBasic
import com.teltavel.rsmc.item.ItemTinderbox
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.ItemUndecoratableCape
import com.teltavel.rsmc.library.kit.CookingItemKit
import com.teltavel.rsmc.library.kit.ResourceSpiritProvider
import com.teltavel.rsmc.library.kit.SeaweedItemKit
import com.teltavel.rsmc.library.kit.ToolSet
import com.teltavel.rsmc.library.tier.RSMCTier
import com.teltavel.rsmc.skill.SkillBase
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material
import net.minecraft.world.level.material.MaterialColor
import net.minecraft.world.level.material.PushReaction
import net.minecraftforge.common.ForgeSpawnEggItem
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ItemLibrary {

    private val hardWood = Material(MaterialColor.f_76411_, false, true, true, true, true, false, PushReaction.NORMAL)

    private val BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, RSMC.MODID)
    private val ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, RSMC.MODID)

    //block props
    internal lateinit var ironUtilityProps : BlockBehaviour.Properties
    internal lateinit var woodUtilityProps : BlockBehaviour.Properties
    internal lateinit var serverBlockProps : BlockBehaviour.Properties

    //blocks
    private lateinit var smelter : RegistryObject<BlockSmelter>
    private lateinit var anvil : RegistryObject<BlockAnvil>
    private lateinit var crucible : RegistryObject<BlockUtility<BlockEntityPotionCrucible>>
    private lateinit var charmingTable : RegistryObject<BlockUtility<BlockEntityCharmingTable>>

    private lateinit var artisanTable : RegistryObject<BlockUtility<BlockEntityArtisanTable>>

    private lateinit var carpenterTable: RegistryObject<BlockUtility<BlockEntityCarpenterTable>>
    private lateinit var bank : RegistryObject<BlockBank>
    private lateinit var bankDeposit : RegistryObject<BlockBankDeposit>
    private lateinit var itemExchange: RegistryObject<BlockItemExchange>
    private lateinit var pohTeleporter : RegistryObject<BlockPOH>
    private lateinit var compost : RegistryObject<BlockCompost>
    private lateinit var emptyOre : RegistryObject<BlockEmptyOre>
    private lateinit var essenceOre : RegistryObject<Block>
    private lateinit var gemOre : RegistryObject<Block>
    private lateinit var runeEssenceBlock : RegistryObject<Block>
    private lateinit var runeAltarStone : RegistryObject<Block>
    private lateinit var runeEssencePortal : RegistryObject<BlockRuneEssencePortal>
    private lateinit var runeEssenceReturnPortal : RegistryObject<BlockReturnPortal>
    private lateinit var deadfallTrap : RegistryObject<BlockDeadfall>
    private lateinit var birdSnare : RegistryObject<BlockBirdSnare>
    private lateinit var ectofuntusBlock : RegistryObject<Block>
    private lateinit var abyssalPassage : RegistryObject<BlockAbyssalPassage>
    private lateinit var abyssalBoil : RegistryObject<BlockAbyssal>
    private lateinit var abyssalGap : RegistryObject<BlockAbyssalRotated>
    private lateinit var abyssalEyes : RegistryObject<BlockAbyssalRotated>
    private lateinit var abyssalRock : RegistryObject<BlockAbyssal>
    private lateinit var abyssalTendrils : RegistryObject<BlockAbyssal>

    //items
    private lateinit var goldCoin : RegistryObject<Item>
    private lateinit var chisel : RegistryObject<ItemArtisan>
    private lateinit var knife : RegistryObject<ItemArtisan>
    private lateinit var stoneHammer : RegistryObject<ItemHammer>
    private lateinit var tinderbox : RegistryObject<ItemTinderbox>
    private lateinit var headlessArrow : RegistryObject<Item>
    private lateinit var fishingTools : ArrayList<Item>
    private lateinit var smallFishingNet : RegistryObject<ItemFishingBase>
    private lateinit var bigFishingNet : RegistryObject<ItemFishingBase>
    private lateinit var baitFishingRod : RegistryObject<ItemFishingBase>
    private lateinit var lureFishingRod : RegistryObject<ItemFishingBase>
    private lateinit var fishingCage : RegistryObject<ItemFishingBase>
    private lateinit var fishingHarpoon : RegistryObject<ItemFishingBase>
    private lateinit var resourceSpirit : RegistryObject<Item>
    private lateinit var ebonyOre : RegistryObject<Item>
    private lateinit var runeEssence : RegistryObject<Item>
    private lateinit var animaStone : RegistryObject<Item>
    private lateinit var unchargedOrb : RegistryObject<Item>
    private lateinit var ruinsReturnPortal : RegistryObject<BlockReturnPortal>
    private lateinit var ballOfWool : RegistryObject<Item>
    private lateinit var bowstring : RegistryObject<Item>
    private lateinit var arrowShaft : RegistryObject<Item>
    private lateinit var javelinShaft : RegistryObject<Item>
    private lateinit var crossbowStock : RegistryObject<Item>
    private lateinit var ringMould : RegistryObject<ItemArtisan>
    private lateinit var necklaceMould : RegistryObject<ItemArtisan>
    private lateinit var braceletMould : RegistryObject<ItemArtisan>
    private lateinit var amuletMould : RegistryObject<ItemArtisan>


    private lateinit var bird : CookingItemKit
    private lateinit var redFeather : RegistryObject<Item>
    private lateinit var yellowFeather : RegistryObject<Item>
    private lateinit var orangeFeather : RegistryObject<Item>
    private lateinit var blueFeather : RegistryObject<Item>
    private lateinit var greenFeather : RegistryObject<Item>
    private lateinit var cyanFeather : RegistryObject<Item>
    private lateinit var kebbit : CookingItemKit
    private lateinit var emptyVial : RegistryObject<ItemEmptyVial>
    private lateinit var vialOfWater : RegistryObject<ItemLiquidVial>

    private lateinit var compostBucket : RegistryObject<ItemCompostBucket>
    private lateinit var emptyBirdNest: RegistryObject<Item>
    private lateinit var birdNest: RegistryObject<ItemBirdNest>
    private lateinit var ring: RegistryObject<ItemEquippableJewelry>
    private lateinit var necklace: RegistryObject<ItemEquippableJewelry>
    private lateinit var bracelet: RegistryObject<ItemEquippableJewelry>
    private lateinit var unstrungAmulet: RegistryObject<ItemJewelry>
    private lateinit var amulet: RegistryObject<ItemEquippableJewelry>
    private lateinit var smallAshes : RegistryObject<ItemRemains>
    private lateinit var smallBones : RegistryObject<ItemRemains>
    private lateinit var mediumBones : RegistryObject<ItemRemains>
    private lateinit var largeBones : RegistryObject<ItemRemains>
    private lateinit var ectoplasm : RegistryObject<Item>

    private lateinit var staff : RegistryObject<ItemStaff>
    private lateinit var elementalStaff : RegistryObject<ItemElementalStaff>
    private lateinit var bucketOfSand : RegistryObject<ItemSandBucket>
    private lateinit var sodaAsh : RegistryObject<Item>
    private lateinit var moltenGlass : RegistryObject<Item>
    private lateinit var seaweed : SeaweedItemKit
    private lateinit var constructionPrefab: RegistryObject<ItemConstructionPrefab>

    private lateinit var spellTablet : RegistryObject<ItemSpellTablet>

    private lateinit var graniteMaul: RegistryObject<ItemMeleeWeapon>
    private lateinit var blackMask: RegistryObject<ItemUndecoratableArmor>
    private lateinit var nosePeg: RegistryObject<ItemUndecoratableArmor>
    private lateinit var abyssalWhip: RegistryObject<ItemAbyssalWhip>

    internal lateinit var barrowsProps : Item.Properties
    private lateinit var boltRack: RegistryObject<ItemAmmo>
    private lateinit var ancientBar: RegistryObject<Item>
    private lateinit var bloodMedallion: RegistryObject<ItemBloodMedallion>
    private lateinit var barrowsTools: ToolSet

    private lateinit var abyssalBook: RegistryObject<ItemAbyssalBook>
    private lateinit var antiDragonShield: RegistryObject<ItemMeleeWeapon>

    private lateinit var ancientStaff: RegistryObject<ItemStaffBasic>

    private lateinit var ghostlyObjects: ItemOrganizer
    private lateinit var ghostlyBoots: RegistryObject<ItemUndecoratableArmor>
    private lateinit var ghostlyRobe: RegistryObject<ItemUndecoratableArmor>
    private lateinit var ghostlyRaiment: RegistryObject<ItemUndecoratableArmor>
    private lateinit var ghostlyHood: RegistryObject<ItemUndecoratableArmor>
    private lateinit var ghostlyGloves: RegistryObject<ItemUndecoratableArmor>
    private lateinit var ghostlyMantle: RegistryObject<ItemUndecoratableCape>

    private lateinit var itemSet: RegistryObject<ItemItemSet>
    private lateinit var casket: RegistryObject<ItemCasket>

    private lateinit var experienceLamp: RegistryObject<ItemExperienceLamp>
    private lateinit var godswordShard: RegistryObject<Item>
    private lateinit var godswordBlade: RegistryObject<Item>
    private lateinit var clueScroll: RegistryObject<ItemClueScroll>
    
    private lateinit var thirdAgeObjects: ItemOrganizer
    private lateinit var thirdAgePlatelegs: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgePlateskirt: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeChestplate: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeHelmet: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeGauntlets: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeShield: RegistryObject<ItemMeleeWeapon>
    private lateinit var thirdAgeSword: RegistryObject<ItemMeleeWeapon>
    private lateinit var thirdAgeLeggings: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeBody: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeCoif: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeVambrace: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeBow: RegistryObject<ItemProjectileLauncher>
    private lateinit var thirdAgeRobeBottom: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeRobeTop: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeMageHood: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeGloves: RegistryObject<ItemUndecoratableArmor>
    private lateinit var thirdAgeWand: RegistryObject<ItemStaffBasic>

    internal lateinit var infernoAdzeTier: RSMCTier
    private lateinit var infernoAdze: RegistryObject<ItemInfernoAdze>

    private lateinit var bonecrusher: RegistryObject<ItemBonecrusher>
    private lateinit var recycler: RegistryObject<ItemRecycler>
    private lateinit var animaExtractor: RegistryObject<ItemAnimaExtractor>
    private lateinit var herbicide: RegistryObject<ItemHerbicide>
    private lateinit var seedicide: RegistryObject<ItemSeedicide>

    private lateinit var partyHat: RegistryObject<ItemArmor>

    private lateinit var abyssalLeechSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var abyssalGuardianSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var abyssalWalkerSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var abyssalDemonSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var crawlingHandSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var bloodveldSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var aberrantSpectreSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var gargoyleSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var lesserDemonSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var greaterDemonSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var blackDemonSpawnEgg : RegistryObject<ForgeSpawnEggItem>
    private lateinit var goblinSpawnEgg : RegistryObject<ForgeSpawnEggItem>

    private lateinit var skillCapesBySkill : Map<SkillBase, RegistryObject<Item>>



    private lateinit var banknote: RegistryObject<ItemBanknote>
    private lateinit var magicNotepaper: RegistryObject<Item>

    private lateinit var resourceSpiritProviders : List<ResourceSpiritProvider>

    internal lateinit var quarryBlocks : Array<Block>

}
