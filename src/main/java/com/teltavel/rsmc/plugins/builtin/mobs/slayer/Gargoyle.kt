package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.summoningAndTalisman
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.level.block.Blocks

class Gargoyle : BuiltinPlugin {
    override fun setup() {
        addMonsterWithTask("gargoyles",
            "Gargoyles",
            1.0,
            111,
            { ItemLibrary.graniteMaul.get().getStack() },
            EntityLibrary.gargoyle.entityType::get, 75, listOf(Combat(50)))

        MobVariants.builtin {
            val entityType = EntityLibrary.gargoyle.entityType

            // Registers the variant under the entity type's registry path
            entityType {
                level(Skills.CONSTITUTION, 105)
                level(Skills.ATTACK, 75)
                level(Skills.STRENGTH, 105)
                level(Skills.DEFENCE, 107)

                meleeType = MeleeType.SLASH

                basicDrops(drops)
                summoningAndTalisman()
                drop("clue.hard", 1 / 128.0)
            }


        }

        drops {
            primary {
                weighted(Blocks.f_50652_, 1f)
            }
            "mob.gargoyle.main" {
                weighted(ItemLibrary.Metal.adamant.legsTable, 4f)
                weighted(ItemLibrary.Metal.rune.fullHelmet, 3f)
                weighted(ItemLibrary.Metal.rune.greatsword, 2f)
                weighted(ItemLibrary.Metal.adamant.boots, 1f)
                weighted(ItemLibrary.Metal.rune.battleaxe, 1f)
                weighted(ItemLibrary.Metal.rune.legsTable, 1f)

                weighted(ItemLibrary.Rune.fire.rune.drops(75), 10f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(30), 8f)
                weighted(ItemLibrary.Rune.fire.rune.drops(150), 6f)
                weighted(ItemLibrary.Rune.death.rune.drops(15), 5f)

                weighted(getSpirits(ItemLibrary.Ore.gold, 10, 20), 10f)
                weighted(ItemLibrary.runeEssence.get().noted(150), 6f)
                weighted(ItemLibrary.Metal.steel.bar.noted(15), 6f)
                weighted(ItemLibrary.Crafting.gold.bar.noted(10, 15), 3f)
                weighted(ItemLibrary.Metal.mithril.bar.noted(15), 2f)
                weighted(getSpirits(ItemLibrary.Ore.rune), 2f)

                weighted(ItemLibrary.coin.drops(400, 800), 28f)
                weighted(ItemLibrary.coin.drops(500, 1000), 20f)
                weighted(ItemLibrary.ebonyOre.get().drops(), 5f)

                weighted("mob.rare", 5f)
            }
            secondary {
                weighted(ItemLibrary.graniteMaul.get().drops(silk = true), 1f)
                weighted("mob.gargoyle.main", 255f)
            }
        }
    }

    companion object {
        const val MAIN = "mob.gargoyle.main"

        val drops = BasicDrops("gargoyle")
    }
}
