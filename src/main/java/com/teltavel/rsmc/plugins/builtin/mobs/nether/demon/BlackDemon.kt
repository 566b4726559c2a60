/*
 * Sets up the black demon as a built-in plugin: setup registers a mob variant with combat levels,
 * slash attacks and drops, then a slayer task for the same entity type, then the demon's drop
 * tables. The companion's BasicDrops is the shared piece: the variant builder is handed it through
 * basicDrops, and the drops block later fills its primary and secondary tables. Both the slayer
 * task and the primary drop get their ashes from one helper, so they use the same item settings.
 */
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
        /**
         * There is one table per class, keyed "black_demon", so the variant builder and the drops
         * block below work on the same object.
         */
        val drops = BasicDrops("black_demon")
    }

    /**
     * Calls getItem on each use rather than caching a stack, passing the black demon's entity type
     * and a dark grey tint of RGB 50,50,50.
     */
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
                // Adds an elite clue entry with a chance of 1.0 / 128.0 = 0.0078125.
                drop("clue.elite", 1.0 / 128.0)
            }
            // Variant is registered under the path of the entity's registry id
            val name = entityType.id.m_135815_()
            set(name, builder.getVariant(name, listOf(entityType.get())))
        }

        // The range 172..172 holds a single value, so that task field is fixed at 172 rather than
        // spread over a range.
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
            // The primary table has only this one entry, so any roll on it yields the ashes.
            drops.primary {
                getBlackDemonAshes().weighted(1f)
            }

            drops.secondary {
                // The weights in this table add up to 128: 12 for gear, 2 for the bar, 21 for
                // runes, 57 for coins, 1 for the potion, 3 for the lobster and 32 for the named
                // shared tables.
                ItemLibrary.Metal.black.sword.weighted(4f)
                ItemLibrary.Metal.steel.battleaxe.weighted(3f)
                ItemLibrary.Metal.black.hatchet.weighted(2f)
                ItemLibrary.Metal.adamant.shield.weighted(1f)
                ItemLibrary.Metal.rune.helmet.weighted(1f)
                ItemLibrary.Metal.rune.chainmail.weighted(1f)

                ItemLibrary.Metal.adamant.bar.weighted(2f)

                ItemLibrary.Rune.air.rune.drops(50).weighted(8f)
                ItemLibrary.Rune.chaos.rune.drops(10).weighted(7f)
                ItemLibrary.Rune.blood.rune.drops(7).weighted(4f)
                ItemLibrary.Rune.fire.rune.drops(37).weighted(1f)
                ItemLibrary.Rune.law.rune.drops(3).weighted(1f)

                ItemLibrary.coin.drops(132).weighted(37f)
                ItemLibrary.coin.drops(30).weighted(7f)
                ItemLibrary.coin.drops(44).weighted(6f)
                ItemLibrary.coin.drops(220).weighted(6f)
                ItemLibrary.coin.drops(460).weighted(1f)

                (ItemLibrary.Potion.dose3.get() as ItemPotion).makePotion(
                    ItemLibrary.Fruit.banana.liquid,
                    ItemLibrary.Herb.ranarr.clean,
                    ItemLibrary.Berry.whiteberry.harvest
                ).weighted(1f)

                ItemLibrary.Fish.lobster.getSpirits().weighted(3f)

                "mob.grimyHerbs".weighted(23f)
                "mob.rare".weighted(1f)
                "mob.gems".weighted(5f)
                "mob.demon".weighted(3f)
            }
        }
    }
}
