/*
 * Replaces the body of Block's static m_49881_ so that every call hands all six arguments,
 * unchanged, to MixinBlockLogic.dropResources, which alone decides the outcome.
 */
package com.teltavel.rsmc.mixin;

import com.teltavel.rsmc.mixinlogic.MixinBlockLogic;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(Block.class)
public class MixinBlock {

    @Overwrite
    public static void m_49881_(BlockState blockState, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack itemStack) {
        MixinBlockLogic.dropResources(blockState, level, pos, blockEntity, entity, itemStack);
    }
}
