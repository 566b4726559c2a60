/*
 * Registers the lesser demon as a built-in mob when setup runs. Its entity type gets combat
 * levels, slash melee and a hard clue drop, and a slayer task targets that same type. The drop
 * table in the companion object is then filled with primary and secondary entries. The variant
 * links to that table through basicDrops(drops), so both refer to one BasicDrops object named
 * lesser_demon. The slayer task's item and the primary drop are both built by one helper with the
 * same arguments.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether.demon

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import java.awt.Color
import net.minecraft.world.item.ItemStack

class LesserDemon : BuiltinPlugin {

    companion object {
        /**
         * Held in the companion so one instance is shared by the variant's basicDrops link and the
         * drops block in setup.
         */
        val drops = BasicDrops("lesser_demon")
    }

    private fun getLesserDemonAshes(): ItemStack =
        ItemLibrary.smallAshes.get().getItem(25.0, EntityLibrary.lesserDemon.entityType.get(), Color(150, 50, 50).rgb)

    override fun setup() {
        MobVariants.builtin {
            EntityLibrary.lesserDemon.entityType {
                with(Skills) {
                    level(CONSTITUTION, 79)
                    level(ATTACK, 68)
                    level(STRENGTH, 70)
                    level(DEFENCE, 71)
                }

                meleeType = MeleeType.SLASH
                basicDrops(drops)
                // 0.0078125 equals 1/128.
                drop("clue.hard", 0.0078125)
            }
        }

        SlayerTasks.builtin {
            set(
                "lesserDemons",
                SlayerTask(
                    "Lesser Demons", 1.0, 82..82,
                    getLesserDemonAshes(),
                    listOf(EntityLibrary.lesserDemon.entityType.get()),
                    listOf(Combat(60))
                )
            )
        }

        drops {
            primary {
                getLesserDemonAshes().weighted(1f)
            }
            // Weights in this block total 128: metal 14, runes 17, coins 86, spirit items 5 and
            // the three named tables 6.
            secondary {
                with(ItemLibrary.Metal) {
                    steel.fullHelmet.weighted(4f)
                    steel.hatchet.weighted(4f)
                    steel.scimitar.weighted(3f)
                    mithril.shield.weighted(1f)
                    mithril.chainmail.weighted(1f)
                    rune.helmet.weighted(1f)
                }
                with(ItemLibrary.Rune) {
                    // Fire runes appear twice, as separate entries for 60 and 30 runes, each with
                    // its own weight.
                    fire.rune.drops(60).weighted(8f)
                    chaos.rune.drops(12).weighted(5f)
                    death.rune.drops(3).weighted(3f)
                    fire.rune.drops(30).weighted(1f)
                }
                with(ItemLibrary.coin) {
                    drops(120).weighted(39f)
                    drops(40).weighted(29f)
                    drops(200).weighted(10f)
                    drops(10).weighted(7f)
                    drops(450).weighted(1f)
                }
                ItemLibrary.Fish.salmon.getSpirits().weighted(3f)
                ItemLibrary.Ore.gold.getSpirits().weighted(2f)
                "mob.grimyHerbs".weighted(1f)
                "mob.gems".weighted(4f)
                "mob.demon".weighted(1f)
            }
        }

    }

}
