/*
 * Defines one material tier's hammer, hatchet, hoe, pickaxe and spade, which share a tier, item
 * properties, tint, base-item supplier and name generator. Each tool is declared through
 * ItemLibrary.item inside a private holder object, and the public getters resolve those handles by
 * calling get(). The init block then links each tool to a guide category and a skill level check
 * set by usageLevel.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.HarvestTool.Type
import com.teltavel.rsmc.item.ItemToolDecoratable
import com.teltavel.rsmc.item.requiredResources
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.item.Item
import net.minecraft.world.item.Tier
import net.minecraft.world.level.material.Material
import net.minecraftforge.common.ToolAction
import net.minecraftforge.common.ToolActions

class ToolSet @Suppress("DEPRECATION") constructor(
    private val usageLevel: Int,
    toolColor: ItemColorDelegate,
    tier: Tier,
    toolProps: Item.Properties,
    constructors: ToolConstructors,
    baseItem: () -> Item?,
    nameGenerator: (String) -> String
) {
    private val register = object {
        val hammer = ItemLibrary.item(nameGenerator("hammer")) {
            // The hammer is built without a HarvestTool or a material predicate, and its required
            // resource count is fixed at 3.
            constructors.hammer(toolProps, tier.m_6604_(), baseItem())
                .tint(toolColor).apply { requiredResources = 3 }
        }
        val hatchet = tool("hatchet", 3, Type.AXE, ToolActions.DEFAULT_AXE_ACTIONS, constructors.hatchet, hatchetMaterials)
        val hoe = tool("hoe", 2, Type.HOE, ToolActions.DEFAULT_HOE_ACTIONS, constructors.hoe)
        val pickaxe = tool("pickaxe", 3, Type.PICKAXE, ToolActions.DEFAULT_PICKAXE_ACTIONS, constructors.pickaxe, pickaxeMaterials)
        val spade = tool("spade", 1, Type.SHOVEL, ToolActions.DEFAULT_SHOVEL_ACTIONS, constructors.spade, spadeMaterials)

        // Shared builder for the four harvesting tools; the given requiredResources is stored on
        // the item after it has been tinted.
        private fun <T : ItemToolDecoratable> tool(
            name: String,
            requiredResources: Int,
            toolType: Type,
            actions: Set<ToolAction>,
            ctor: ToolFactory<T>,
            materials: Array<Material> = emptyArray()
        ) = ItemLibrary.item(nameGenerator(name)) {
            // The final lambda matches a block state when its material is in materials; the hoe
            // passes no array, so with the empty default it matches no state.
            ctor(
                tier,
                toolProps,
                HarvestTool(toolType, tier.m_6604_()),
                actions,
                baseItem()
            ) { state -> state.m_60767_() in materials }
                .tint(toolColor)
                .apply { this.requiredResources = requiredResources }
        }
    }

    /**
     * The hammer is gated by Smithing, the spade and pickaxe by Mining, the hatchet by Woodcutting
     * and the hoe by Farming, all at the same usageLevel.
     */
    init {
        SkillActions.builtin {
            tool(hammer, "guide.smithing.category.hammers") { lvl(Skills.SMITHING, usageLevel) }
            tool(spade, "guide.mining.category.spades") { lvl(Skills.MINING, usageLevel) }
            tool(pickaxe, "guide.mining.category.pickaxes") { lvl(Skills.MINING, usageLevel) }
            tool(hatchet, "guide.woodcutting.category.hatchets") { lvl(Skills.WOODCUTTING, usageLevel) }
            tool(hoe, "guide.farming.category.hoes") { lvl(Skills.FARMING, usageLevel) }
        }
    }

    companion object {
        // Block materials each tool type is effective on
        private val spadeMaterials = arrayOf(Material.f_76314_, Material.f_76317_, Material.f_76313_, Material.f_76300_, Material.f_76280_)
        /**
         * Mixes built-in Material values with the library's own hardWood material.
         */
        private val hatchetMaterials = arrayOf(Material.f_76320_, Material.f_76300_, ItemLibrary.hardWood)
        private val pickaxeMaterials = arrayOf(Material.f_76278_, Material.f_76279_, Material.f_76276_, Material.f_76316_)
    }

    val hammer get() = register.hammer.get()
    val spade get() = register.spade.get()
    val hatchet get() = register.hatchet.get()
    val pickaxe get() = register.pickaxe.get()
    val hoe get() = register.hoe.get()
    /**
     * Builds a new array on each access, calling all five getters in turn.
     */
    val items get() = arrayOf<Item>(hammer, spade, hatchet, pickaxe, hoe)
}
