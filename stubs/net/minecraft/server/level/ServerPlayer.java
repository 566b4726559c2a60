// Stand-in for Minecraft 1.18.2's ServerPlayer (not the game): only what RSMC calls. A server, a game mode, a
// connection that goes nowhere unless the host joins one, menus opened by id, teleports between levels.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode gameMode;
    public int permissionLevel = 4;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0f, profile);
        f_8924_ = server;
        gameMode = new ServerPlayerGameMode(this);
        f_8906_ = new ServerGamePacketListenerImpl(server, new Connection(), this);
    }

    @Override
    public MinecraftServer m_20194_() { return f_8924_; }

    public ServerLevel getLevel() { return (ServerLevel) level; }

    @Override
    public boolean m_7500_() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }

    @Override
    public boolean m_5833_() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }

    public boolean setGameMode(GameType type) { return gameMode.changeGameModeForPlayer(type); }

    /**
     * This compares against a field that defaults to 4, where the game asks the server for the
     * profile's operator level.
     */
    @Override
    public boolean m_20310_(int level) { return permissionLevel >= level; }

    public ResourceKey<Level> getRespawnDimension() { return respawnDimension; }

    public BlockPos getRespawnPosition() { return respawnPosition; }

    /**
     * This ignores angle, forced and sendMessage, where the game stores the angle and forced flag
     * too.
     */
    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnDimension = dimension;
        respawnPosition = pos;
    }

    public void teleportTo(ServerLevel dest, double x, double y, double z, float yRot, float xRot) {
        if (dest != level) {
            ((ServerLevel) level).removeEntityImmediately(this);
            level = dest;
            dest.m_7967_(this);
        }
        moveTo(x, y, z, yRot, xRot);
    }
}
