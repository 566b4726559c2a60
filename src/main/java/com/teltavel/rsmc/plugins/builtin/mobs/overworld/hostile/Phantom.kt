package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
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
				drop("clue.easy", 1.0 / 128)
			}.getVariant(name, listOf(type))
			set(name, variant)
		}

		drops{
			primary{
				weighted(listOf(
					ItemLibrary.ectoplasm.get().drops(),
					Items.PHANTOM_MEMBRANE.drops()
				), 1f)
			}
			secondary{
				weighted(ItemLibrary.Metal.iron.mace, 2f)
				weighted(ItemLibrary.Metal.iron.dagger, 2f)
				weighted(ItemLibrary.Metal.iron.shield, 1f)
				weighted(ItemLibrary.Metal.bronze.dart.drops(1, 3), 26f)
				weighted(ItemLibrary.Rune.air.rune.drops(3), 3f)
				weighted(ItemLibrary.Rune.cosmic.rune.drops(2), 3f)
				weighted(ItemLibrary.Rune.chaos.rune.drops(3), 2f)
				weighted(ItemLibrary.Rune.fire.rune.drops(7), 1f)
				weighted(ItemLibrary.Rune.chaos.rune.drops(7), 1f)
				weighted(ItemLibrary.runeEssence.get().drops(13), 22f)
				weighted(ItemLibrary.Ore.iron.getSpirits(7), 1f)
				weighted(ItemLibrary.Crop.limpwurt.harvest, 1f)
				weighted(ItemLibrary.Crop.snapegrass.harvest, 1f)
				weighted(ItemLibrary.coin.drops(13), 10f)
				weighted(ItemLibrary.coin.drops(26), 8f)
				weighted(ItemLibrary.coin.drops(35), 8f)
				weighted(ItemLibrary.Fruit.cherry.harvest, 1f)
				weighted("mob.grimyHerbs", 34f)
				weighted("mob.gems", 2f)
				weighted("mob.undead", 1f)
			}
		}
	}

	companion object {
		val drops = BasicDrops("phantom")
	}
}
