/*
 * Handles the mod's common setup event. It finishes item library setup and forces several data and
 * recipe objects to initialize. It then applies the attribute and world generation replacements,
 * and last it sets up spawn rules for every entity register the library holds.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.recipe.charming.CharmRecipes
import com.teltavel.rsmc.recipe.cooking.CookingRecipes
import com.teltavel.rsmc.recipe.fishing.FishingRecipes
import com.teltavel.rsmc.recipe.world.WorldRecipes
import com.teltavel.rsmc.reflect.ReplaceAttributes
import com.teltavel.rsmc.reflect.ReplaceWorldGen
import com.teltavel.rsmc.skill.construction.Prefabs
import com.teltavel.rsmc.skill.farming.data.PlantDatas
import com.teltavel.rsmc.skill.hunter.HunterTraps
import com.teltavel.rsmc.skill.prayer.Prayers
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent

object CommonSetup {

    @SubscribeEvent
    fun commonSetup(event: FMLCommonSetupEvent) {
        ItemLibrary.postInit()

        // Referencing the objects forces their initialization
        PlantDatas
        CookingRecipes
        HunterTraps
        FishingRecipes
        Prefabs
        Charms
        CharmRecipes
        WorldRecipes
        Prayers

        ReplaceAttributes.replace()

        ReplaceWorldGen.replace()

        // Each entity register in the library sets up its own spawn rules here, once per common
        // setup event, after the replacements above have run.
        for (entityRegister in EntityLibrary.entityRegisters)
            entityRegister.registerSpawnRules()
    }
}
