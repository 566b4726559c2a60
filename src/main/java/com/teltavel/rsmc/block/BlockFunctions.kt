/*
 * Helper functions for blocks: building block properties, putting harvest drops into a player's
 * inventory, putting back the block beneath a compost block entity, storing a harvest tool for
 * each block in a shared map, and short forms for reading and writing block state properties.
 * autoInject records the mined-block stat and hunger, then hands off to autoInjectNoStats.
 * harvestTool writes the map that getHarvestTool and displayHarvestBlockNames read.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.stats.Stats
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.Property
import net.minecraft.world.level.material.Material
import net.minecraftforge.common.MinecraftForge

fun props(material: Material, block : BlockBehaviour.Properties.() -> Unit) : BlockBehaviour.Properties
    = BlockBehaviour.Properties.of(material).also(block)

fun Block.autoInject(world: Level, player: Player, pos: BlockPos, state: BlockState, drops: List<ItemStack>) {
    player.awardStat(Stats.BLOCK_MINED.get(this))
    player.causeFoodExhaustion(0.005F)
    autoInjectNoStats(world, player, pos, state, drops)
}

fun autoInjectNoStats(world: Level, player: Player, pos: BlockPos, state: BlockState, drops: List<ItemStack>) {
    // On the client this returns at once, so drops are only added on the server.
    if(world.isClientSide) return

    // The drops are copied into a mutable list so listeners of AutoInjectHarvest can change them;
    // whatever is left afterward goes into the inventory.
    val event = AutoInjectHarvest(world, pos, state, drops.toMutableList(), player)
    MinecraftForge.EVENT_BUS.post(event)

    val inv = PlayerInventoryManager(player)
    event.drops.forEach {
        inv.addItem(it)
    }
}

fun replaceCompost(world: Level, pos: BlockPos) {
    val down = pos.below()
    val entity = world.getBlockEntity(down) as? BlockEntityCompost ?: return
    // Does nothing if the block below has no BlockEntityCompost or its previousState is null.
    world.setBlock(down, entity.previousState ?: return, Block.UPDATE_CLIENTS)
}

/**
 * If a block is registered twice, only its last tool is kept.
 */
private val blockHarvestTools = HashMap<Block,HarvestTool>()

fun displayHarvestBlockNames() {
    blockHarvestTools.entries.groupBy { it.value.type }
        .mapValues { it.value.map {x -> x.key} }
        .forEach { (tool,list) ->
            println(tool)
            list.forEach { println("\"${it.registryName}\",")  }
        }
}

/**
 * Returns the receiver so calls can be chained while creating the block.
 */
fun <T: Block> T.harvestTool(type: HarvestTool.Type, level: Int = 0) : T {
    blockHarvestTools[this] = HarvestTool(type,level)
    return this
}
fun <T> T.getHarvestTool() where T : Block = blockHarvestTools[this]


operator fun <T : Comparable<T>> BlockState.get(property: Property<T>) : T = getValue(property)
fun <T : Comparable<T>> BlockState.set(property: Property<T>, value: T) : BlockState = setValue(property,value)

/**
 * Returns the to state with this property's value taken from the from state.
 */
fun <T: Comparable<T>> Property<T>.copy(from: BlockState, to: BlockState) : BlockState {
    return to.set(this,from[this])
}
