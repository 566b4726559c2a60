// Stand-in for Minecraft 1.18.2's ServerLevel (not the game): a Level with its server, saved data, structure templates, weather and ticking; only what RSMC calls.
package net.minecraft.server.level;

import java.io.File;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import com.mojang.datafixers.util.Pair;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final StructureManager structureManager = new StructureManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        File dir = null;
        if (server != null) {
            File root = server.m_129843_(LevelResource.ROOT).toFile();
            dir = dimension == OVERWORLD ? new File(root, "data")
                : new File(root, "dimensions/" + dimension.location().getNamespace() + "/" + dimension.location().getPath() + "/data");
        }
        dataStorage = new DimensionDataStorage(dir);
    }

    @Override public MinecraftServer m_142572_() { return server; }
    // Other dimensions share the overworld's game time, as the game's derived level data does
    @Override public long m_46467_() { ServerLevel o = server == null ? null : server.m_129783_(); return o == null || o == this ? gameTime : o.m_46467_(); }
    public ServerLevel m_6018_() { return this; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    /**
     * This saves only the saved data, where the game also saves chunks and posts Forge's world
     * save event.
     */
    public void m_8643_(Object progress, boolean flush, boolean skipSave) { if (!skipSave) dataStorage.save(); }
    public StructureManager getStructureManager() { return structureManager; }
    public ServerChunkCache m_7726_() { return chunkSource; }

    @SuppressWarnings("unchecked")
    @Override public List<ServerPlayer> players() { return (List<ServerPlayer>) (List<?>) super.players().stream().filter(p -> p instanceof ServerPlayer).toList(); }
    public void removeEntityImmediately(Entity e) { entities.remove(e); }
    public Entity getEntity(UUID id) { for (Entity e : entities) if (!e.m_146910_() && e.m_142081_().equals(id)) return e; return null; }
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<? extends T> m_143280_(EntityType<? extends T> type, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (!e.m_146910_() && e.m_6095_() == type && filter.test((T) e)) out.add((T) e);
        return out;
    }
    /**
     * This tests only the origin's biome and ignores radius and step, where the game searches the
     * area around the origin out to the radius.
     */
    public Pair<BlockPos, Holder<Biome>> m_207571_(Predicate<Holder<Biome>> test, BlockPos origin, int radius, int step) {
        Holder<Biome> b = m_204166_(origin);
        return test.test(b) ? Pair.of(origin, b) : null;
    }
    /**
     * This ignores clearTime and rainTime, where the game also stores them as the clear-weather,
     * rain and thunder durations.
     */
    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) {
        data.raining = raining;
        data.thundering = thundering;
    }

    public void tick(BooleanSupplier hasTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
        for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(states.entrySet()))
            if (e.getValue().isRandomlyTicking() && random.nextInt(1365) == 0 && m_8055_(e.getKey()) == e.getValue())
                e.getValue().randomTick(this, e.getKey(), random);
        tickContents();
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
    }
}
