/*
 * Replaces ItemRenderer's m_115174_ with a call to
 * MixinItemRendererLogic.renderGuiItemDecorations, forwarding its arguments (text may be null)
 * plus the renderer's current f_115093_.
 */
package com.teltavel.rsmc.mixin;

import com.teltavel.rsmc.mixinlogic.MixinItemRendererLogic;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ItemRenderer.class)
public class MixinItemRenderer {
    @Shadow
    public float f_115093_;

    @Overwrite
    public void m_115174_(Font fr, ItemStack stack, int xPosition, int yPosition, @Nullable String text) {
        MixinItemRendererLogic.renderGuiItemDecorations(fr, stack, xPosition, yPosition, text, this.f_115093_);
    }

}
