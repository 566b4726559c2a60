// Stand-in for Minecraft 1.18.2's Level (not the game): block states, block entities and entities held in maps, time, weather; only what RSMC calls.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * Keeps block states in a hash map where a missing position reads as air, block entities in an
 * insertion-ordered map and entities in a list, with no chunks or lighting. Block writes go
 * through m_7731_, which also swaps or refreshes the block entity there; tickContents advances
 * both clocks, ticks block entities, then entities, and drops removed ones.
 */
public abstract class Level extends CapabilityProvider<Level> implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registry.DIMENSION_REGISTRY, new ResourceLocation("overworld")), OVERWORLD = f_46428_;
    public final boolean isClientSide;
    public final Random random = new Random();
    protected final ResourceKey<Level> dimension;
    protected final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final LevelData data = new LevelData();
    protected final GameRules gameRules = new GameRules();
    protected Holder<Biome> biome;
    protected long gameTime, dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        super(Level.class);
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        gatherCapabilities();
    }

    public boolean getF_46443_() { return isClientSide; }
    public Random getF_46441_() { return random; }
    public boolean m_5776_() { return isClientSide; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public ResourceKey<Level> dimension() { return m_46472_(); }
    public DimensionType dimensionType() { return DimensionType.DEFAULT; }
    public long m_46467_() { return gameTime; }
    public long getGameTime() { return m_46467_(); }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public boolean isRaining() { return data.raining; }
    public LevelData m_6106_() { return data; }
    public GameRules m_46469_() { return gameRules; }
    public MinecraftServer m_142572_() { return null; }
    public boolean m_7966_(Player player, BlockPos pos) { return true; }

    /**
     * One biome covers the whole level and ignores pos, unlike Minecraft's per-position biomes.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        if (biome == null) biome = Holder.of(Biomes.f_48202_, () -> Registry.BIOME.get(Biomes.f_48202_.location()));
        return biome;
    }
    public void setBiome(Holder<Biome> biome) { this.biome = biome; }

    private static BlockPos key(BlockPos p) { return p.getClass() == BlockPos.class ? p : new BlockPos(p.getX(), p.getY(), p.getZ()); }

    public BlockState m_8055_(BlockPos pos) { BlockState s = states.get(key(pos)); return s == null ? Blocks.AIR.defaultBlockState() : s; }
    /**
     * Flags are ignored and there is no build-height check or neighbour update, unlike Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos p = key(pos);
        BlockState old = m_8055_(p);
        if (old == state) return false;
        if (state.isAir()) states.remove(p); else states.put(p, state);
        Block oldBlock = old.getBlock(), block = state.getBlock();
        if (oldBlock != block) {
            old.onRemove(this, p, state, false);
            if (oldBlock instanceof EntityBlock) m_46747_(p);
            if (block instanceof EntityBlock eb && m_8055_(p) == state) {
                BlockEntity be = eb.newBlockEntity(p, state);
                if (be != null) setBlockEntity(be);
            }
        } else {
            BlockEntity be = blockEntities.get(p);
            if (be != null) be.setBlockState(state);
        }
        return true;
    }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(key(pos)); }
    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        BlockEntity old = blockEntities.put(key(be.getBlockPos()), be);
        if (old != null && old != be) old.setRemoved();
    }
    public void m_46747_(BlockPos pos) { BlockEntity be = blockEntities.remove(key(pos)); if (be != null) be.setRemoved(); }
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.AIR.defaultBlockState(), 3); }
    /**
     * Plays no break effect and leaves no fluid behind, unlike Minecraft.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity entity) {
        BlockState s = m_8055_(pos);
        if (s.isAir()) return false;
        if (drop) Block.dropResources(s, this, pos, m_7702_(pos), entity, net.minecraft.world.item.ItemStack.EMPTY);
        return m_7731_(pos, Blocks.AIR.defaultBlockState(), 3);
    }
    public void m_7260_(BlockPos pos, BlockState old, BlockState state, int flags) {}
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState state, int flags) { m_7260_(pos, old, state, flags); }

    /**
     * Found by scanning every stored block, not from chunk heightmaps as in Minecraft; a column
     * with nothing counted gives 0.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int top = Integer.MIN_VALUE;
        for (Map.Entry<BlockPos, BlockState> e : states.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == x && p.getZ() == z && p.getY() >= top && type.counts(e.getValue())) top = p.getY() + 1;
        }
        return top == Integer.MIN_VALUE ? 0 : top;
    }
    /**
     * Ignores pos and block light: 15 for day times below 13000 of each 24000, else 4, unlike
     * Minecraft's light engine.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) { return dayTime % 24000 < 13000 ? 15 : 4; }
    public boolean m_45772_(AABB box) {
        for (BlockPos p : blocksIn(box)) if (!m_8055_(p).isAir() && m_8055_(p).getFluidState().isEmpty()) return false;
        return true;
    }
    public Stream<BlockState> getBlockStates(AABB box) { return blocksIn(box).stream().map(this::m_8055_); }
    private static List<BlockPos> blocksIn(AABB b) {
        List<BlockPos> out = new ArrayList<>();
        for (int x = (int) Math.floor(b.minX); x < Math.ceil(b.maxX); x++)
            for (int y = (int) Math.floor(b.minY); y < Math.ceil(b.maxY); y++)
                for (int z = (int) Math.floor(b.minZ); z < Math.ceil(b.maxZ); z++) out.add(new BlockPos(x, y, z));
        return out;
    }
    public LevelChunk m_46865_(BlockPos pos) { return new LevelChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    /**
     * Samples the ray every 0.05 blocks and treats any non-air block as a full cube, ignoring
     * ClipContext.Block; a miss always faces UP, unlike Minecraft.
     */
    public BlockHitResult m_45547_(ClipContext c) {
        Vec3 d = c.to.subtract(c.from);
        int steps = Math.max(1, (int) Math.ceil(d.length() / 0.05));
        BlockPos prev = new BlockPos(c.from);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = c.from.add(d.scale((double) i / steps));
            BlockPos p = new BlockPos(at);
            BlockState s = m_8055_(p);
            boolean fluid = !s.getFluidState().isEmpty();
            if (!s.isAir() && (!fluid || c.fluid != ClipContext.Fluid.NONE)) {
                Direction face = p.getY() != prev.getY() ? (p.getY() > prev.getY() ? Direction.DOWN : Direction.UP)
                    : p.getX() != prev.getX() ? (p.getX() > prev.getX() ? Direction.WEST : Direction.EAST)
                    : p.getZ() > prev.getZ() ? Direction.NORTH : Direction.SOUTH;
                return new BlockHitResult(at, face, p, i == 0);
            }
            prev = p;
        }
        return BlockHitResult.miss(c.to, Direction.UP, new BlockPos(c.to));
    }

    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }
    public Entity m_6815_(int id) { for (Entity e : entities) if (e.m_142049_() == id) return e; return null; }
    public Entity getEntity(int id) { return m_6815_(id); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (!e.m_146910_() && type.isInstance(e) && e.m_142469_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    public List<Entity> getEntities(Entity except, AABB box) { return getEntitiesOfClass(Entity.class, box, e -> e != except); }
    public Player m_46003_(UUID id) { for (Player p : players()) if (p.m_142081_().equals(id)) return p; return null; }
    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_146910_()) out.add(p);
        return out;
    }

    /**
     * Sounds and particles do nothing here, where Minecraft's client levels play them and server
     * levels send them to players.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { m_6263_(player, x, y, z, sound, source, volume, pitch); }
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { m_7106_(particle, x, y, z, dx, dy, dz); }
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {}
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { m_7785_(x, y, z, sound, source, volume, pitch, delayed); }

    protected void tickContents() {
        gameTime++;
        dayTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved() || be.getLevel() != this) continue;
            BlockState s = be.getBlockState();
            if (s.getBlock() instanceof EntityBlock eb) tick(eb, s, be);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.m_146910_()) e.m_8119_();
        entities.removeIf(Entity::m_146910_);
    }
    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(EntityBlock eb, BlockState s, T be) {
        net.minecraft.world.level.block.entity.BlockEntityTicker<T> t = eb.getTicker(this, s, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
        if (t != null) t.tick(this, be.getBlockPos(), s, be);
    }
    public void addAlwaysVisibleParticle(net.minecraft.core.particles.ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {}
}
