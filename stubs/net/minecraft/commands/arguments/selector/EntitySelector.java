// Stand-in for Minecraft 1.18.2's EntitySelector (not the game): a player name, @s or @a, resolved through the server's player list.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
    private final String target;

    public EntitySelector(String target) { this.target = target; }

    /**
     * Makes no permission check, while Minecraft rejects @ selectors from sources below permission
     * level 2.
     */
    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> found = new ArrayList<>();
        if (target.equals("@a")) {
            found.addAll(source.getServer().getPlayerList().getPlayers());
        } else if (target.equals("@s")) {
            if (source.getEntity() instanceof ServerPlayer player) found.add(player);
        } else {
            ServerPlayer player = source.getServer().getPlayerList().getPlayerByName(target);
            if (player != null) found.add(player);
        }
        if (found.isEmpty()) throw new CommandSyntaxException(() -> "No player was found");
        return found;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> found = findPlayers(source);
        if (found.size() > 1) throw new CommandSyntaxException(() -> "Only one player is allowed, but the provided selector allows more than one");
        return found.get(0);
    }
}
