// Stand-in for Minecraft 1.18.2's EntityArgument (not the game): player arguments, resolved by name through the server's player list.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

/**
 * Offers no suggestions because listSuggestions is not overridden, while Minecraft suggests online
 * player names and selectors.
 */
public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean single;

    private EntityArgument(boolean single) { this.single = single; }

    public static EntityArgument m_91470_() { return new EntityArgument(true); }
    public static EntityArgument players() { return new EntityArgument(false); }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findSinglePlayer(context.getSource());
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Only @s and @a are accepted, without bracketed options, while Minecraft also parses @p,
        // @r, @e, selector options and UUIDs.
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String type = reader.canRead() ? "@" + reader.read() : "@";
            if (!type.equals("@s") && !type.equals("@a")) {
                reader.setCursor(start);
                throw CommandSyntaxException.at(reader, "Unknown selector type '" + type + "'");
            }
            if (single && type.equals("@a")) {
                reader.setCursor(start);
                throw CommandSyntaxException.at(reader, "Only one player is allowed, but the provided selector allows more than one");
            }
            return new EntitySelector(type);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw CommandSyntaxException.at(reader, "Invalid name or UUID");
        return new EntitySelector(name);
    }
}
