// Stand-in for Minecraft 1.18.2's GiveCommand (not the game): /give <targets> <item> [count]; a mixin that overwrites the giving is honoured.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.lang.reflect.Method;
import java.util.Collection;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.spongepowered.asm.mixin.Mixins;

public class GiveCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("give").requires(s -> s.hasPermission(2))
            .then(Commands.m_82129_("targets", EntityArgument.players())
                .then(Commands.m_82129_("item", ItemArgument.item())
                    .executes(c -> give(c, 1))
                    .then(Commands.m_82129_("count", IntegerArgumentType.integer(1))
                        .executes(c -> give(c, IntegerArgumentType.getInteger(c, "count")))))));
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        return m_137778_(c.getSource(), ItemArgument.getItem(c, "item"), EntityArgument.getPlayers(c, "targets"), count);
    }

    private static int m_137778_(CommandSourceStack source, ItemInput item, Collection<ServerPlayer> targets, int count) throws CommandSyntaxException {
        Method mixin = Mixins.overwrite(GiveCommand.class, "m_137778_");
        if (mixin != null) return (Integer) Mixins.call(mixin, source, item, targets, count);
        // Each player gets one stack of the whole count and no feedback is sent, where the game
        // rejects counts over a hundred stacks, splits the count into max-size stacks and plays a
        // pickup sound.
        for (ServerPlayer player : targets) {
            ItemStack stack = item.m_120980_(count, false);
            if (!player.m_36356_(stack)) player.m_36176_(stack, false);
        }
        return targets.size();
    }
}
