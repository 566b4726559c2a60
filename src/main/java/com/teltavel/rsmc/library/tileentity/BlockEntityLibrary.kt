/*
 * Registers the mod's block entity types with Forge under the "rsmc" namespace through a deferred
 * register. Each property pairs a registry name with a constructor reference and a function that
 * lists the blocks allowed to host that entity. The shared entity helper queues a builder that
 * runs only when registration fires. Callers must first pass the mod event bus to register.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.BlockEntityAnvil
import com.teltavel.rsmc.block.tileentity.BlockEntityArtisanTable
import com.teltavel.rsmc.block.tileentity.BlockEntityBirdSnare
import com.teltavel.rsmc.block.tileentity.BlockEntityBurner
import com.teltavel.rsmc.block.tileentity.BlockEntityCarpenterTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.block.tileentity.BlockEntityCompostBin
import com.teltavel.rsmc.block.tileentity.BlockEntityDeadfall
import com.teltavel.rsmc.block.tileentity.BlockEntityEmptyOre
import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.block.tileentity.BlockEntityFire
import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import com.teltavel.rsmc.block.tileentity.BlockEntitySmelter
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object BlockEntityLibrary {

    /**
     * Without this call on the mod event bus, none of the queued entries below are ever created.
     */
    fun register(bus: IEventBus) { ENTITIES.register(bus) }

    /**
     * Declared before the properties so that object initialization creates it before any entity
     * call adds to it.
     */
    private val ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "rsmc")

    val smelter = entity("tile_entity_smelter", ::BlockEntitySmelter) { arrayOf(ItemLibrary.smelter.get()) }

    val anvil = entity("tile_entity_anvil", ::BlockEntityAnvil) { arrayOf(ItemLibrary.anvil.get()) }

    val crucible = entity("tile_entity_crucible", ::BlockEntityPotionCrucible) { arrayOf(ItemLibrary.crucible.get()) }

    val charmingTable = entity("tile_entity_charming_table", ::BlockEntityCharmingTable) { arrayOf(ItemLibrary.charmingTable.get()) }

    val artisanTable = entity("tile_entity_artisan_table", ::BlockEntityArtisanTable) { arrayOf(ItemLibrary.artisanTable.get()) }

    val carpenterTable = entity("tile_entity_carpenter_table", ::BlockEntityCarpenterTable) { arrayOf(ItemLibrary.carpenterTable.get()) }

    val emptyOre = entity("tile_entity_empty_ore", ::BlockEntityEmptyOre) { arrayOf(ItemLibrary.emptyOre.get()) }

    /**
     * The valid blocks are the burner of every entry in ItemLibrary.Metal, so one type covers them
     * all.
     */
    val burner =  entity("tile_entity_burner", ::BlockEntityBurner) { ItemLibrary.Metal.map { it.burner }.toTypedArray() }

    val compostBin =  entity("tile_entity_compost_bin", ::BlockEntityCompostBin, BlockEntityLibraryCompostBinClosure2)

    val fire =  entity("tile_entity_fire", ::BlockEntityFire, BlockEntityLibraryFireClosure2)

    val farming =  entity("tile_entity_farming", ::BlockEntityFarming, BlockEntityLibraryFarmingClosure2)

    /**
     * Unlike its neighbours, this name has no tile_entity_ prefix, so its id is rsmc:compost.
     */
    val compost =  entity("compost", ::BlockEntityCompost) { arrayOf(ItemLibrary.compost.get()) }

    val deadfall =  entity("tile_entity_deadfall", ::BlockEntityDeadfall, BlockEntityLibraryDeadfallClosure2)

    val birdSnare =  entity("tile_entity_bird_snare", ::BlockEntityBirdSnare) { arrayOf(ItemLibrary.birdSnare.get())}

    /**
     * The blocks function is invoked inside the registration lambda, so the get() calls on
     * ItemLibrary entries run at registration time rather than when this object is initialized.
     */
    private fun <T : BlockEntity> entity(name: String, supplier: (BlockPos, BlockState) -> T, blocks: () -> Array<Block>): RegistryObject<BlockEntityType<T>> =
        ENTITIES.register(name) {
            // Passing null to build attaches no data-fixer type.
            BlockEntityType.Builder.of(BlockEntityType.BlockEntitySupplier { pos, state -> supplier(pos, state) }, *blocks.invoke()).build(null)
        }
}
