/*
 * Defines one gem tier: every level, use count and experience figure is derived from tierValue.
 * Blocks and items come through getters that read a registration closure on each access. The
 * initializer then hooks the tier into item values, construction, magic equipment stats,
 * slayer-gem skill actions and guides. The stat closures call back into skills to add the kit's
 * wear requirements.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemCape
import com.teltavel.rsmc.item.ItemDecoratableMeleeWeapon
import com.teltavel.rsmc.item.ItemSlayerGem
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.provider.ArmorSetProvider
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.construction.Constructions
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.skill.slayer.SlayerGemData

import kotlin.math.ceil

import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block

/**
 * maxUsesMultiplier scales only maxUses, and capSlayerRange is passed straight to SlayerGemData.
 */
class GemItemKit(
    name: String,
    val tierValue: Double,
    val color: Int,
    val rune: () -> Item,
    maxUsesMultiplier: Int = 1,
    capSlayerRange: Boolean = true,
) : ItemKit(name, 1f / tierValue.toFloat()), ArmorSetProvider, LevelAndExpProvider {

    override val level = levelForTier(tierValue)
    /**
     * With the default multiplier of 1, maxUses equals the per-tier value; a multiplier of 3
     * triples it.
     */
    internal val maxUses = maxUsesForTier(tierValue) * maxUsesMultiplier
    private val usageLevel = usageLevelForTier(tierValue)

    /**
     * Grows quadratically with the tier, e.g. tierValue 2 gives (3 * 2 * 3) + 10 = 28.
     */
    override val experience: Double = ((tierValue + 1) * tierValue * 3.0) + 10.0
    val slayerGemData = SlayerGemData(tierValue, capSlayerRange)

    private val register = GemItemKitRegisterClosure(name, this)

    /**
     * Each getter goes through the registration closure on every access rather than keeping its
     * own copy of the object.
     */
    val storage: Block get() = register.storageBlock.get()
    val uncut: Item get() = register.uncut.get()
    val gem: Item get() = register.gem.get()
    val gemscale: Item get() = register.gemscale.get()
    val scrap: Item get() = register.scrap.get()
    val slayerGem: ItemSlayerGem get() = register.slayerGem.get()

    val boots: ItemArmor get() = register.armor.boots
    val legs: ItemArmor get() = register.armor.legs
    val chest: ItemArmor get() = register.armor.body
    val hood: ItemArmor get() = register.armor.head
    val gloves: ItemArmor get() = register.armor.gloves
    val bulwark: ItemDecoratableMeleeWeapon get() = register.armor.shield
    val mantle: ItemCape get() = register.armor.cape

    /**
     * Both armorSet and armorItems build a new container on each access, in boots-to-mantle order.
     */
    override val armorSet: ArmorSet get() = ArmorSet(boots, legs, chest, hood, gloves, bulwark, mantle)
    val armorItems: Array<Item> get() = arrayOf<Item>(boots, legs, chest, hood, gloves, bulwark, mantle)

    init {
        ItemValues.builtin {
            // Ties the storage block's value to nine gems.
            storage += gem * 9
        }
        Constructions.builtin {
            // Grants ten times the crafting experience and asks for ceil(tierValue * 4), so
            // tierValue 1.2 needs ceil(4.8) = 5.
            storage.addConstruction(level, experience * 10.0, "gems", ceil(tierValue * 4).toInt(), true, 0)
        }
        EquipmentDetails.builtin {
            // Divides the usage level by ten, so usage level 40 gives 4.0, which is handed to the
            // magic combat-type closure.
            val id = usageLevel.toDouble() / 10.0
            CombatTypes.magic(GemItemKitClosure3x1(this@GemItemKit, id))
        }

        SkillActions.builtin {
            // Both closures receive this kit instance.
            key("slayerGem", gem).invoke {
                skills(GemItemKitClosure4x1x1(this@GemItemKit))
                guide(GemItemKitClosure4x1x2(this@GemItemKit))
            }
        }

        Guides.builtin {
            addEquipmentGuideForMaterial(
                chest, "gem.$materialName",
                "guide.category.gemscale.armor", "$materialName.gem.armor"
            )
        }
    }

    // Gem equipment requires the usage level in both Defence and Magic
    internal fun skills(builder: EquipmentDetails.Builder) {
        builder.level(Skills.DEFENCE, usageLevel)
        builder.level(Skills.MAGIC, usageLevel)
    }

    /**
     * Adds the same two requirements as skills(builder), then passes stats to applyStats in the
     * same call.
     */
    private fun EquipmentDetails.Builder.skills(stats: Map<EquipmentStat, Int>) {
        level(Skills.DEFENCE, usageLevel)
        level(Skills.MAGIC, usageLevel)
        applyStats(stats)
    }
}
