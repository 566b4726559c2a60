/*
 * Registers the red chromatic dragon: its baby and adult mob variants, a dragon task, and the drop
 * tables behind them. Two BasicDrops holders in the companion object, keyed red_dragon and
 * baby_red_dragon, are passed both to the variant setup and to dragonFamilyDrops, so both
 * registration blocks in setup work on the same objects. The adult's secondary table and a
 * separate table under the mob.brutal_red_dragon id are then filled with weighted entries.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.asd
import com.teltavel.rsmc.plugins.builtin.mobs.babyDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragonFamilyDrops
import com.teltavel.rsmc.plugins.builtin.mobs.dragonTask
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Items

class RedDragon : BuiltinPlugin {
    override fun setup() {
        // The red entry from EntityLibrary supplies both the baby variant and, through its adult
        // member, the adult entity type, so both share one source.
        val dragon = EntityLibrary.ChromaticDragons.red
        MobVariants.builtin {
            babyDragon(dragon, 60, babyDrops)
            dragon.adult.entityType {
                asd(130)
                level(Skills.CONSTITUTION, 140)
                level(Skills.MAGIC, 130)
                // Links the adult to the same adultDrops holder that dragonFamilyDrops and the
                // secondary table below fill in.
                setDragon(adultDrops)
                // The chance 0.0078125 is exactly 1/128.
                drop("clue.hard", 0.0078125)
            }
        }
        // The red leather item is passed again to dragonFamilyDrops below, so task and family
        // drops name the same hide.
        dragonTask(dragon, ItemLibrary.Leather.red, 71, 152, 68)
        DropTables.builtin {
            dragonFamilyDrops(dragon, ItemLibrary.Leather.red, adultDrops, babyDrops)

            // Entries added in this block go into the adult's secondary table, not into a new
            // table.
            val secondary = adultDrops.secondary
            secondary {
                ItemLibrary.Metal.mithril.greatsword.weighted(4f)
                ItemLibrary.Metal.mithril.hatchet.weighted(3f)
                ItemLibrary.Metal.mithril.battleaxe.weighted(3f)
                ItemLibrary.Metal.mithril.javelin.drops(20).weighted(1f)
                ItemLibrary.Metal.mithril.shield.weighted(1f)
                ItemLibrary.Metal.adamant.chestplate.weighted(1f)
                ItemLibrary.Metal.rune.dart.drops(8).weighted(3f)
                ItemLibrary.Metal.rune.sword.weighted(1f)
                ItemLibrary.Metal.rune.arrow.drops(4).weighted(8f)
                ItemLibrary.Rune.law.rune.drops(4).weighted(5f)
                ItemLibrary.Rune.blood.rune.drops(2).weighted(4f)
                ItemLibrary.Rune.death.rune.drops(5).weighted(3f)
                "mob.grimyHerbs".weighted(2f)
                // The four coin entries carry 40 + 29 + 10 + 1 = 80 of the table's 138 total
                // weight.
                ItemLibrary.coin.drops(196).weighted(40f)
                ItemLibrary.coin.drops(66).weighted(29f)
                ItemLibrary.coin.drops(330).weighted(10f)
                ItemLibrary.coin.drops(690).weighted(1f)
                ItemLibrary.Metal.dragon.javelinHead.drops(10).weighted(10f)
                Items.f_42502_.drops(3).weighted(3f)
                ItemLibrary.Metal.adamant.bar.weighted(1f)
                "mob.gems".weighted(5f)
            }

            // A plain string id is invoked like a table here, so this block builds a table
            // separate from adultDrops.
            val brute = "mob.brutal_red_dragon"
            brute {
                ItemLibrary.Metal.rune.scimitar.weighted(10f)
                ItemLibrary.Metal.rune.sword.weighted(5f)
                ItemLibrary.Metal.rune.fullHelmet.weighted(2f)
                ItemLibrary.Metal.rune.chestplate.weighted(1f)
                ItemLibrary.Metal.adamant.legsTable.weighted(7f)
                ItemLibrary.Metal.adamant.fullHelmet.weighted(5f)
                ItemLibrary.Leather.red.chest.weighted(2f)
                ItemLibrary.Leather.red.vambrace.weighted(1f)
                // Only these three dragon items set announce = true; every other entry in both
                // tables keeps the default.
                ItemLibrary.Metal.dragon.dagger.drops(announce = true).weighted(1f)
                ItemLibrary.Metal.dragon.sword.drops(announce = true).weighted(1f)
                ItemLibrary.Metal.dragon.helmet.drops(announce = true).weighted(1f)
                ItemLibrary.Rune.death.rune.drops(25).weighted(8f)
                ItemLibrary.Metal.rune.javelin.drops(30).weighted(8f)
                ItemLibrary.Rune.air.rune.drops(105).weighted(7f)
                ItemLibrary.Rune.blood.rune.drops(12).weighted(7f)
                ItemLibrary.Rune.law.rune.drops(25).weighted(7f)
                ItemLibrary.Metal.rune.arrow.drops(25).weighted(7f)
                ItemLibrary.Metal.adamant.dart.drops(20).weighted(5f)
                // This is the only entry in the document that passes two counts, 10 and 15, to
                // drops.
                ItemLibrary.Metal.rune.throwingKnife.drops(10, 15).weighted(4f)
                ItemLibrary.Berry.whiteberry.harvest.noted(5).weighted(4f)
                ItemLibrary.Metal.dragon.dartTip.drops(8).weighted(3f)
                ItemLibrary.Metal.dragon.arrowhead.drops(8).weighted(2f)
                ItemLibrary.Metal.dragon.javelinHead.drops(25).weighted(2f)
                ItemLibrary.Ore.rune.getSpirits(2).weighted(2f)
                // The two coin entries weigh 12 + 8 = 20 of this table's 127 total.
                ItemLibrary.coin.drops(670).weighted(12f)
                ItemLibrary.coin.drops(1200).weighted(8f)
                "mob.rare".weighted(2f)
                "mob.gems".weighted(3f)
            }
        }
    }

    companion object {
        /**
         * Private and held once by the companion object, so every setup step reads and writes this
         * same instance.
         */
        private val adultDrops = BasicDrops("red_dragon")
        private val babyDrops = BasicDrops("baby_red_dragon")
    }
}
