/*
 * Registers spider content with three builtin registries when the plugin is set up: a slayer task,
 * a combat mob variant and a drop table. The variant and the drop table are linked through the
 * companion BasicDrops object. The variant's basicDrops call refers to it, and its primary key is
 * where the table below is stored. The registry name is force-unwrapped, so setup throws if the
 * spider type has none.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Spider : BuiltinPlugin {
    companion object {
        /**
         * This is also readable from outside as Spider.drops. Its primary key names the table
         * registered at the end of setup.
         */
        val drops = BasicDrops("spider")
    }

    override fun setup() {
        // Stored under the key "spiders". The final argument is an empty list, where Wolf passes
        // Combat(20).
        SlayerTasks.builtin {
            set("spiders", SlayerTask.singleRating(
                "Spiders",
                1.0,
                2,
                Items.STRING.stack,
                listOf(EntityType.SPIDER),
                listOf()
            ))
        }
        MobVariants.builtin {
            val entity = EntityType.SPIDER
            // Variant is keyed by the entity's registry path
            val name = entity.registryName!!.path
            set(
                name,
                MobVariants.Builder().apply {
                    // Constitution is 5 and the other three combat levels are 1.
                    level(Skills.CONSTITUTION, 5)
                    level(Skills.ATTACK, 1)
                    level(Skills.STRENGTH, 1)
                    level(Skills.DEFENCE, 1)
                    // Every bonus here is -10, applied to attack, to all five listed defence
                    // styles and to melee power.
                    bonus(Skills.ATTACK, -10)
                    bonus(EquipmentStats.stab.defence, -10)
                    bonus(EquipmentStats.slash.defence, -10)
                    bonus(EquipmentStats.crush.defence, -10)
                    bonus(EquipmentStats.magic.defence, -10)
                    bonus(EquipmentStats.ranged.defence, -10)
                    bonus(EquipmentStats.powerMelee, -10)
                    meleeType = MeleeType.STAB
                    // This ties the variant to the drops object, so the table stored under
                    // drops.primary below is the one used.
                    basicDrops(drops)
                    // The weight 0.0078125 is exactly 1/128.
                    drop("clue.beginner", 0.0078125)
                }.getVariant(name, listOf(entity))
            )
        }
        DropTables.builtin {
            set(drops.primary,
                DropTables.Builder().apply {
                    // Both items are put in one list and passed together to weighted with weight
                    // 1f.
                    listOf(
                        Items.STRING.drops(1, 3),
                        Items.SPIDER_EYE.drops(),
                    ).weighted(1f)
                }.table
            )
        }
    }
}
