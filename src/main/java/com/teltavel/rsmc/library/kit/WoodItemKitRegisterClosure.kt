/*
 * Registers every block and item of one wood type through ItemLibrary, giving each a registry name
 * built from the constructor's name. Most blocks are built in factory lambdas that draw on the
 * kit's hardness, colors, tier and burn time, the material and the particle set. Several factories
 * reach sibling entries through get(): logs and wood point at their stripped forms, and slabs and
 * stairs copy the planks. Those get() calls only run when a factory is invoked, so the entry they
 * read must be registered by then.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockCompostBin
import com.teltavel.rsmc.block.BlockDoor
import com.teltavel.rsmc.block.BlockFence
import com.teltavel.rsmc.block.BlockFenceGate
import com.teltavel.rsmc.block.BlockFire
import com.teltavel.rsmc.block.BlockLog
import com.teltavel.rsmc.block.BlockLogGen
import com.teltavel.rsmc.block.BlockPlanks
import com.teltavel.rsmc.block.BlockPrayerAltar
import com.teltavel.rsmc.block.BlockSapling
import com.teltavel.rsmc.block.BlockSlab
import com.teltavel.rsmc.block.BlockStairs
import com.teltavel.rsmc.block.BlockTreeLeaves
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.block.behavior.WoodParticles
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.FireColor
import com.teltavel.rsmc.library.item.colors.PlantColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour.Properties
import net.minecraft.world.level.material.Material
import net.minecraftforge.registries.RegistryObject

/**
 * Represents a registration of the all [WoodItemKit] Items
 */
class WoodItemKitRegisterClosure(
    name: String,
    private val kit: WoodItemKit,
    private val material: Material,
    private val particles: WoodParticles,
    light: Int
) {

    val generatedLog = ItemLibrary.block("block_log_${name}_gen", ItemGroups.fletching) {
        // The generated log gets a single-entry list from picking the "log.<name>" key, and it
        // uses the same log properties as the plain logs.
        BlockLogGen(WoodItemKit.logProps(material, kit.hardness), particles.log, kit, listOf("log.$name".pick())).harvestTool(
            HarvestTool.Type.AXE,
            kit.harvestLevel
        )
    }

    /**
     * The lambda reads strippedLog only when it runs, so the field declared on the next line is
     * filled in by then; the same holds for wood and strippedWood.
     */
    val log = log("block_log_${name}") { strippedLog.get() }
    val strippedLog = log("stripped_${name}_log")
    val wood = log("${name}_wood") { strippedWood.get() }
    val strippedWood = log("stripped_${name}_wood")
    /**
     * Leaves are tinted with the kit's second color, while planks, slab and stairs use the first.
     */
    val leaves = ItemLibrary.block("block_leaves_${name}", ItemGroups.fletching) {
        BlockTreeLeaves(WoodItemKit.LEAVES_PROPERTIES, particles.leaves).tint(kit.colors.second)
    }

    val sapling = ItemLibrary.block("block_sapling_${name}", ItemGroups.fletching) {
        // The feature supplier is built from the kit when the sapling's factory runs, not when
        // this class is constructed.
        val supplier = kit.featureSupplier.invoke(kit)
        BlockSapling(supplier, WoodItemKit.SAPLING_PROPERTIES, particles.leaves).renderType { RenderType.cutout() }
    }


    val planks = ItemLibrary.block("block_planks_${name}", ItemGroups.fletching) {
        // Only the planks take the constructor's light value; it is captured and returned for
        // every block state.
        BlockPlanks(WoodItemKit.conProps.lightLevel { light }, particles.planks).tint(kit.colors.first)
    }

    /**
     * No item group is passed here, unlike most entries.
     */
    val fire = ItemLibrary.block("block_fire_${name}") {
        BlockFire(
                WoodItemKit.logProps(Material.WOOD, kit.hardness).noOcclusion(),
                kit.burnTime,
                (kit.tierValue - 1.0) / 50.0,
                particles.log
            ).tint(FireColor
        )
    }

    val bin: RegistryObject<BlockCompostBin> = ItemLibrary.block(
        "block_bin_${name}", ItemGroups.farming, WoodItemKitRegisterBinClosure1x1(particles, kit)
    )


    /**
     * The plant color takes both kit colors, first then second.
     */
    val farming = ItemFactories.farming("block_farming_tree_${name}", PlantColor(*intArrayOf(kit.colors.first, kit.colors.second)))

    val slab = ItemLibrary.block("block_slab_${name}", ItemGroups.fletching) {
        // Copying the planks' properties needs the planks block to exist, so this factory must run
        // after the planks registration.
        BlockSlab(Properties.copy(planks.get())).tint(kit.colors.first)
    }

    val stairs = ItemLibrary.block("block_stairs_${name}", ItemGroups.fletching) {
        BlockStairs(Properties.copy(planks.get())) { planks.get().defaultBlockState() }.tint(kit.colors.first)
    }

    /**
     * The fence, gate, door and altar closures get this object so they can reach sibling entries
     * such as the planks.
     */
    val fence: RegistryObject<BlockFence> = ItemLibrary.block(
        "block_fence_${name}", ItemGroups.fletching, WoodItemKitRegisterFenceClosure1x1(this, kit)
    )

    val fenceGate: RegistryObject<BlockFenceGate> = ItemLibrary.block(
        "block_fence_gate_${name}", ItemGroups.fletching, WoodItemKitRegisterFenceGateClosure1x1(this, kit)
    )

    val door: RegistryObject<BlockDoor> = ItemLibrary.block(
        "block_door_${name}", ItemGroups.fletching, WoodItemKitRegisterDoorClosure1x1(this, kit)
    )

    val altar: RegistryObject<BlockPrayerAltar> = ItemLibrary.block(
        "block_prayer_altar_${name}", ItemGroups.fletching, WoodItemKitRegisterAltarClosure1x1(this, kit)
    )

    val seed: RegistryObject<ItemSeed> = ItemLibrary.seed("item_tree_seed_${name}", kit.colors.first)

    /**
     * A null strippedBlock gives a log with no stripped form, as for strippedLog and strippedWood.
     */
    private fun log(name: String, strippedBlock: (() -> Block)? = null) = ItemLibrary.block(name, ItemGroups.fletching) {
        BlockLog(WoodItemKit.logProps(material, kit.hardness), particles.log, strippedBlock)
    }
}
