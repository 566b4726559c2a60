/*
 * Overwrites the whole of Item.m_41459_, so its result comes from
 * MixinItemLogic.getStackSizeLimit, given the item itself and the shadowed value of its final
 * field f_41370_.
 */
package com.teltavel.rsmc.mixin;

import com.teltavel.rsmc.mixinlogic.MixinItemLogic;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Item.class)
public class MixinItem {
    @Shadow
    @Final
    private int f_41370_;

    @Overwrite
    public int m_41459_() {
        return MixinItemLogic.getStackSizeLimit((Item) (Object) this, this.f_41370_);
    }
}
