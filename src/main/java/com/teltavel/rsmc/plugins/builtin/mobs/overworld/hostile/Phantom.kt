/*
 * Registers the phantom as a builtin monster by adding a task entry, a mob variant with combat
 * levels, defence bonuses and drops, and a two-tier drop table. The companion's BasicDrops object
 * is shared: the variant builder passes it to basicDrops, and the drops block below fills its
 * primary and secondary tables during the same setup call.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.summoningAndTalisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Phantom : BuiltinPlugin {
	override fun setup() {
		// The numeric arguments are positional, and their meaning is set by addMonsterWithTask.
		addMonsterWithTask(
			"phantoms",
			"Phantoms",
			0.25,
			23,
			Items.PHANTOM_MEMBRANE::stack,
			{ EntityType.PHANTOM },
			15,
			emptyList()
		)

		builtin(MobVariants) {
			val type = EntityType.PHANTOM
			// The non-null assertion throws if the type has no registry name; the path keys both
			// the variant and the set call.
			val name = type.registryName!!.path
			val variant = MobVariants.Builder().apply {
				level(Skills.CONSTITUTION, 22)
				level(Skills.ATTACK, 22)
				level(Skills.STRENGTH, 15)
				level(Skills.DEFENCE, 22)
				bonus(EquipmentStats.stab.defence, 5)
				bonus(EquipmentStats.slash.defence, 5)
				bonus(EquipmentStats.crush.defence, 5)
				bonus(EquipmentStats.ranged.defence, 5)
				basicDrops(drops)
				summoningAndTalisman()
				// 1.0 / 128 evaluates to 0.0078125.
				drop("clue.easy", 1.0 / 128)
			}.getVariant(name, listOf(type))
			set(name, variant)
		}

		drops{
			// Ectoplasm and phantom membrane are grouped in one list, so they share a single
			// weight of 1.
			primary{
				listOf(
					ItemLibrary.ectoplasm.get().drops(),
					Items.PHANTOM_MEMBRANE.drops()
				).weighted(1f)
			}
			// Weights here sum to 130, and grimy herbs at 34 are the largest.
			secondary{
				ItemLibrary.Metal.iron.mace.weighted(2f)
				ItemLibrary.Metal.iron.dagger.weighted(2f)
				ItemLibrary.Metal.iron.shield.weighted(1f)
				ItemLibrary.Metal.bronze.dart.drops(1, 3).weighted(26f)
				ItemLibrary.Rune.air.rune.drops(3).weighted(3f)
				ItemLibrary.Rune.cosmic.rune.drops(2).weighted(3f)
				ItemLibrary.Rune.chaos.rune.drops(3).weighted(2f)
				ItemLibrary.Rune.fire.rune.drops(7).weighted(1f)
				// Chaos runes appear twice, as separate entries with quantities 3 and 7.
				ItemLibrary.Rune.chaos.rune.drops(7).weighted(1f)
				ItemLibrary.runeEssence.get().drops(13).weighted(22f)
				ItemLibrary.Ore.iron.getSpirits(7).weighted(1f)
				ItemLibrary.Crop.limpwurt.harvest.weighted(1f)
				ItemLibrary.Crop.snapegrass.harvest.weighted(1f)
				ItemLibrary.coin.drops(13).weighted(10f)
				ItemLibrary.coin.drops(26).weighted(8f)
				ItemLibrary.coin.drops(35).weighted(8f)
				ItemLibrary.Fruit.cherry.harvest.weighted(1f)
				"mob.grimyHerbs".weighted(34f)
				"mob.gems".weighted(2f)
				"mob.undead".weighted(1f)
			}
		}
	}

	/**
	 * Holds the one "phantom" BasicDrops instance that both the variant and the drops block use.
	 */
	companion object {
		val drops = BasicDrops("phantom")
	}
}
