/*
 * Hooks EffectRenderingInventoryScreen so that two int locals computed in renderEffects, and the
 * result of m_194018_, all come from MixinEffectRenderingInventoryScreenLogic. Each hook passes
 * the screen itself plus the inherited field f_97735_, so all three values are derived from the
 * same screen state.
 */
package com.teltavel.rsmc.mixin;

import com.teltavel.rsmc.mixinlogic.MixinEffectRenderingInventoryScreenLogic;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(EffectRenderingInventoryScreen.class)
public abstract class MixinEffectRenderingInventoryScreen extends AbstractContainerScreen<InventoryMenu> {

    public MixinEffectRenderingInventoryScreen(InventoryMenu menu,
                                               Inventory playerInventory,
                                               Component title) {
        super(menu, playerInventory, title);
    }

    /**
     * At each store to the third int local of renderEffects (ordinal 2), the value being stored is
     * replaced; the incoming i is ignored.
     */
    @ModifyVariable(method = "renderEffects", at = @At(value = "STORE"), ordinal = 2)
    private int modI(int i) {
        return MixinEffectRenderingInventoryScreenLogic.modifyI(this, this.f_97735_);
    }

    /**
     * Ordinal 3 selects the fourth int local, and its computed value j is likewise discarded.
     */
    @ModifyVariable(method = "renderEffects", at = @At(value = "STORE"), ordinal = 3)
    private int modJ(int j) {
        return MixinEffectRenderingInventoryScreenLogic.modifyJ(this, this.f_97735_);
    }

    @Overwrite
    public boolean m_194018_() {
        return MixinEffectRenderingInventoryScreenLogic.canSeeEffects(this, this.f_97735_);
    }
}
