/*
 * Replaces GiveCommand's private static m_137778_ so that the source, parsed item, target players
 * and requested count go unchanged to MixinGiveCommandLogic.giveItem, whose int result becomes the
 * method's result.
 */
package com.teltavel.rsmc.mixin;

import com.teltavel.rsmc.mixinlogic.MixinGiveCommandLogic;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.server.commands.GiveCommand;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GiveCommand.class)
public class MixinGiveCommand {
    @Overwrite
    private static int m_137778_(CommandSourceStack commandSourceStack, ItemInput itemInput, Collection<ServerPlayer> playerCollection, int count) throws CommandSyntaxException {
        return MixinGiveCommandLogic.giveItem(commandSourceStack, itemInput, playerCollection, count);
    }
}
