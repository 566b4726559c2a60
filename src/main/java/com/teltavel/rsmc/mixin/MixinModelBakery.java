/*
 * Replaces ModelBakery's protected m_119364_ so that the BlockModel for a given ResourceLocation
 * comes entirely from MixinModelBakeryLogic.loadBlockModel; any IOException it throws passes
 * straight to the caller.
 */
package com.teltavel.rsmc.mixin;

import com.teltavel.rsmc.mixinlogic.MixinModelBakeryLogic;

import java.io.IOException;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(ModelBakery.class)
public class MixinModelBakery {

    @Overwrite
    protected BlockModel m_119364_(ResourceLocation resourceLocation) throws IOException {
        return MixinModelBakeryLogic.loadBlockModel(resourceLocation);
    }
}
