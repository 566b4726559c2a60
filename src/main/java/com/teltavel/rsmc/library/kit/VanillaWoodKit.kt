/*
 * Wraps an existing set of vanilla wood blocks as an item kit and adds one generated log block
 * registered under the kit's name. Construction registers that block first, then the init block
 * assigns item values to the log, its variants and the family's crafted items, all scaled from the
 * common log value. It also attaches a woodcutting action to the generated log and a "burn"
 * firemaking action to the plain log. The resource spirit data reuses the common wood tier.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockLogGen
import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.values.BuiltinValues
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.util.fence
import com.teltavel.rsmc.util.fenceGate
import com.teltavel.rsmc.util.sign

import net.minecraft.data.BlockFamily
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraftforge.registries.RegistryObject

class VanillaWoodKit(
    name: String,
    val log: Block,
    val sapling: Block,
    val wood: Block,
    val strippedLog: Block,
    val strippedWood: Block,
    val family: BlockFamily,
    val boat: Item? = null,
    type: String = "log"
) : ItemKit(name, 1f), ResourceSpiritProvider {
    private val register = object {
        val generatedLog: RegistryObject<BlockLogGen> =
            ItemLibrary.block("${name}_${type}_gen", ItemGroups.fletching) {
                BlockLogGen(
                    BlockBehaviour.Properties.copy(log),
                    BlockAnimateTick.empty,
                    listOf("log.vanilla.$name".pick()),
                    { sapling }
                )
            }
    }

    override val spiritsRequired = ItemLibrary.Wood.common.spiritsRequired
    override val resourceItem: ItemLike get() = log

    val planks: Block get() = family.baseBlock
    /**
     * Unwraps the registry object on each read rather than caching the block.
     */
    val logGen: BlockLogGen get() = register.generatedLog.get()
    val logLike: List<Block> get() = listOf(log, strippedLog, wood, strippedWood)

    init {
        // Values of the vanilla wood items, derived from the common log value
        ItemValues.builtin {
            log += ItemLibrary.Wood.common.log
            val multiplier = BuiltinValues.multiplier
            // Wood and stripped wood cost four of their log over three, so with a multiplier of 1
            // a log worth 3 gives wood worth 4.
            wood += log * 4 * multiplier / 3
            strippedLog += log
            strippedWood += strippedLog * 4 * multiplier / 3
            with(family) {
                // Planks take a quarter of a log's value, and the items below are priced from
                // planks and sticks.
                baseBlock += log * multiplier / 4
                fenceGate += (baseBlock * 2 + Items.STICK * 4) * multiplier
                fence += (baseBlock * 4 + Items.STICK * 2) * multiplier / 3
                sign += (baseBlock * 6 + Items.STICK) * multiplier / 3
                boat += baseBlock * 5 * multiplier
            }
        }
        SkillActions.builtin {
            block(logGen) {
                skills { req(Skills.WOODCUTTING, 0, 20.0) }
                guide {
                    Guides.getGuideFromRequirements(log.stack, it, "woodcutting.logs.vanilla")
                }
            }

            // The firemaking action is keyed to the plain log, while woodcutting above targets the
            // generated block.
            key("burn", log).invoke {
                skills { req(Skills.FIREMAKING, 0, 25.0) }
                guide {
                    Guides.getGuideFromRequirements(log.stack, it, "firemaking.logs")
                }
            }
        }
    }
}
