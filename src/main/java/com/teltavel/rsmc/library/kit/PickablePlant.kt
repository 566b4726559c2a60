/*
 * Registers a plant's farming item and two linked leaves blocks, a full one and a picked one, each
 * built with a lambda that returns the other's registered block. Drop lists come from keys derived
 * from type and name, and each block passes itself to applyTint once while it is being
 * constructed. The init block then gives both blocks a break action that requires the farming
 * level and grants the given experience.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockHarvestLeaves
import com.teltavel.rsmc.block.BlockPickedLeaves
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.FluidState
import net.minecraftforge.registries.RegistryObject

class PickablePlant(
    level: Int,
    experience: Double,
    type: String,
    name: String,
    colorHandler: BlockColorDelegate,
    fluidState: FluidState? = null,
    private val applyTint: (full: Block?, picked: Block?) -> Unit
) {

    /**
     * Keys take the form type.name.suffix, so type "tree" and name "oak" give "tree.oak.pick".
     */
    private val pickDrops = listOf("$type.$name.pick".pick())
    private val pickedDrops = listOf("$type.$name.seed".pick(), "log.nest".pick())

    val farming = ItemFactories
        .farming(
            "block_farming_${type}_$name",
            colorHandler, properties = ItemFactories.plantProperties, fluidState = fluidState
        )

    val full = ItemLibrary
        .block(
            "block_leaves_$name", ItemGroups.farming,
        ) {
            // The second list is pickDrops followed by pickedDrops, so it holds three drops: pick,
            // seed and nest.
            BlockHarvestLeaves(
                ItemFactories.leavesProperties,
                pickDrops, pickDrops + pickedDrops
            ) {
                // The lambda reads picked only when it is invoked, which lets full refer to a
                // property declared after it.
                picked.get()
            }.apply {
                applyTint(this, null)
            }
        }

    val picked: RegistryObject<BlockPickedLeaves> = ItemLibrary.block("block_picked_leaves_$name") {
        BlockPickedLeaves(
            BlockBehaviour.Properties
                .m_60926_(full.get())
                .m_60977_(),
            pickedDrops
        ) { full.get() }
            .apply {
                // This mirrors the call made for full: the picked block fills the second argument
                // and the first stays null.
                applyTint(null, this)
            }
    }

    init {
        // Breaking either leaves block requires the farming level and grants its experience
        SkillActions.builtin {
            listOf(full, picked).forEach { registered ->
                key("break", registered.get()).run {
                    SkillActions.Builder(this).apply {
                        skills {
                            req(Skills.FARMING, level, experience)
                        }
                    }.action.let { action ->
                        set(this, action)
                    }
                }
            }
        }
    }
}
