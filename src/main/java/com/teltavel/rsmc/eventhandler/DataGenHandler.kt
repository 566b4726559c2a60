/*
 * During data generation, adds an item model provider in the "rsmc" namespace. For every Wood kit,
 * it writes three item models that each take an existing block model as parent, so the blocks'
 * item forms look like their placed blocks. The ExistingFileHelper is passed through so those
 * parent models can be found.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.data.DataGenerator
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.client.model.generators.ItemModelProvider
import net.minecraftforge.common.data.ExistingFileHelper
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent

object DataGenHandler {
    @SubscribeEvent
    fun gatherData(event: GatherDataEvent) {
        val generator = event.generator
        val existingFileHelper = event.existingFileHelper
        // The provider only writes anything when the generator runs its providers.
        generator.addProvider(RSMCItemBlockModels(generator, existingFileHelper))
    }

    private class RSMCItemBlockModels(generator: DataGenerator, file: ExistingFileHelper) :
        ItemModelProvider(generator, "rsmc", file) {
        override fun registerModels() {
            // For a kit whose materialName is "maple", this produces maple_wood with parent
            // rsmc:block/wood/maple, plus the stripped wood and stripped log models.
            ItemLibrary.Wood.forEach { kit ->
                withExistingParent(
                    "${kit.materialName}_wood", ResourceLocation(
                        "rsmc", "block/wood/${kit.materialName}"
                    )
                )
                withExistingParent(
                    "stripped_${kit.materialName}_wood", ResourceLocation(
                        "rsmc", "block/wood/stripped/wood/${kit.materialName}"
                    )
                )
                // Stripped logs get their own parent under block/wood/stripped/log, separate from
                // stripped wood.
                withExistingParent(
                    "stripped_${kit.materialName}_log", ResourceLocation(
                        "rsmc", "block/wood/stripped/log/${kit.materialName}"
                    )
                )
            }
        }
    }
}
