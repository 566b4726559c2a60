/*
 * Derives a fruit's farming level, experience and item values from one tier number, and registers
 * its seed, fruit, juice vial and tree with the skill, liquid and value registries. The items and
 * the tree feature come from a FruitItemRegister built with this kit. The seed, harvest and liquid
 * properties fetch from that register on each read. The init block runs after every property
 * initializer, so it can use all of them.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemFruit
import com.teltavel.rsmc.item.ItemLiquidVial
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.PlantColor
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.skill.herblore.data.Liquids
import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import net.minecraft.world.level.block.Block

class FruitItemKit(
    name: String,
    val tierValue: Double,
    chance: Int,
    internal val featureSupplier: (Block) -> RSMCTreeFeature,
    val color: Colors.Fruit.FruitColors
) : ItemKit(name, 1f / tierValue.toFloat()), HarvestProvider {

    /**
     * Tier 1.0 gives level 10 and each further tier adds 15, with fractions truncated: 2.0 gives
     * 25, and 1.5 gives 17.
     */
    val level: Int =
        ((tierValue - 1) * 15).toInt() + 10

    val experience: Double = tierValue * 15

    /**
     * Picking grants half the tier experience, which is 15 at tier 2.0. The tint lambda colors the
     * full item with the leaf colors and the picked item with willow wood, and skips either one
     * when it is null.
     */
    val plants = PickablePlant(
        level,
        experience / 2,
        "fruit",
        name,
        PlantColor(
            Colors.Wood.common.first,
            *color.leaves
        ),
        applyTint = { full, pick ->
            if (full != null) full.tint(*color.leaves)
            if (pick != null) pick.tint(Colors.Wood.willow.second)
        })

    /**
     * Receives this kit before its construction finishes, so color and plants must already be set
     * above; feature and plantData below depend on it.
     */
    private val register = FruitItemRegister(name, this, chance)

    val feature = register.feature
    val liquid: ItemLiquidVial get() = register.liquid.get()
    override val seed: ItemSeed get() = register.seed.get()
    override val harvest: ItemFruit get() = register.harvest.get()
    val plantData =
        PlantData(6, 36000, 0.25, level, "fruit", register.seed::get, plants.farming::get, { feature.feature.get() as BlockGenerator }, FarmingPatches.fruit)

    init {
        SkillActions.builtin {
            // The second experience figure is experience squared, which is 900 at tier 2.0.
            farming(seed, plants.farming.get(), level, experience, experience * experience, plantData)

            key("juice", harvest).invoke {
                skills {
                    lvl(Skills.HERBLORE, level)
                }
                guide {
                    Guides.getGuideFromRequirements(harvest.stack, it, "herblore.juicing")
                }
            }
        }

        Liquids.builtin {
            addItem(
                liquid,
                SkillRequirements().require(Skills.HERBLORE, level, (tierValue + 1) * 50),
                tierValue.toInt() + 1,
                0.0,
                color.primary
            )
        }

        ItemValues.builtin {
            // Tier 2.0 sets the seed to 32; the fruit value is built from the seed, and the vial
            // adds a water vial's value to the fruit.
            seed += (tierValue * 16).toInt()
            harvest += seed / 4
            liquid += harvest + ItemLibrary.vialOfWater.get()
        }
    }

}
