/*
 * Changes handleSetCreativeModeSlot in ServerGamePacketListenerImpl so that its int literal 64 is
 * read as Integer.MAX_VALUE instead.
 */
package com.teltavel.rsmc.mixin;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(ServerGamePacketListenerImpl.class)
public class MixinServerGamePacketListenerImpl {

    /**
     * With no ordinal given, every int constant 64 in that method is matched, not just the first.
     */
    @ModifyConstant(method = "handleSetCreativeModeSlot", constant = @Constant(intValue = 64))
    private int increaseLimit (int limit) {
        return Integer.MAX_VALUE;
    }

}
