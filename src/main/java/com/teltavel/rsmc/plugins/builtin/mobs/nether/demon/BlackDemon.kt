package com.teltavel.rsmc.plugins.builtin.mobs.nether.demon

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemPotion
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

class BlackDemon : BuiltinPlugin{

    companion object{
        val drops = BasicDrops("black_demon")
    }

    private fun getBlackDemonAshes() : ItemStack = ItemLibrary.smallAshes.get().getItem(65.0, EntityLibrary.blackDemon.entityType.get(), Color(50,50,50).rgb)
    override fun setup() {
        MobVariants.builtin {
            val entityType = EntityLibrary.blackDemon.entityType
            val builder = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 157)
                level(Skills.ATTACK, 145)
                level(Skills.STRENGTH, 148)
                level(Skills.DEFENCE, 152)
                meleeType = MeleeType.SLASH
                basicDrops(drops)
                drop("clue.elite", 1.0 / 128.0)
            }
            // Variant is registered under the path of the entity's registry id
            val name = entityType.id.m_135815_()
            set(name, builder.getVariant(name, listOf(entityType.get())))
        }

        SlayerTasks.builtin {
            set("blackDemons",SlayerTask(
                "Black Demons",
                1.0,
                172..172,
                getBlackDemonAshes(),
                listOf(EntityLibrary.blackDemon.entityType.get()),
                listOf(Combat(80))
            ))
        }

        drops {
            invoke(drops.primary){
                weighted(getBlackDemonAshes(), 1f)
            }

            invoke(drops.secondary){
                weighted(ItemLibrary.Metal.black.sword, 4f)
                weighted(ItemLibrary.Metal.steel.battleaxe, 3f)
                weighted(ItemLibrary.Metal.black.hatchet, 2f)
                weighted(ItemLibrary.Metal.adamant.shield, 1f)
                weighted(ItemLibrary.Metal.rune.helmet, 1f)
                weighted(ItemLibrary.Metal.rune.chainmail, 1f)

                weighted(ItemLibrary.Metal.adamant.bar, 2f)

                weighted(ItemLibrary.Rune.air.rune.drops(50), 8f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(10), 7f)
                weighted(ItemLibrary.Rune.blood.rune.drops(7), 4f)
                weighted(ItemLibrary.Rune.fire.rune.drops(37), 1f)
                weighted(ItemLibrary.Rune.law.rune.drops(3), 1f)

                weighted(ItemLibrary.coin.drops(132), 37f)
                weighted(ItemLibrary.coin.drops(30), 7f)
                weighted(ItemLibrary.coin.drops(44), 6f)
                weighted(ItemLibrary.coin.drops(220), 6f)
                weighted(ItemLibrary.coin.drops(460), 1f)

                weighted((ItemLibrary.Potion.dose3.get() as ItemPotion).makePotion(
                    ItemLibrary.Fruit.banana.liquid,
                    ItemLibrary.Herb.ranarr.clean,
                    ItemLibrary.Berry.whiteberry.harvest
                ), 1f)

                weighted(ItemLibrary.Fish.lobster.getSpirits(), 3f)

                weighted("mob.grimyHerbs", 23f)
                weighted("mob.rare", 1f)
                weighted("mob.gems", 5f)
                weighted("mob.demon", 3f)
            }
        }
    }
}
