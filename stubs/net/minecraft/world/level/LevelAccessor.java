// Stand-in for Minecraft 1.18.2's LevelAccessor (with LevelWriter and EntityGetter folded in; not the game): only what RSMC calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

/**
 * Block writes, entity queries and level data, each plain-named default forwarding to the m_
 * method Level supplies; sounds, level events and game events default to nothing, where
 * Minecraft's levels implement them.
 */
public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    default boolean setBlock(BlockPos pos, BlockState state, int flags) { return m_7731_(pos, state, flags); }
    boolean removeBlock(BlockPos pos, boolean isMoving);
    default boolean destroyBlock(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null); }
    boolean destroyBlock(BlockPos pos, boolean drop, Entity entity);
    boolean m_7967_(Entity entity);
    default boolean addFreshEntity(Entity entity) { return m_7967_(entity); }
    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter);
    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return m_45976_(type, box); }
    List<Entity> getEntities(Entity except, AABB box);
    Player m_46003_(UUID id);
    default Player getPlayerByUUID(UUID id) { return m_46003_(id); }
    MinecraftServer m_142572_();
    default MinecraftServer getServer() { return m_142572_(); }
    LevelData m_6106_();
    default LevelData getLevelData() { return m_6106_(); }
    default void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    default void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    default void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { m_7106_(particle, x, y, z, dx, dy, dz); }
    default void m_5898_(Player player, int type, BlockPos pos, int data) {}
    default void m_142346_(Entity entity, GameEvent event, BlockPos pos) {}
}
