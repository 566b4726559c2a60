/*
 * Builds block registrations through ItemLibrary.block, passing a lambda that constructs the block
 * and then chains a harvest tool, a tint and a render type onto it. The property objects are built
 * once when this object initializes, and every block made by the same factory shares that one
 * instance. farming also records each block it builds in farmingBlocks, but only when its lambda
 * actually runs. The ore overloads differ only in which defaults they fill in.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.block.BlockFarming
import com.teltavel.rsmc.block.BlockOre
import com.teltavel.rsmc.block.BlockStorage
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.RockType
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint

import net.minecraft.client.renderer.RenderType
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.FluidState
import net.minecraft.world.level.material.Material
import net.minecraftforge.registries.RegistryObject

object ItemFactories  {

    /**
     * Initialized once and shared by every caller that reads it.
     */
    val leavesProperties: BlockBehaviour.Properties = BlockBehaviour.Properties.m_60939_(Material.f_76274_).apply {
        m_60918_(SoundType.f_56740_)
        m_60913_(.3f, 10_000f)
        m_60955_()
    }

    /**
     * Default properties for farming, so every farming block built without explicit properties
     * shares this instance.
     */
    val plantProperties: BlockBehaviour.Properties = BlockBehaviour.Properties.m_60939_(Material.f_76300_).apply {
        m_60918_(SoundType.f_56758_)
        m_60913_(2f, 10_000f)
        m_60910_()
    }

    /**
     * Filled from inside farming's lambda, so it holds only blocks whose lambdas have run. Being a
     * hash set, the same block instance added twice is stored once.
     */
    val farmingBlocks = hashSetOf<Block>()

    private val solidStorageProps: BlockBehaviour.Properties = BlockBehaviour.Properties.m_60939_(Material.f_76279_).apply {
        m_60918_(SoundType.f_56743_)
        m_60913_(4f, 10_000f)
    }

    /**
     * Same settings as solidStorageProps plus the extra m_60955_ call.
     */
    private val translucentStorageProps: BlockBehaviour.Properties = BlockBehaviour.Properties.m_60939_(Material.f_76279_).apply {
        m_60918_(SoundType.f_56743_)
        m_60913_(4f, 10_000f)
        m_60955_()
    }

    /**
     * Unlike the storage factories, this builds fresh properties on each call so that hardness can
     * vary per ore. The drop table name is resolved once through pick() into a one-element list.
     * harvest is the required pickaxe level.
     */
    fun oreBlock(
        name: String, harvest: Int, respawn: RSMCConfig.Ores.Config, hardness: Float, color: Int,
        rockType: RockType = RockType.STONE,
        group: CreativeModeTab = ItemGroups.smithing,
        dropTable: String,
    ): RegistryObject<Block> {
        return ItemLibrary.block(name, group) {
            BlockOre(BlockBehaviour.Properties.m_60939_(Material.f_76278_).apply {
                m_60918_(SoundType.f_56742_)
                m_60913_(hardness, 10_000f)
                m_60999_()
            }, respawn.timer, listOf(dropTable.pick()), rockType).harvestTool(
                HarvestTool.Type.PICKAXE, harvest
            ).tint(color).renderType { RenderType.m_110457_() }
        }
    }

    /**
     * Passes STONE and the default smithing group, so callers can give dropTable by position. With
     * six positional arguments the first overload would need a RockType in sixth place, so a call
     * like oreBlock("x", 1, cfg, 3f, 0xFF0000, "t") resolves here.
     */
    fun oreBlock(
        name: String, harvest: Int, config: RSMCConfig.Ores.Config, hardness: Float, color: Int,
        dropTable: String,
    ) = oreBlock(name, harvest, config, hardness, color, RockType.STONE, dropTable = dropTable)

    /**
     * Passes no group, so ItemLibrary.block's own default applies. It tints through a delegate
     * instead of a fixed colour and sets the axe tool with no level.
     */
    fun farming(
        name: String, handler: BlockColorDelegate,
        properties: BlockBehaviour.Properties = plantProperties,
        fluidState: FluidState? = null,
    ): RegistryObject<Block> = ItemLibrary.block(name) {
        val ret = BlockFarming(properties, fluidState)
            .harvestTool(HarvestTool.Type.AXE)
            .tint(handler)
            .renderType { RenderType.m_110457_() }
        // Recorded before the block is returned as the lambda's result.
        farmingBlocks.add(ret)
        ret
    }

    /**
     * Uses pickaxe level 2 and the shared solidStorageProps. It differs from
     * translucentStorageBlock only in its properties and render type.
     */
    fun solidStorageBlock(name: String, group: CreativeModeTab, color: Int): RegistryObject<Block> {
        return ItemLibrary.block(name, group) {
            BlockStorage(solidStorageProps).harvestTool(
                HarvestTool.Type.PICKAXE, 2
            ).tint(color).renderType { RenderType.m_110451_() }
        }
    }

    fun translucentStorageBlock(name: String, group: CreativeModeTab, color: Int): RegistryObject<Block> {
        return ItemLibrary.block(name, group) {
            BlockStorage(translucentStorageProps).harvestTool(
                HarvestTool.Type.PICKAXE, 2
            ).tint(color).renderType { RenderType.m_110466_() }
        }
    }

}
