// Stand-in for Minecraft 1.18.2's BlockState (not the game): an immutable block + property values; behaviour calls go to the block.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolAction;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    Map<Map<Property<?>, Comparable<?>>, BlockState> table;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
        return p.getValueClass().cast(v);
    }
    public <T extends Comparable<T>> T getValue(Property<T> p) { return m_61143_(p); }
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V v) {
        Comparable<?> old = values.get(p);
        if (old == null) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + owner);
        if (old.equals(v)) return this;
        if (!p.getPossibleValues().contains(v)) throw new IllegalArgumentException("Cannot set property " + p + " to " + v + " on " + owner);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(p, v);
        return table.get(m);
    }
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V v) { return m_61124_(p, v); }
    public <T extends Comparable<T>> BlockState m_61122_(Property<T> p) {
        List<T> all = new ArrayList<>(p.getPossibleValues());
        return m_61124_(p, all.get((all.indexOf(m_61143_(p)) + 1) % all.size()));
    }
    public <T extends Comparable<T>> BlockState cycle(Property<T> p) { return m_61122_(p); }
    public boolean hasProperty(Property<?> p) { return values.containsKey(p); }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    public Block m_60734_() { return owner; }
    public Block getBlock() { return m_60734_(); }
    public Material m_60767_() { return owner.blockProps.material; }
    public Material getMaterial() { return m_60767_(); }
    public boolean m_60795_() { return m_60767_() == Material.AIR; }
    public boolean isAir() { return m_60795_(); }
    public boolean m_60713_(Block b) { return owner == b; }
    public boolean is(Block b) { return m_60713_(b); }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(owner); }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    public boolean m_60710_(LevelReader level, BlockPos pos) { return owner.canSurvive(this, level, pos); }
    public boolean canSurvive(LevelReader level, BlockPos pos) { return m_60710_(level, pos); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return owner.blockProps.destroyTime; }
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return m_60800_(level, pos); }
    public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) { return owner.m_5880_(this, player, level, pos); }
    /**
     * In this stub, this call and the collision-shape call below pass a null collision context,
     * where the game passes an empty one.
     */
    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return owner.getShape(this, level, pos, null); }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return owner.getCollisionShape(this, level, pos, null); }
    public FluidState m_60819_() { return owner.m_5888_(this); }
    public FluidState getFluidState() { return m_60819_(); }
    public boolean isRandomlyTicking() { return owner.m_6724_(this); }
    public void randomTick(ServerLevel level, BlockPos pos, Random random) { owner.randomTick(this, level, pos, random); }
    public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) { return owner.use(this, level, hit.m_82425_(), player, hand, hit); }
    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moving) { owner.m_6810_(this, level, pos, newState, moving); }
    public List<ItemStack> getDrops(LootContext.Builder builder) { return owner.getDrops(this, builder); }
    public void m_60612_(ServerLevel level, BlockPos pos, ItemStack stack) { owner.m_8101_(this, level, pos, stack); }
    public void m_60669_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) { owner.onProjectileHit(level, state, hit, projectile); }
    public boolean canSustainPlant(BlockGetter level, BlockPos pos, Direction facing, IPlantable plant) { return owner.canSustainPlant(this, level, pos, facing, plant); }
    public BlockState getToolModifiedState(UseOnContext context, ToolAction action, boolean simulate) { return owner.getToolModifiedState(this, context, action, simulate); }
    /**
     * Values print as a Java map in braces, unlike the game's bracketed comma-separated name=value
     * list.
     */
    public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
