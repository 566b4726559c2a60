package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.block.behavior.MAGIC_PARTICLES
import com.teltavel.rsmc.item.model.armor.DragonArmorModelSet
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.library.kit.WoodItemKit
import net.minecraft.world.item.Item
import net.minecraft.world.item.Tiers
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.levelgen.placement.CountPlacement
import net.minecraft.world.level.levelgen.placement.RarityFilter
import net.minecraft.world.level.material.Material

class ItemLibrary {
    object Metal : KitSystem<MetalItemKit>("metal") {
        val bronze = register(
            MetalItemKit(
                "bronze",
                1.0,
                Colors.Metal.bronze,
                requiredTool = listOf(Tiers.STONE)
            )
        )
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

    object Crafting : KitSystem<CraftingItemKit>("crafting") {
        val silver = register(
            CraftingItemKit("silver", 1.0, Colors.Metal.silver)
        )
        val gold = register(CraftingItemKit("gold", 2.0, Colors.Metal.gold))

        val ebony = register(CraftingItemKit("ebony", 4.0, Colors.Metal.ebony, textureName = "ebony_block", ingotTextureName = "ebony_bar"))
    }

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

        fun isLog(item: Item): Boolean {
            return Wood.any { item == it.log.m_5456_() }
        }
    }

    val commonLogs: List<Block>
        get() = VanillaWood.flatMap { it.logLike } +
                Wood.common.logLike
}
