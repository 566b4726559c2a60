/*
 * Registers a mithril dragon as a builtin mob variant, adds a slayer task that targets it, and
 * fills its drop tables. `setup()` hands the companion's shared `BasicDrops` object to `setDragon`
 * while the mob is being built. Later in the same call, it fills that object's primary and
 * secondary tables. All item and entity lookups go through `ItemLibrary` and `EntityLibrary`.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.asd
import com.teltavel.rsmc.plugins.builtin.mobs.metalDragonBonuses
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class MithrilDragon : BuiltinPlugin {

    companion object {

        /**
         * One table keyed "mithril_dragon", shared across instances, so the entity setup and the
         * `drops { }` block below work on the same object.
         */
        val drops = BasicDrops("mithril_dragon")
    }

    override fun setup() {

        MobVariants.builtin {
            EntityLibrary.MetalDragons.mithril.entityType {
                asd(268)
                level(Skills.CONSTITUTION, 254)
                level(Skills.MAGIC, 168)
                metalDragonBonuses()
                setDragon(drops)
                drop("clue.elite", 1.0 / 128.0)
            }
        }

        // Registers the task under the key "mithrilDragons". Its target list holds only the
        // mithril dragon entity type, and its requirement list holds a single `Combat(100)`.
        SlayerTasks.builtin {
            set("mithrilDragons", SlayerTask.singleRating(
                "Mithril Dragons",
                0.25,
                304,
                ItemLibrary.Metal.mithril.bar.stack,
                listOf(
                    EntityLibrary.MetalDragons.mithril.entityType.get()
                ),
                listOf(
                    Combat(100)
                )
            ))
        }

        drops {
            // The remains and three mithril bars are wrapped in one list and weighted as a single
            // entry of weight 1. Since it is the only primary entry, both items belong to the same
            // roll.
            primary {
                val largeRemains: ItemRemains = ItemLibrary.largeBones.get()
                listOf<Drop>(
                        largeRemains.getItem(72.0, EntityLibrary.MetalDragons.mithril.entityType.get()).drops(),
                        ItemLibrary.Metal.mithril.bar.drops(3)
                    ).weighted(1f)
            }
            // The weights here add up to 135 plus 1/256. Each line's weight counts against that
            // total, not against 100.
            secondary {

                val rune = ItemLibrary.Metal.rune

                rune.battleaxe.weighted(8f)
                rune.dart.drops(14).weighted(7f)
                rune.throwingKnife.drops(8).weighted(3f)
                rune.mace.weighted(3f)
                rune.claw.weighted(2f)
                rune.fullHelmet.weighted(1f)
                // Only this entry passes `announce = true`, which sets it apart from the rest of
                // the table.
                ItemLibrary.Metal.dragon.fullHelmet.drops(announce = true).weighted(1f / 256f)
                ItemLibrary.Rune.blood.rune.drops(27).weighted(19f)
                ItemLibrary.Metal.rune.javelin.drops(8).weighted(14f)
                ItemLibrary.Metal.rune.bolt.drops(10, 21).weighted(6f)
                ItemLibrary.Rune.soul.rune.drops(10).weighted(5f)
                ItemLibrary.Metal.rune.arrow.drops(8).weighted(3f)
                ItemLibrary.Fish.shark.getSpirits().weighted(6f)
                // Shark spirits and a rune battleaxe are grouped as one weight-4 entry. They are
                // separate from the standalone battleaxe entry at weight 8 and the standalone
                // spirits entry at weight 6.
                listOf<Drop>(ItemLibrary.Fish.shark.getSpirits(), ItemLibrary.Metal.rune.battleaxe.drops()).weighted(4f)
                ItemLibrary.Fish.shark.getSpirits(6).weighted(2f)
                ItemLibrary.coin.drops(600).weighted(20f)
                ItemLibrary.Metal.dragon.javelinHead.drops(15).weighted(9f)

                ItemLibrary.Metal.rune.limbs.weighted(10f)
                ItemLibrary.mediumBones.get().getItem(25.0, "Chewed").weighted(3f)
                ItemLibrary.Metal.rune.bar.drops(2).weighted(3f)

                "mob.rare".weighted(3f)
                "mob.gems".weighted(4f)
            }
        }

    }
}
