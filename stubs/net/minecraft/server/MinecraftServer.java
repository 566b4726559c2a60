// Stand-in for Minecraft 1.18.2's MinecraftServer (not the game): its levels, players, commands, files and tick count.
package net.minecraft.server;

import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final File serverDirectory;
    private final Path worldDirectory;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final GameProfileCache profileCache = new GameProfileCache();
    /**
     * This hands back the profile unchanged, where the game's session service fetches the
     * profile's properties from the session server.
     */
    private final MinecraftSessionService sessionService = (profile, secure) -> profile;
    private int tickCount;

    public MinecraftServer(File serverDirectory, String worldName) {
        this.serverDirectory = serverDirectory;
        this.worldDirectory = serverDirectory.toPath().resolve(worldName);
    }

    public File m_129971_(String name) { return new File(serverDirectory, name); }
    public File getFile(String name) { return m_129971_(name); }
    public File getServerDirectory() { return serverDirectory; }
    public Path m_129843_(LevelResource resource) { return worldDirectory.resolve(resource.getId()).normalize(); }
    public Path getWorldPath(LevelResource resource) { return m_129843_(resource); }

    public void addLevel(ResourceKey<Level> key, ServerLevel level) { levels.put(key, level); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return m_129880_(key); }
    public ServerLevel m_129783_() { return levels.get(ResourceKey.create(Registry.DIMENSION_REGISTRY, new ResourceLocation("overworld"))); }
    public ServerLevel overworld() { return m_129783_(); }
    public Iterable<ServerLevel> getAllLevels() { return new ArrayList<>(levels.values()); }

    public PlayerList m_6846_() { return playerList; }
    public PlayerList getPlayerList() { return m_6846_(); }
    public Commands getCommands() { return commands; }
    public GameProfileCache getProfileCache() { return profileCache; }
    public MinecraftSessionService getSessionService() { return sessionService; }
    public int getTickCount() { return tickCount; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(c -> System.out.println(c.getString()), this, overworld(), null, 4);
    }

    /**
     * This only counts the tick and ticks each level, where the game's server tick also runs
     * scheduled tasks, player connections and autosaves.
     */
    public void tickServer(BooleanSupplier hasTime) {
        tickCount++;
        for (ServerLevel level : getAllLevels()) level.tick(hasTime);
    }

    /**
     * This prints to standard output, where the game writes to its log.
     */
    public void sendMessage(Component message) { System.out.println(message.getString()); }
}
