/*
 * Makes Container's default m_6893_ return the fixed value 2147483646; implementors that override
 * it keep their own result.
 */
package com.teltavel.rsmc.mixin;

import net.minecraft.world.Container;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(Container.class)
public interface MixinContainer {

    @Overwrite
    default int m_6893_()
    {
        return 2147483646;
    }
}
