/*
 * Defines the rune dragon's combat stats and its links to drop tables, registers a Slayer task for
 * it, and fills in the tables those links refer to. setup first builds a mob variant whose drop
 * hooks name two things by reference: the companion's drops object, passed to setDragon, and the
 * RUNE_DRAGON_TERTIARY key. It then invokes that same drops object with a block holding the
 * primary, secondary and tertiary entries. The variant and the tables therefore stay tied only
 * through these two companion members, so renaming either one on one side alone breaks the link.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class RuneDragon : BuiltinPlugin {

    override fun setup() {
        builtin(MobVariants) {
            val entityType = EntityLibrary.MetalDragons.rune.entityType
            // The builder collects levels, defence bonuses and drop hooks, then getVariant binds
            // them to the entity's id key and a one-element entity list. The same key is then
            // passed to set, so the stored entry and the variant's own key always match.
            val variant = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 330)
                level(Skills.ATTACK, 284)
                level(Skills.STRENGTH, 284)
                level(Skills.DEFENCE, 276)
                level(Skills.MAGIC, 196)
                bonus(EquipmentStats.stab.defence, 30)
                bonus(EquipmentStats.slash.defence, 115)
                bonus(EquipmentStats.crush.defence, 90)
                bonus(EquipmentStats.magic.defence, 30)
                bonus(EquipmentStats.ranged.defence, 95)

                // Tertiary
                drop(RUNE_DRAGON_TERTIARY, 0.00145)
                // Primary
                setDragon(drops)
                //Master clue
                drop("clue.master", 0.0078125)
            }.getVariant(
                entityType.id.m_135815_(),
                listOf(entityType.get()),
            )

            set(entityType.id.m_135815_(), variant)
        }

        // The task is stored under "runeDragons" and counts only the rune dragon entity type. Its
        // one script is Combat with argument 120.
        builtin(SlayerTasks) {
            set("runeDragons", SlayerTask.singleRating(
                displayName = "Rune Dragons",
                killCount = 0.1,
                rating = 380,
                itemIcon = ItemLibrary.Metal.rune.bar.stack,
                validEntities = listOf(EntityLibrary.MetalDragons.rune.entityType.get()),
                scripts = listOf(
                    Combat(120),
                ),
            ))
        }

        drops {
            // The list holds the bones drop and one rune bar, weighted 1 as a single entry. Being
            // the only primary entry, it is chosen every time this table is picked.
            primary {
                listOf(
                        ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.rune.entityType.get()).drops(),
                        ItemLibrary.Metal.rune.bar.drops(1),
                    ).weighted(1f)
            }
            // The secondary weights sum to 132. For example, the chestplate holds 9 of 132 shares,
            // and the dragon helmet, dragon unfinished bolts, infinity talisman and "mob.rare"
            // hold 1 share each.
            secondary {
                with(ItemLibrary.Metal.rune) {
                    chestplate.weighted(9f)
                    sword.weighted(8f)
                    mace.weighted(7f)
                    scimitar.weighted(7f)
                    warhammer.weighted(7f)
                    legsTable.weighted(6f)
                }
                // The dragon items here and in the tertiary table pass announce = true, unlike the
                // rune gear above.
                ItemLibrary.Metal.dragon.helmet.drops(announce = true).weighted(1f)
                ItemLibrary.Metal.dragon.legsTable.drops(announce = true).weighted(2f)
                ItemLibrary.Metal.rune.arrow.drops(30, 40).weighted(8f)
                ItemLibrary.Rune.infinity.rune.drops(15, 25).weighted(8f)
                ItemLibrary.Rune.chaos.rune.drops(75, 150).weighted(7f)
                ItemLibrary.Rune.death.rune.drops(50, 100).weighted(7f)
                "mob.grimyHerbs".weighted(8f)
                ItemLibrary.Metal.rune.javelinHead.drops(20, 30).weighted(15f)
                ItemLibrary.Metal.rune.unfinishedBolt.drops(20, 30).weighted(11f)

                ItemLibrary.Gem.dragonstone.gem.noted(1).weighted(7f)
                ItemLibrary.Ore.rune.getSpirits(2, 5).weighted(6f)

                ItemLibrary.Metal.dragon.javelinHead.drops(30, 40).weighted(5f)
                ItemLibrary.Metal.dragon.unfinishedBolt.drops(20, 40).weighted(1f)
                ItemLibrary.Rune.infinity.talisman.weighted(1f)

                "mob.rare".weighted(1f)
            }

            // This block fills the table named by the key that the variant rolls at 0.00145.
            // Within it, limbs hold 25 of 29 weight and the dragon bar holds 4.
            RUNE_DRAGON_TERTIARY {
                ItemLibrary.Metal.dragon.limbs.drops(announce = true).weighted(25f)
                ItemLibrary.Metal.dragon.bar.drops(announce = true).weighted(4f)
            }
        }
    }

    companion object {
        /**
         * A single shared instance, used both by setDragon in the variant and as the receiver of
         * the table-building block in setup.
         */
        val drops = BasicDrops("rune_dragon")

        const val RUNE_DRAGON_TERTIARY = "mob.rune_dragon_tertiary"
    }

}
