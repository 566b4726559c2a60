// Stand-in for Minecraft 1.18.2's Block (not the game): states, default behaviour and drops; what RSMC calls and overrides.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolAction;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_CLIENTS = 2;
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    private String descriptionId;

    public Block(BlockBehaviour.Properties props) {
        super(props);
        StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(b);
        f_49792_ = b.create(BlockState::new);
        defaultState = f_49792_.any();
    }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { m_7926_(builder); }
    protected final void m_49959_(BlockState state) { defaultState = state; }
    protected final void registerDefaultState(BlockState state) { m_49959_(state); }
    public final BlockState m_49966_() { return defaultState; }
    public final BlockState defaultBlockState() { return m_49966_(); }
    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return m_49965_(); }
    public Item m_5456_() { return Item.byBlock(this); }
    public String getDescriptionId() {
        if (descriptionId == null) { ResourceLocation rl = getRegistryName(); descriptionId = "block." + (rl == null ? "unregistered" : rl.getNamespace() + "." + rl.getPath().replace('/', '.')); }
        return descriptionId;
    }
    public net.minecraft.network.chat.MutableComponent getName() { return new net.minecraft.network.chat.TranslatableComponent(getDescriptionId()); }
    public String toString() { return "Block{" + getRegistryName() + "}"; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return m_6227_(state, level, pos, player, hand, hit); }
    /**
     * Gives one stack of the block's own item, or nothing for air; the game rolls the block's loot
     * table instead, and an empty table gives no drops.
     */
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) { Item i = asItem(); return i == Items.AIR ? new ArrayList<>() : new ArrayList<>(List.of(new ItemStack(i))); }
    public List<ItemStack> getDrops(BlockState state, LootContext.Builder builder) { return m_7381_(state, builder); }
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float speed = state.getDestroySpeed(level, pos);
        if (speed < 0) return 0f;
        float dig = player == null ? 1f : player.getDigSpeed(state, pos);
        return dig < 0 ? 0f : speed == 0 ? 1f : dig / speed / (player == null || player.m_36298_(state) ? 30f : 100f);
    }
    public FluidState m_5888_(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
    /**
     * Only drops resources; the game's playerDestroy also awards the mined-block stat and adds
     * food exhaustion first.
     */
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity be, ItemStack tool) { dropResources(state, level, pos, be, player, tool); }
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity be, ItemStack tool) { m_6240_(level, player, pos, state, be, tool); }
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) { m_6402_(level, pos, state, placer, stack); }
    public void m_7455_(BlockState state, ServerLevel level, BlockPos pos, Random random) {}
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) { m_7455_(state, level, pos, random); }
    public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {}
    public void animateTick(BlockState state, Level level, BlockPos pos, Random random) { m_7100_(state, level, pos, random); }
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {}
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return m_7898_(state, level, pos); }
    public void m_8101_(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool) {}
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}
    public BlockState updateShape(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    /**
     * Always false in this stub; the game lets skylight through when the shape is not a full block
     * and the state holds no fluid.
     */
    public boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) { return false; }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
    public void destroy(LevelAccessor level, BlockPos pos, BlockState state) {}
    public void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {}
    /**
     * Accepts only dirt or grass materials, whatever the plant; Forge checks the plant's type
     * against the block instead, such as farmland for crops.
     */
    public boolean canSustainPlant(BlockState state, BlockGetter level, BlockPos pos, Direction facing, IPlantable plant) {
        Material m = state.getMaterial();
        return m == Material.DIRT || m == Material.GRASS;
    }
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction action, boolean simulate) { return null; }
    /**
     * Spawns nothing, unlike the game, which drops experience orbs on a server level when block
     * drops are enabled.
     */
    public void popExperience(ServerLevel level, BlockPos pos, int amount) {}

    public static Block byItem(Item item) { return item instanceof net.minecraft.world.item.BlockItem bi ? bi.getBlock() : Blocks.AIR; }
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return m_49796_(x1, y1, z1, x2, y2, z2); }
    /**
     * Drops the item at the exact block centre with no gamerule check, unlike the game, which adds
     * a random offset and velocity and checks that block drops are enabled.
     */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.isClientSide || stack.isEmpty()) return;
        ItemEntity e = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
        level.addFreshEntity(e);
    }
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        LootContext.Builder b = new LootContext.Builder(level).m_78972_(LootContextParams.f_81460_, new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
        if (entity != null) b.m_78972_(LootContextParams.f_81455_, entity);
        return state.getDrops(b);
    }
    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        java.lang.reflect.Method mixin = org.spongepowered.asm.mixin.Mixins.overwrite(Block.class, "m_49881_");
        if (mixin != null) { org.spongepowered.asm.mixin.Mixins.call(mixin, state, level, pos, be, entity, tool); return; }
        if (!(level instanceof ServerLevel sl)) return;
        for (ItemStack s : m_49874_(state, sl, pos, be, entity, tool)) m_49840_(level, pos, s);
        state.m_60612_(sl, pos, tool);
    }
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) { m_49881_(state, level, pos, be, entity, tool); }
}
