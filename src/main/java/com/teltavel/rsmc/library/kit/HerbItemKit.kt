/*
 * Defines one herb material: HerbItemKitRegister creates its blocks, items and world feature, and
 * the init block wires them into skill actions, the herb list and item values. Level, experience
 * and feature chance scale linearly with tierValue, and the weight given to ItemKit is its
 * reciprocal. The block and item properties read the register on every access, so they work only
 * once the register field is set. The init block runs after all fields, so it can use them.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockCrop
import com.teltavel.rsmc.item.ItemHerb
import com.teltavel.rsmc.item.ItemHerbGrimy
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.skill.herblore.data.Herbs

import net.minecraft.world.level.block.Block

class HerbItemKit(name: String, val tierValue: Double, val color: Int) : ItemKit(name, 1F / tierValue.toFloat()),
    HarvestProvider {
    val farming: Block
        get() = register.farming.get()
    val plant: BlockCrop
        get() = register.plant.get()
    override val seed: ItemSeed
        get() = register.seed.get()
    val clean: ItemHerb
        get() = register.clean.get()
    override val harvest: ItemHerbGrimy
        get() = register.harvest.get()

    /**
     * For tierValue 3, level is (3 - 1) * 8 = 16, experience is 24.0 and featureChance is 24.
     */
    val level = ((tierValue - 1) * 8).toInt()
    val experience = tierValue * 8
    val featureChance = (tierValue * 8).toInt()
    /**
     * Declared after featureChance because the register reads that value while it is being built;
     * if this line were moved above it, the register would see 0.
     */
    private val register = HerbItemKitRegister(this, name)
    val feature = register.feature
    /**
     * Passes the register's own seed and farming entries rather than this class's getters. The
     * lambda defers reading the feature until it is called.
     */
    val plantData = PlantData(
        4,
        12000,
        0.4,
        level,
        "herb",
        HerbItemKitPlantDataClosure(register.seed),
        HerbItemKitPlantDataClosure2(register.farming),
        { feature.feature.get() },
        FarmingPatches.herb
    )

    init {
        builtin(SkillActions) {

            farming(
                seed,
                this@HerbItemKit.farming,
                level,
                experience,
                experience * 10,
                plantData
            )

            // Breaking the crop, cleaning a grimy herb and lighting a clean one each pass this
            // tier's level and experience, to Farming, Herblore and Firemaking respectively.
            val breakKey = key("break", plant)
            set(
                breakKey,
                SkillActions.Builder(breakKey).apply {
                    skills {
                        req(Skills.FARMING, level, experience)
                    }
                }.action
            )

            val cleanKey = key("clean", harvest)
            set(
                cleanKey,
                SkillActions.Builder(cleanKey).apply {
                    skills {
                        req(Skills.HERBLORE, level, experience)
                    }
                    guide(
                        HerbItemKitClosure1x2x2(this@HerbItemKit)
                    )
                }.action
            )

            val lightKey = key("light", clean)
            set(
                lightKey,
                SkillActions.Builder(lightKey).apply {
                    skills {
                        req(Skills.FIREMAKING, level, experience)
                    }
                    guide(
                        HerbItemKitClosure1x3x2(this@HerbItemKit)
                    )
                }.action
            )
        }

        builtin(Herbs) {
            addItem(
                clean,
                SkillRequirements().require(Skills.HERBLORE, level, tierValue * 50),
                0,
                tierValue * 0.01,
                color
            )
        }

        builtin(ItemValues) {
            // Harvest is derived from seed, and clean from harvest, so these lines must stay in
            // this order; tierValue 2 adds 32 to the seed.
            seed += (tierValue * 16).toInt()
            harvest += seed / 4

            val buffer = harvest * 9
            clean += buffer / 10
        }
    }
}
