/*
 * Declares every block and item of the mod in one place and queues each with Forge deferred
 * registers, keeping a RegistryObject handle for later lookup. Properties of the object initialize
 * top to bottom on first access, and each one calls block, item, seed or fishingTool, which add an
 * entry to BLOCKS or ITEMS. Calling register with the event bus makes Forge build those entries
 * when the registry events fire. Handles may only be resolved with get() after that point. The
 * nested Ore kit and the isOre and isLog helpers let other code classify an ItemStack by the Item
 * it holds.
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
import com.teltavel.rsmc.block.tileentity.BlockEntityArtisanTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCarpenterTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import com.teltavel.rsmc.item.ItemArtisan
import com.teltavel.rsmc.item.ItemFishingBase
import com.teltavel.rsmc.item.ItemHammer
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.ItemTinderbox
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.OreItemKit
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material
import net.minecraft.world.level.material.MaterialColor
import net.minecraft.world.level.material.PushReaction
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ItemLibrary {

    /**
     * Custom material built from a map colour, seven flags and a push reaction; no block in this
     * object uses it.
     */
    val hardWood = Material(MaterialColor.f_76411_, false, true, true, true, true, false, PushReaction.NORMAL)

    /**
     * Both registers are keyed by the mod id, so each name becomes a registry name in the mod's
     * namespace.
     */
    val BLOCKS: DeferredRegister<Block> = DeferredRegister.create(ForgeRegistries.BLOCKS, RSMCMod.MODID)
    val ITEMS: DeferredRegister<Item> = DeferredRegister.create(ForgeRegistries.ITEMS, RSMCMod.MODID)

    /**
     * Accessing this method first initializes the whole object, so every entry declared below is
     * already queued when the registers attach to the bus.
     */
    fun register(bus: IEventBus) {
        BLOCKS.register(bus)
        ITEMS.register(bus)
    }

    /**
     * The supplier is wrapped rather than called, so the block is built only when Forge fills the
     * block registry.
     */
    fun <T : Block> block(name: String, group: CreativeModeTab? = null, supplier: () -> T): RegistryObject<T> {
        val register = BLOCKS.register(name) { supplier() }

        // Every block also gets an item of the same name
        item(name, ItemLibraryBlockClosure(group, register))

        return register
    }

    /**
     * Returns a handle whose get() resolves only after the item registry event has run.
     */
    fun <T : Item> item(name: String, supplier: () -> T): RegistryObject<T> {
        val registered = ITEMS.register(name) { supplier() }

        return registered
    }

    /**
     * Seeds differ only by name and the colour passed to the seed closure.
     */
    fun seed(name: String, color: Int): RegistryObject<ItemSeed>{
        return item(name, ItemLibrarySeedClosure(color))
    }

    //Utilities

    val smelter: RegistryObject<BlockSmelter> = block("smelter") { BlockSmelter() }
    /**
     * Each utility uses its own Block subclass; the BlockUtility entries are told apart only by
     * their block entity type argument.
     */
    val anvil: RegistryObject<BlockAnvil> = block("anvil") { BlockAnvil() }
    val crucible: RegistryObject<BlockUtility<BlockEntityPotionCrucible>> = block("crucible") { BlockUtility<BlockEntityPotionCrucible>() }
    val charmingTable: RegistryObject<BlockUtility<BlockEntityCharmingTable>> = block("charming_table") { BlockUtility<BlockEntityCharmingTable>() }
    val artisanTable: RegistryObject<BlockUtility<BlockEntityArtisanTable>> = block("artisan_table") { BlockUtility<BlockEntityArtisanTable>() }
    val carpenterTable: RegistryObject<BlockUtility<BlockEntityCarpenterTable>> = block("carpenter_table") { BlockUtility<BlockEntityCarpenterTable>() }
    val bank: RegistryObject<BlockBank> = block("bank") { BlockBank() }
    val bankDeposit: RegistryObject<BlockBankDeposit> = block("bank_deposit") { BlockBankDeposit() }
    val itemExchange: RegistryObject<BlockItemExchange> = block("item_exchange") { BlockItemExchange() }
    val pohTeleporter: RegistryObject<BlockPOH> = block("poh_teleporter") { BlockPOH() }
    val compost: RegistryObject<BlockCompost> = block("compost") { BlockCompost() }
    val emptyOre: RegistryObject<BlockEmptyOre> = block("empty_ore") { BlockEmptyOre() }
    /**
     * These five blocks have no class of their own, only stone material properties.
     */
    val essenceOre: RegistryObject<Block> = block("essence_ore") { Block(BlockBehaviour.Properties.of(Material.STONE)) }
    val gemOre: RegistryObject<Block> = block("gem_ore") { Block(BlockBehaviour.Properties.of(Material.STONE)) }
    val runeEssenceBlock: RegistryObject<Block> = block("rune_essence_block") { Block(BlockBehaviour.Properties.of(Material.STONE)) }
    val runeAltarStone: RegistryObject<Block> = block("rune_altar_stone") { Block(BlockBehaviour.Properties.of(Material.STONE)) }
    val runeEssencePortal: RegistryObject<BlockRuneEssencePortal> = block("rune_essence_portal") { BlockRuneEssencePortal() }
    val runeEssenceReturnPortal: RegistryObject<BlockReturnPortal> = block("rune_essence_return_portal") { BlockReturnPortal() }
    val deadfallTrap: RegistryObject<BlockDeadfall> = block("deadfall_trap") { BlockDeadfall() }
    val birdSnare: RegistryObject<BlockBirdSnare> = block("bird_snare") { BlockBirdSnare() }
    /**
     * Plain stone block like the ores above.
     */
    val ectofuntusBlock: RegistryObject<Block> = block("ectofuntus_block") { Block(BlockBehaviour.Properties.of(Material.STONE)) }
    val abyssalPassage: RegistryObject<BlockAbyssalPassage> = block("abyssal_passage") { BlockAbyssalPassage() }
    val abyssalBoil: RegistryObject<BlockAbyssal> = block("abyssal_boil") { BlockAbyssal() }
    /**
     * Gap and eyes use the rotated variant, while boil, rock and tendrils use the plain abyssal
     * block.
     */
    val abyssalGap: RegistryObject<BlockAbyssalRotated> = block("abyssal_gap") { BlockAbyssalRotated() }
    val abyssalEyes: RegistryObject<BlockAbyssalRotated> = block("abyssal_eyes") { BlockAbyssalRotated() }
    val abyssalRock: RegistryObject<BlockAbyssal> = block("abyssal_rock") { BlockAbyssal() }
    val abyssalTendrils: RegistryObject<BlockAbyssal> = block("abyssal_tendrils") { BlockAbyssal() }

    //[-- Items --]

    val goldCoin: RegistryObject<Item> = item("gold_coin") { Item(Item.Properties()) }

    /**
     * Looks up the registered item on every read, so reading it before item registration fails the
     * same way goldCoin.get() would.
     */
    val coin: Item
        get() = goldCoin.get()

    val chisel: RegistryObject<ItemArtisan> = item("chisel") { ItemArtisan() }
    val knife: RegistryObject<ItemArtisan> = item("knife") { ItemArtisan() }
    val stoneHammer: RegistryObject<ItemHammer> = item("stone_hammer") { ItemHammer() }
    val tinderbox: RegistryObject<ItemTinderbox> = item("tinderbox") { ItemTinderbox() }
    val headlessArrow: RegistryObject<Item> = item("headless_arrow") { Item(Item.Properties()) }

    /**
     * Created above the fishing-tool entries, so it already exists while those properties
     * initialize.
     */
    val fishingTools: ArrayList<Item> = ArrayList()

    /**
     * Every fishing tool shares the single ItemLibraryFishingToolClosure supplier, so the six
     * tools below differ only by registry name.
     */
    private fun fishingTool(name: String): RegistryObject<ItemFishingBase> {
        return item(name, ItemLibraryFishingToolClosure)
    }

    val smallFishingNet: RegistryObject<ItemFishingBase> = fishingTool("small_fishing_net")
    val bigFishingNet: RegistryObject<ItemFishingBase> = fishingTool("big_fishing_net")
    val baitFishingRod: RegistryObject<ItemFishingBase> = fishingTool("bait_fishing_rod")
    val lureFishingRod: RegistryObject<ItemFishingBase> = fishingTool("lure_fishing_rod")
    val fishingCage: RegistryObject<ItemFishingBase> = fishingTool("fishing_cage")
    val fishingHarpoon: RegistryObject<ItemFishingBase> = fishingTool("fishing_harpoon")

    val resourceSpirit: RegistryObject<Item> = item("resource_spirit") { Item(Item.Properties()) }

    /**
     * Each kit is passed a name, two numbers, a colour from Colors.Ore and a setting from
     * RSMCConfig.Ores; this nested object initializes on its own first access, not with
     * ItemLibrary.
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
         * Walks the registered kits and compares Item identity, so the stack's count and tags do
         * not matter; a stack holding the copper kit's item returns true at the first kit checked.
         */
        fun isOre(stack: ItemStack): Boolean {
            return any { it.item == stack.item }
        }
    }

    /**
     * Registered as a plain item outside the Ore kit, so isOre returns false for it.
     */
    val ebonyOre: RegistryObject<Item> = item("ebony_ore") { Item(Item.Properties()) }

    /**
     * Checks Wood first and VanillaWood only when Wood does not recognise the item, returning true
     * if either one does.
     */
    fun isLog(stack: ItemStack): Boolean {
        return Wood.isLog(stack.item) || VanillaWood.isLog(stack.item)
    }
}
