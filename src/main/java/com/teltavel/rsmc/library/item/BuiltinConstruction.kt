/*
 * Registers construction entries for single blocks and for every variant of many block families,
 * all inside one Constructions.builtin block. Each family or block gets a tier value, and a level,
 * an experience amount and a power value are derived from it. Each family variant then scales
 * experience and power by its own multiplier before calling addConstruction with the level, scaled
 * experience, category, rounded-up power and a prefab flag. Variants that a family lacks come back
 * as null and are skipped, so families of different shapes can share the same path.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.construction.Constructions
import com.teltavel.rsmc.util.chiseled
import com.teltavel.rsmc.util.cracked
import com.teltavel.rsmc.util.door
import com.teltavel.rsmc.util.fence
import com.teltavel.rsmc.util.fenceGate
import com.teltavel.rsmc.util.slab
import com.teltavel.rsmc.util.stairs
import com.teltavel.rsmc.util.wall

import net.minecraft.data.BlockFamilies
import net.minecraft.data.BlockFamily
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks

import kotlin.math.ceil

class BuiltinConstruction : BuiltinPlugin {
    /**
     * Tiers rise down the list, so the required level grows with it. The same block added twice
     * would call addConstruction twice, and what that does depends on Constructions.
     */
    override fun setup() {
        Constructions.builtin {
            // These fixed values match what tier 1.0 derives (level 0, experience 10, power 2),
            // registered as a prefab.
            ItemLibrary.runeEssenceBlock.get().addConstruction(0, 10.0, CATEGORY_STONE, 2, true)

            // Passing false skips each wood family's base block, so only its variants such as
            // slabs, stairs, fences, gates and doors are added here.
            ItemLibrary.VanillaWood.forEach {
                addBlockFamily(this, CATEGORY_WOOD, 1.0, it.family, false)
            }

            // With useMain false the base block is left out, but chiseled and cracked variants are
            // still added as prefabs.
            addBlockFamily(this, CATEGORY_STONE, 1.0, BlockFamilies.f_175876_, false)
            addBlockFamily(this, CATEGORY_STONE, 1.0, BlockFamilies.f_175914_)
            addBlockFamily(this, CATEGORY_STONE, 1.0, BlockFamilies.f_175878_)
            addBlockFamily(this, CATEGORY_STONE, 1.0, BlockFamilies.f_175880_)
            addBlockFamily(this, CATEGORY_STONE, 1.2, BlockFamilies.f_175877_)
            addBlockFamily(this, CATEGORY_STONE, 1.2, BlockFamilies.f_175897_)
            // A single block outside a family goes through the tier-based overload, so it gets the
            // same formulas as family members.
            addBlock(this, CATEGORY_STONE, Blocks.f_50470_, 1.2, 1.0, true) // smooth stone
            addBlock(this, CATEGORY_STONE, Blocks.f_50405_, 1.2, 0.5, false) // smooth stone slab

            addBlockFamily(this, CATEGORY_STONE, 1.5, BlockFamilies.f_175915_)
            addBlockFamily(this, CATEGORY_STONE, 1.5, BlockFamilies.f_175879_)
            addBlockFamily(this, CATEGORY_STONE, 1.5, BlockFamilies.f_175881_)

            addBlockFamily(this, CATEGORY_STONE, 2.0, BlockFamilies.f_175900_, false)
            addBlockFamily(this, CATEGORY_STONE, 2.0, BlockFamilies.f_175901_)
            addBlockFamily(this, CATEGORY_BRICK, 2.0, BlockFamilies.f_175902_)
            addBlockFamily(this, CATEGORY_BRICK, 2.0, BlockFamilies.f_175903_)
            addBlockFamily(this, CATEGORY_BRICK, 2.0, BlockFamilies.f_175898_)
            addBlockFamily(this, CATEGORY_BRICK, 2.0, BlockFamilies.f_175921_)
            // All eight families share the brick category and tier 2.0: level 15, experience 25
            // and power 4 before multipliers.
            arrayOf(
                BlockFamilies.f_175923_,
                BlockFamilies.f_175925_,
                BlockFamilies.f_175927_,
                BlockFamilies.f_175929_,
                BlockFamilies.f_175931_,
                BlockFamilies.f_175871_,
                BlockFamilies.f_175873_,
                BlockFamilies.f_175875_
            ).forEach {
                addBlockFamily(this, CATEGORY_BRICK, 2.0, it)
            }

            addBlockFamily(this, CATEGORY_SANDSTONE, 2.0, BlockFamilies.f_175890_)
            addBlockFamily(this, CATEGORY_SANDSTONE, 2.0, BlockFamilies.f_175891_)
            addBlockFamily(this, CATEGORY_SANDSTONE, 2.0, BlockFamilies.f_175893_)
            addBlockFamily(this, CATEGORY_SANDSTONE, 2.0, BlockFamilies.f_175894_)
            // At tier 2.5 the level is 22 after truncating 22.5, experience is (12.5 + 15) × 2.5 ×
            // 0.5 = 34.375 and power is 5.
            addBlockFamily(this, CATEGORY_SANDSTONE, 2.5, BlockFamilies.f_175892_)
            addBlockFamily(this, CATEGORY_SANDSTONE, 2.5, BlockFamilies.f_175895_)

            addBlockFamily(this, CATEGORY_PRISMARINE, 2.5, BlockFamilies.f_175884_)

            addBlockFamily(this, CATEGORY_BRICK, 3.0, BlockFamilies.f_175919_)
            addBlockFamily(this, CATEGORY_PRISMARINE, 3.0, BlockFamilies.f_175886_)
            addBlockFamily(this, CATEGORY_PRISMARINE, 3.0, BlockFamilies.f_175887_)

            addBlockFamily(this, CATEGORY_NETHER, 4.0, BlockFamilies.f_175888_)
            // Added with prefab false, unlike a family's base block, which is a prefab.
            addBlock(this, CATEGORY_NETHER, Blocks.f_50283_, 4.0, 1.0, false) // quartz pillar
            addBlockFamily(this, CATEGORY_NETHER, 4.0, BlockFamilies.f_175889_)
            addBlockFamily(this, CATEGORY_NETHER, 4.0, BlockFamilies.f_175882_)
            addBlockFamily(this, CATEGORY_NETHER, 4.0, BlockFamilies.f_175883_)

            addBlockFamily(this, CATEGORY_STONE, 5.0, BlockFamilies.f_175916_)
            addBlockFamily(this, CATEGORY_STONE, 5.0, BlockFamilies.f_175917_)
            addBlockFamily(this, CATEGORY_BRICK, 5.0, BlockFamilies.f_175918_)
            addBlockFamily(this, CATEGORY_END, 5.0, BlockFamilies.f_175920_)

            addBlockFamily(this, CATEGORY_END, 6.0, BlockFamilies.f_175885_)
            addBlock(this, CATEGORY_END, Blocks.f_50441_, 6.0, 1.0, false) // purpur pillar
        }
    }

    /**
     * Level is (tier − 1) × 15 truncated toward zero, experience is (5 × tier + 15) × tier / 2 and
     * power is 2 × tier. For example, tier 1.0 gives level 0, experience 10 and power 2.
     */
    private fun addBlock(constructions: Constructions, category: String, main: Block, tierValue: Double, multiplier: Double, prefab: Boolean) {
        val level = ((tierValue - 1) * 15).toInt()
        val exp = (tierValue * 5 + 15.0) * tierValue * 0.5
        val power = tierValue * 2

        addBlock(constructions, main, level, category, exp, power, multiplier, prefab)
    }

    private fun addBlock(
        constructions: Constructions,
        block: Block?,
        level: Int,
        category: String,
        exp: Double,
        power: Double,
        multiplier: Double,
        prefab: Boolean
    ) {
        // A null block is skipped silently, which lets callers pass optional family variants
        // directly.
        block?.apply {
            // Experience keeps its fraction, but power is rounded up after scaling. For example,
            // power 2 × 4/3 is about 2.67 and becomes 3.
            with(constructions) { addConstruction(
                level,
                exp * multiplier,
                category,
                ceil(power * multiplier).toInt(),
                prefab
            ) }
        }
    }

    private fun addBlockFamily(
        constructions: Constructions,
        category: String,
        tierValue: Double,
        family: BlockFamily,
        useMain: Boolean = true
    ) {
        // Same formulas as the single-block overload. Both places must change together, or
        // families and lone blocks of one tier will drift apart.
        val level = ((tierValue - 1) * 15).toInt()
        val expPerMain = (tierValue * 5 + 15.0) * tierValue * 0.5
        val powerPerMain = tierValue * 2

        if (useMain) {
            // The base block is nullable here too, and apply runs only when it exists.
            family.m_175951_()?.apply {
                addBlock(constructions, this, level, category, expPerMain, powerPerMain, 1.0, true)
            }
        }
        // Only the base, chiseled and cracked blocks are prefabs; shaped variants below are not.
        addBlock(constructions, family.chiseled, level, category, expPerMain, powerPerMain, 1.0, true)
        addBlock(constructions, family.cracked, level, category, expPerMain, powerPerMain, 1.0, true)
        addBlock(constructions, family.slab, level, category, expPerMain, powerPerMain, 0.5, false)
        // At tier 2.0, stairs get experience 25 × 1.5 = 37.5 and power ceil(4 × 1.5) = 6. A slab
        // at the same tier gets 12.5 and 2.
        addBlock(constructions, family.stairs, level, category, expPerMain, powerPerMain, 1.5, false)
        addBlock(constructions, family.wall, level, category, expPerMain, powerPerMain, 1.0, false)
        addBlock(constructions, family.fence, level, category, expPerMain, powerPerMain, 4.0 / 3.0, false)
        addBlock(constructions, family.fenceGate, level, category, expPerMain, powerPerMain, 2.0, false)
        addBlock(constructions, family.door, level, category, expPerMain, powerPerMain, 2.0, false)
    }

    /**
     * These strings are passed to addConstruction unchanged as the category of each entry.
     */
    companion object {
        private const val CATEGORY_STONE = "stone"
        private const val CATEGORY_BRICK = "brick"
        private const val CATEGORY_SANDSTONE = "sandstone"
        private const val CATEGORY_PRISMARINE = "prismarine"
        private const val CATEGORY_NETHER = "nether"
        private const val CATEGORY_END = "end"
        private const val CATEGORY_WOOD = "wood"
    }
}
