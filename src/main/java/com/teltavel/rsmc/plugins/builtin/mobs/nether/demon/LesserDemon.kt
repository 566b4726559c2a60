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
                weighted(getLesserDemonAshes(), 1f)
            }
            secondary {
                with(ItemLibrary.Metal) {
                    weighted(steel.fullHelmet, 4f)
                    weighted(steel.hatchet, 4f)
                    weighted(steel.scimitar, 3f)
                    weighted(mithril.shield, 1f)
                    weighted(mithril.chainmail, 1f)
                    weighted(rune.helmet, 1f)
                }
                with(ItemLibrary.Rune) {
                    weighted(fire.rune.drops(60), 8f)
                    weighted(chaos.rune.drops(12), 5f)
                    weighted(death.rune.drops(3), 3f)
                    weighted(fire.rune.drops(30), 1f)
                }
                with(ItemLibrary.coin) {
                    weighted(drops(120), 39f)
                    weighted(drops(40), 29f)
                    weighted(drops(200), 10f)
                    weighted(drops(10), 7f)
                    weighted(drops(450), 1f)
                }
                weighted(ItemLibrary.Fish.salmon.getSpirits(), 3f)
                weighted(ItemLibrary.Ore.gold.getSpirits(), 2f)
                weighted("mob.grimyHerbs", 1f)
                weighted("mob.gems", 4f)
                weighted("mob.demon", 1f)
            }
        }

    }

}
