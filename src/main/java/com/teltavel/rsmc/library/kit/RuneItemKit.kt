/*
 * Defines one rune tier, deriving its skill levels and experience from a single tier value and
 * exposing its blocks, items and world feature through a register closure. Construction also
 * registers two runecrafting skill actions on the kit's altar and gives the talisman and orb item
 * values based on the rune. Both actions build their guide entries with getGuide and
 * getMultipleRuneGuide.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockRuneAltar
import com.teltavel.rsmc.block.BlockRuneAltarRuins
import com.teltavel.rsmc.block.BlockRuneRift
import com.teltavel.rsmc.block.BlockRuneWisp
import com.teltavel.rsmc.component1
import com.teltavel.rsmc.component2
import com.teltavel.rsmc.item.ItemTalisman
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.feature.FeatureSet
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.world.gen.feature.RuneAltarRuinsFeature
import com.teltavel.rsmc.world.runecrafting.RunecraftingDimensionData

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceKey
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration
import net.minecraft.world.level.material.Material

/**
 * Passes the reciprocal of the tier value to ItemKit, so tier 2.0 passes 0.5.
 */
class RuneItemKit(
    name: String,
    val tierValue: Double,
    val color: Int,
    val biomes: Array<ResourceKey<Biome>>,
    val dimensionData: RunecraftingDimensionData,
    val reductionChance: Float
) : ItemKit(name, 1 / tierValue.toFloat()) {

    /**
     * A triangular number minus one, truncated: tier 2.0 gives 3 - 1 = 2 and tier 3.0 gives 6 - 1
     * = 5.
     */
    val level = ((tierValue * (tierValue + 1.0)) / 2.0).toInt() - 1
    /**
     * Tier 2.0 gives 5.5.
     */
    val exp = (0.5 * tierValue) + 4.5
    /**
     * Tier 1.0 gives 0 and tier 2.0 gives 4.
     */
    val usageLevel = ((tierValue - 1.0) * 4).toInt()
    /**
     * Tier 2.0 gives 14.
     */
    internal val multipleLevel = (tierValue * tierValue).toInt() + 10
    /**
     * Integer division adds one stone per 20 levels, so levels 0 to 19 need 1 and level 20 needs
     * 2.
     */
    val animaStonesRequired = (level / 20) + 1

    companion object {
        /**
         * These altar properties match the ruins properties below except for the fixed light
         * level.
         */
        internal val RUNE_ALTAR_PROPERTIES: BlockBehaviour.Properties = BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60918_(SoundType.f_56742_)
            .m_60913_(-1f, 10000f)
            .m_60955_()

        // Ruins always emit full light
        internal val RUNE_ALTAR_RUINS_PROPERTIES: BlockBehaviour.Properties = BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60953_ { 15 }
            .m_60918_(SoundType.f_56742_)
            .m_60913_(-1f, 10000f)
            .m_60955_()
    }

    /**
     * Each getter below calls get() on this closure at every access and stores nothing itself.
     */
    private val register = RuneItemKitRegisterClosure(name, this)

    val ruins: BlockRuneAltarRuins get() = register.ruins.get()

    val altar: BlockRuneAltar get() = register.altar.get()

    val wisp: BlockRuneWisp get() = register.wisp.get()

    val rift: BlockRuneRift get() = register.rift.get()

    val rune: Item get() = register.rune.get()

    val talisman: ItemTalisman get() = register.talisman.get()

    val orb: Item get() = register.orb.get()

    val feature: FeatureSet<NoneFeatureConfiguration, RuneAltarRuinsFeature> = register.feature

    init {
        SkillActions.builtin {
            val stack = rune.stack
            // The single-rune action checks both level and experience through req.
            key("craftRune", altar).invoke {
                skills { req(Skills.RUNECRAFTING, level, exp) }
                guide { getGuide(stack, it) }
            }
            key("multipleRune", altar).invoke {
                // The multiple-rune action uses lvl and passes no experience value.
                skills { lvl(Skills.RUNECRAFTING, multipleLevel) }
                guide { getMultipleRuneGuide(stack, it) }
            }
        }
        ItemValues.builtin {
            talisman += rune * 10
            // Adds the uncharged orb, 32 runes and 4 cosmic runes, then scales the sum to nine
            // tenths.
            orb += (ItemLibrary.unchargedOrb.get() + rune * 32 + ItemLibrary.Rune.cosmic.rune * 4) * 9 / 10
        }
    }

    /**
     * The tooltip opens with the description line and then adds one line per biome in array order,
     * so an empty biome array leaves only the description.
     */
    internal fun getGuide(stack: ItemStack, requirements: SkillRequirements): Guide {
        val title = stack.m_41786_()
        return Guide(
            title,
            ItemStackGuideIcon(stack),
            Tooltip(buildList {
                add(TranslatableComponent("guide.runecrafting.runes.description", title))
                biomes.forEach {
                    // Splits the biome key's location with the imported component1 and component2
                    // extensions to form a key such as biome.namespace.path.
                    val (namespace, path) = it.m_135782_()
                    add(TranslatableComponent("biome.${namespace}.${path}"))
                }
            }.map(::TooltipTextComponent)),
            requirements,
            "guide.runecrafting.runes.category",
            TranslatableComponent("guide.runecrafting.runes.notification", title)
        )
    }

    /**
     * The description shows the runecrafting level from the requirements, or 0 when no such
     * requirement exists.
     */
    internal fun getMultipleRuneGuide(stack: ItemStack, requirements: SkillRequirements): Guide {
        val title = stack.m_41786_()
        return Guide(
            title,
            ItemStackGuideIcon(stack),
            Tooltip.one(
                TranslatableComponent(
                    "guide.runecrafting.multiple_runes.description",
                    title,
                    requirements.getRequirement(Skills.RUNECRAFTING)?.level ?: 0
                )
            ),
            requirements,
            "guide.runecrafting.multiple_runes.category",
            TranslatableComponent("guide.runecrafting.multiple_runes.notification", title)
        )
    }
}
