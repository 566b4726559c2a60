/*
 * On the client, replaces the baked inventory model of the banknote item with a BanknoteModel that
 * wraps it. It also adds each equipment slot's texture to the sprites being stitched. replaceModel
 * logs every outcome and changes the registry only when a model is found that is not already of
 * the target type.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.model.banknote.BanknoteModel
import net.minecraft.client.resources.model.BakedModel
import net.minecraft.client.resources.model.ModelResourceLocation
import net.minecraftforge.client.event.ModelBakeEvent
import net.minecraftforge.client.event.TextureStitchEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ClientEventHandler {
    @SubscribeEvent
    fun onBake(event: ModelBakeEvent) {
        replaceModel(event, "item_banknote") { base -> BanknoteModel(base) }
    }

    /**
     * Because T is reified, the `is T` check works at runtime and stops an already replaced model
     * from being wrapped a second time.
     */
    private inline fun <reified T : BakedModel> replaceModel(event: ModelBakeEvent, key: String, map: (BakedModel) -> T) {
        // For "item_banknote", this is the location rsmc:item_banknote with the inventory variant.
        val location = ModelResourceLocation("rsmc:${key}", "inventory")
        val existing = event.modelRegistry[location]

        if (existing == null) {
            LOGGER.warn("$key: Did not find the expected vanilla baked model in registry")
        } else if (existing is T) {
            LOGGER.warn("$key Tried to replace model twice")
        } else {
            LOGGER.info("$key Setting new model for item")
            event.modelRegistry.put( location, map(existing) )
        }
    }

    @SubscribeEvent
    fun stitchTexture(event: TextureStitchEvent.Pre) {
        RSMCEquipmentSlot.values().forEach {
            // Adds every slot texture before stitching, so the sprites are in the atlas when they
            // are drawn.
            event.addSprite(it.texture)
        }
    }
}
