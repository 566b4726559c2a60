// Stand-in for Minecraft 1.18.2's CommandSourceStack (not the game): who runs a command, with a hook that receives its replies.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final Consumer<Component> output;
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Entity entity;
    private final int permission;

    public CommandSourceStack(Consumer<Component> output, MinecraftServer server, ServerLevel level, Entity entity, int permission) {
        this.output = output;
        this.server = server;
        this.level = level;
        this.entity = entity;
        this.permission = permission;
    }

    public MinecraftServer m_81377_() { return server; }
    public MinecraftServer getServer() { return m_81377_(); }
    public ServerLevel getLevel() { return level; }
    public Entity getEntity() { return entity; }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) throw new CommandSyntaxException(() -> "An entity is required to run this command here");
        return entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException(() -> "A player is required to run this command here");
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { return m_81375_(); }

    @Override
    public boolean m_6761_(int level) { return permission >= level; }
    public boolean hasPermission(int level) { return m_6761_(level); }

    /**
     * Ignores broadcastToAdmins, while Minecraft also relays the message to operators when it is
     * true and the source is not silent.
     */
    public void m_81354_(Component message, boolean broadcastToAdmins) { output.accept(message); }
    public void sendSuccess(Component message, boolean broadcastToAdmins) { m_81354_(message, broadcastToAdmins); }
    /**
     * Sends the message unstyled, whereas Minecraft colours failure messages red.
     */
    public void m_81352_(Component message) { output.accept(message); }
    public void sendFailure(Component message) { m_81352_(message); }
}
