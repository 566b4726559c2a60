// Stand-in for Minecraft 1.18.2's Entity (not the game): only what RSMC calls. Position, motion, rotation,
// level, uuid/id, tags, persistent data, fire, removal, capabilities and the save hooks, held in fields.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Most named methods only forward to an odd-named one that reads or writes a field, so overriding
 * the odd-named method changes both. The bounding box, eye height and block position are worked
 * out from the type's size and the current position on each call rather than stored.
 */
public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    public Level level;
    public final Random f_19796_ = new Random();
    public int f_19797_;
    public boolean f_19794_, f_19812_;
    public float f_19859_, f_19860_;
    public int invulnerableTime;
    private final EntityType<?> type;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private Vec3 position = Vec3.f_82478_, deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround, silent, noGravity, shiftKeyDown, sprinting, inWater;
    private int remainingFireTicks, airSupply = 300;
    private Component customName;
    private RemovalReason removalReason;
    private Collection<ItemEntity> captureDrops;
    private final SynchedEntityData entityData = new SynchedEntityData();

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        m_8097_();
        gatherCapabilities();
    }

    public Level getF_19853_() { return level; }

    public int getTickCount() { return f_19797_; }

    public EntityType<?> m_6095_() { return type; }

    public EntityType<?> getType() { return m_6095_(); }

    public int m_142049_() { return id; }

    public int getId() { return m_142049_(); }

    public void setId(int id) { this.id = id; }

    public UUID m_142081_() { return uuid; }

    public UUID getUUID() { return m_142081_(); }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public Set<String> m_19880_() { return tags; }

    public Set<String> getTags() { return m_19880_(); }

    /**
     * Unlike Minecraft, which refuses new tags once an entity holds 1024, this adds without limit.
     */
    public boolean addTag(String tag) { return tags.add(tag); }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public SynchedEntityData m_20088_() { return entityData; }

    protected void m_8097_() {}

    public Random getRandom() { return f_19796_; }

    // position and motion
    public Vec3 m_20182_() { return position; }

    public Vec3 position() { return m_20182_(); }

    public double m_20185_() { return position.x; }

    public double m_20186_() { return position.y; }

    public double m_20189_() { return position.z; }

    public double getX() { return m_20185_(); }

    public double getY() { return m_20186_(); }

    public double getZ() { return m_20189_(); }

    public BlockPos m_142538_() { return new BlockPos(position); }

    public BlockPos blockPosition() { return m_142538_(); }

    public void m_20343_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public void m_6034_(double x, double y, double z) { m_20343_(x, y, z); }

    public void setPos(double x, double y, double z) { m_6034_(x, y, z); }

    public void m_146884_(Vec3 pos) { m_6034_(pos.x, pos.y, pos.z); }

    public void setPos(Vec3 pos) { m_146884_(pos); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); m_19915_(yRot, xRot); }

    public void moveTo(Vec3 pos) { moveTo(pos.x, pos.y, pos.z, yRot, xRot); }

    public void teleportTo(double x, double y, double z) { m_6034_(x, y, z); }

    public Vec3 m_20184_() { return deltaMovement; }

    public Vec3 getDeltaMovement() { return m_20184_(); }

    public void m_20256_(Vec3 v) { deltaMovement = v; }

    public void setDeltaMovement(Vec3 v) { m_20256_(v); }

    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public void setDeltaMovement(double x, double y, double z) { m_20334_(x, y, z); }

    public void m_6001_(double x, double y, double z) { m_20334_(x, y, z); }

    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) { m_6034_(x, y, z); m_19915_(yRot, xRot); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float r) { yRot = r; }

    public void m_146926_(float r) { xRot = r; }

    public float getYRot() { return m_146908_(); }
    public net.minecraft.core.Direction getDirection() { return net.minecraft.core.Direction.from2DDataValue((int) Math.floor(getYRot() / 90.0 + 0.5) & 3); }

    public float getXRot() { return m_146909_(); }

    public void setYRot(float r) { m_146922_(r); }

    public void setXRot(float r) { m_146926_(r); }

    protected void m_19915_(float yRot, float xRot) { m_146922_(yRot % 360f); m_146926_(xRot % 360f); }

    public float getYHeadRot() { return 0f; }

    public void setYHeadRot(float r) {}

    // size
    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }

    public float m_20206_() { return getDimensions(Pose.STANDING).height; }

    public float getBbWidth() { return getDimensions(Pose.STANDING).width; }

    public AABB m_142469_() { return getDimensions(Pose.STANDING).makeBoundingBox(position); }

    public AABB getBoundingBox() { return m_142469_(); }

    protected float m_6380_(Pose pose, EntityDimensions dims) { return dims.height * 0.85f; }

    public float m_20192_() { return m_6380_(Pose.STANDING, getDimensions(Pose.STANDING)); }

    public float getEyeHeight() { return m_20192_(); }

    public double m_20238_(Vec3 v) { return position.distanceToSqr(v); }

    public double distanceToSqr(Vec3 v) { return m_20238_(v); }

    public double m_20280_(Entity e) { return m_20238_(e.position); }

    public double distanceToSqr(Entity e) { return m_20280_(e); }

    public double distanceToSqr(double x, double y, double z) { return m_20238_(new Vec3(x, y, z)); }

    public float distanceTo(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    public boolean m_6783_(double distSqr) { return true; }

    // state flags
    public boolean isOnGround() { return onGround; }

    public void setOnGround(boolean b) { onGround = b; }

    public boolean m_20067_() { return silent; }

    public boolean m_20068_() { return noGravity; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }

    public boolean m_6047_() { return shiftKeyDown; }

    /**
     * Reads the shift-key flag, whereas Minecraft's isCrouching checks for the crouching pose.
     */
    public boolean isCrouching() { return m_6047_(); }

    public boolean isSprinting() { return sprinting; }

    public void setSprinting(boolean b) { sprinting = b; }

    public boolean m_20069_() { return inWater; }

    public boolean isInWater() { return m_20069_(); }

    public void setInWater(boolean b) { inWater = b; }

    public boolean m_20070_() { return m_20069_(); }

    public boolean m_204029_(TagKey<Fluid> fluid) { return inWater; }

    public int m_20146_() { return airSupply; }

    public int m_6062_() { return 300; }

    public boolean m_20159_() { return false; }

    /**
     * Always false, since this stub tracks no vehicle; in Minecraft it is true while riding.
     */
    public boolean isPassenger() { return m_20159_(); }

    public boolean m_5833_() { return false; }

    public boolean m_6084_() { return !m_146910_(); }

    public boolean isAlive() { return m_6084_(); }

    public boolean m_5829_() { return false; }

    public boolean isPickable() { return false; }

    public boolean m_7337_(Entity other) { return false; }

    public boolean m_6097_() { return true; }

    public boolean m_20365_(Entity other) { return false; }

    public boolean m_20310_(int level) { return false; }

    // fire
    public int m_20094_() { return remainingFireTicks; }

    public void m_7311_(int ticks) { remainingFireTicks = ticks; }

    public void m_20254_(int seconds) { if (remainingFireTicks < seconds * 20) remainingFireTicks = seconds * 20; }

    /**
     * Only raises the remaining fire to seconds × 20 ticks, for example 3 seconds gives 60;
     * Minecraft first lowers that for living entities by their fire protection.
     */
    public void setSecondsOnFire(int seconds) { m_20254_(seconds); }

    public void m_20095_() { remainingFireTicks = 0; }

    public boolean m_6060_() { return remainingFireTicks > 0; }

    // names and messages
    public Component m_7770_() { return customName; }

    public Component getCustomName() { return m_7770_(); }

    public void setCustomName(Component name) { customName = name; }

    public Component getName() { return customName != null ? customName : type.m_20676_(); }

    public Component m_5446_() { return getName(); }

    public Component getDisplayName() { return m_5446_(); }

    public void m_6352_(Component message, UUID sender) {}

    public void sendMessage(Component message, UUID sender) { m_6352_(message, sender); }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {}

    /**
     * Plays nothing, unlike Minecraft, which sends the sound to the level unless the entity is
     * silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { m_5496_(sound, volume, pitch); }

    public MinecraftServer m_20194_() { return level == null ? null : level.m_142572_(); }

    public MinecraftServer getServer() { return m_20194_(); }

    // damage, ticking, removal
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }

    public void m_8119_() {
        f_19859_ = yRot;
        f_19860_ = xRot;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (invulnerableTime > 0) invulnerableTime--;
        f_19797_++;
    }

    /**
     * Does only the bookkeeping above: Minecraft's per-tick movement, fluid, portal and
     * fire-damage handling is absent here.
     */
    public void tick() { m_8119_(); }

    protected void m_20101_() {}

    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }

    public void remove(RemovalReason reason) { m_142687_(reason); }

    public void m_146870_() { remove(RemovalReason.DISCARDED); }

    public boolean m_146910_() { return removalReason != null; }

    public boolean isRemoved() { return m_146910_(); }

    public void kill() { remove(RemovalReason.KILLED); }

    public MovementEmission m_142319_() { return MovementEmission.ALL; }

    public Packet<?> m_5654_() { return null; }

    protected void m_7378_(CompoundTag tag) {}

    protected void m_7380_(CompoundTag tag) {}

    // drops
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level == null || level.isClientSide) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        item.setDefaultPickUpDelay();
        if (captureDrops != null) captureDrops.add(item);
        else level.m_7967_(item);
        return item;
    }

    public Collection<ItemEntity> captureDrops() { return captureDrops; }

    public Collection<ItemEntity> captureDrops(Collection<ItemEntity> drops) {
        Collection<ItemEntity> old = captureDrops;
        captureDrops = drops;
        return old;
    }

    // Moves the entity into another level where the teleporter says.
    public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
        // Moves this same object into dest, whereas Minecraft spawns a fresh copy there and
        // removes the original; Forge's travel-to-dimension event is not fired here.
        if (level == null || level.isClientSide || m_146910_()) return null;
        ServerLevel from = (ServerLevel) level;
        PortalInfo info = teleporter.getPortalInfo(this, dest, l -> new PortalInfo(position, deltaMovement, yRot, xRot));
        Function<Boolean, Entity> reposition = spawnPortal -> {
            from.removeEntityImmediately(this);
            level = dest;
            if (info != null) {
                moveTo(info.pos.x, info.pos.y, info.pos.z, info.yRot, info.xRot);
                m_20256_(info.speed);
            }
            dest.m_7967_(this);
            return this;
        };
        return teleporter.placeEntity(this, from, dest, yRot, reposition);
    }

    public enum MovementEmission { NONE, SOUNDS, EVENTS, ALL }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
