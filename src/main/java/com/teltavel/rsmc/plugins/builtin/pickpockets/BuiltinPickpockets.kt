/*
 * Registers six villager pickpocket entries in the pickpockets manager as a builtin block, so they
 * are set again on every plugin load. Each entry comes from one helper. The helper fixes the
 * entity type to villager and builds the fail and success messages from the display name.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.thieving.Pickpocket
import com.teltavel.rsmc.skill.thieving.Pickpockets
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.ItemStack

/**
 * Pickpocketing villagers by profession: level, experience, icon and loot table.
 */
class BuiltinPickpockets : BuiltinPlugin {

    /**
     * builtin stores this block, which receives the shared properties, though none of them are
     * read here.
     */
    override fun setup() = builtin(Pickpockets) {
        // The arguments are key, profession, display name, thieving level, experience, icon
        // supplier and loot-table builder; the farmer's icon and table are built inline.
        villager("nitwit", VillagerProfession.f_35596_, "Nitwit", 1, 8.0, BuiltinPickpocketsNitwitClosure, BuiltinPickpocketsNitwitClosure2)
        villager("farmer", VillagerProfession.f_35590_, "Farmer", 10, 14.5, { ItemLibrary.Crop.onion.seed.stack }, seeds())
        villager("shepherd", VillagerProfession.f_35597_, "Shepherd", 15, 18.5, BuiltinPickpocketsShepherdClosure, BuiltinPickpocketsShepherdClosure2)
        villager("mason", VillagerProfession.f_35595_, "Mason", 25, 26.0, { ItemLibrary.chisel.get().stack }, BuiltinPickpocketsMasonClosure2)
        villager("toolsmith", VillagerProfession.f_35598_, "Toolsmith", 30, 36.0, BuiltinPickpocketsToolSmithClosure, BuiltinPickpocketsToolSmithClosure2)
        villager("weaponsmith", VillagerProfession.f_35599_, "Weaponsmith", 40, 46.8, BuiltinPickpocketsWeaponSmithClosure, BuiltinPickpocketsWeaponSmithClosure2)
    }

    /**
     * The icon supplier is invoked once here, so the entry keeps that one stack, and the table
     * builder becomes a single drop table wrapped by pick. Example: the display name "Mason" gives
     * "You pick the mason's pocket."
     */
    private fun Pickpockets.villager(
        name: String,
        profession: VillagerProfession,
        displayName: String,
        level: Int,
        experience: Double,
        icon: () -> ItemStack,
        table: DropTables.Builder.() -> Unit,
    ) {
        set(name, Pickpocket(
            Pickpocket.Key(EntityType.f_20492_, profession, null),
            SkillRequirements().require(Skills.THIEVING, level, experience),
            icon(),
            TextComponent(displayName),
            0.5,
            TextComponent("You fail to pick the ${displayName.lowercase()}'s pocket."),
            TextComponent("You pick the ${displayName.lowercase()}'s pocket."),
            listOf(dropTable(table).pick())
        ))
    }

    // Crop seeds, the lower tiers most common
    private fun seeds() = BuiltinPickpocketsSeedClosure(ItemLibrary.Crop, { it.weight >= 0.25f }, { (it as SeedProvider).seed }, 4)
}
