// Stand-in for Minecraft 1.18.2's LivingEntity (not the game): only what RSMC calls. Health over the MAX_HEALTH
// attribute, effects that tick down, equipment slots, and hurt/heal/die firing Forge's living events.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.living.*;

/**
 * Damage goes through m_6469_, which posts an attack event, lands only the excess over the
 * previous hit while invulnerableTime is above 10, and calls die at zero health. die captures
 * drops in a list before the drops event decides whether they spawn.
 */
public abstract class LivingEntity extends Entity {
    public boolean f_20911_;
    public int f_20916_, deathTime;
    public float yHeadRot;
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final NonNullList<ItemStack> handItems = NonNullList.withSize(2, ItemStack.EMPTY);
    private final NonNullList<ItemStack> armorItems = NonNullList.withSize(4, ItemStack.EMPTY);
    private float health, lastHurt;
    protected boolean dead;
    private boolean climbing;
    private LivingEntity lastHurtByMob;
    private Entity lastHurtMob;
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = DefaultAttributes.getSupplier(type);
        if (s == null) s = (this instanceof Player ? Player.createAttributes() : this instanceof Monster ? Monster.createMonsterAttributes()
                : this instanceof Mob ? Mob.m_21552_() : m_21183_()).m_22265_();
        attributes = new AttributeMap(s);
        health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_)
                .add(Attributes.f_22284_).add(Attributes.f_22285_);
    }

    // attributes and health
    public AttributeMap m_21204_() { return attributes; }

    public AttributeMap getAttributes() { return m_21204_(); }

    public AttributeInstance getAttribute(Attribute a) { return attributes.getInstance(a); }

    public double getAttributeValue(Attribute a) { return attributes.getValue(a); }

    public float m_21223_() { return health; }

    public float getHealth() { return m_21223_(); }

    public void m_21153_(float value) { health = Math.max(0f, Math.min(value, m_21233_())); }

    public void setHealth(float value) { m_21153_(value); }

    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }

    public float getMaxHealth() { return m_21233_(); }

    @Override
    public boolean isPickable() { return !m_146910_(); }

    @Override
    public boolean m_6084_() { return !m_146910_() && health > 0f; }

    public void m_5634_(float amount) {
        LivingHealEvent e = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(e)) return;
        if (e.getAmount() > 0 && health > 0) m_21153_(health + e.getAmount());
    }

    public void heal(float amount) { m_5634_(amount); }

    public Random m_21187_() { return f_19796_; }

    @Override
    public Random getRandom() { return m_21187_(); }

    public MobType m_6336_() { return MobType.UNDEFINED; }

    public MobType getMobType() { return m_6336_(); }

    // damage and death
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (level.isClientSide || m_146910_() || dead || health <= 0f) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            f_20916_ = 10;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        if (health <= 0f) die(source);
        return true;
    }

    /**
     * Applies the hurt event's amount directly; Minecraft also reduces it by armor, protection and
     * absorption and fires a damage event first.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent e = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(e) || e.getAmount() <= 0) return;
        m_21153_(health - e.getAmount());
    }

    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) || dead) return;
        dead = true;
        if (!level.isClientSide) {
            captureDrops(new ArrayList<>());
            dropCustomDeathLoot(source);
            Collection<ItemEntity> drops = captureDrops(null);
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, lastHurtByMob instanceof Player)))
                for (ItemEntity item : drops) level.m_7967_(item);
            if (lastHurtByMob instanceof Player p) {
                LivingExperienceDropEvent xp = new LivingExperienceDropEvent(this, p, getExperienceReward(p));
                // Gives the experience straight to the player, whereas Minecraft drops it as orbs.
                if (!MinecraftForge.EVENT_BUS.post(xp)) p.giveExperiencePoints(xp.getDroppedExperience());
            }
        }
        // Minecraft keeps a dying mob for its death animation before removing it; here it is
        // removed at once.
        if (!(this instanceof Player)) remove(RemovalReason.KILLED);
    }

    protected void dropCustomDeathLoot(DamageSource source) {}

    protected int getExperienceReward(Player player) { return 0; }

    @Override
    public void kill() { m_6469_(DamageSource.OUT_OF_WORLD, Float.MAX_VALUE); }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public void m_21335_(Entity target) { lastHurtMob = target; }

    public void knockback(double strength, double x, double z) {
        LivingKnockBackEvent e = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(e)) return;
        double s = e.getStrength() * (1.0 - getAttributeValue(Attributes.f_22278_));
        if (s <= 0) return;
        double len = Math.sqrt(e.getRatioX() * e.getRatioX() + e.getRatioZ() * e.getRatioZ());
        if (len < 1.0E-4) return;
        // Replaces the motion and fixes upward speed at 0.4, unlike Minecraft, which halves the
        // current motion and lifts only entities on the ground.
        m_20334_(-e.getRatioX() / len * s, 0.4, -e.getRatioZ() / len * s);
    }

    public void jumpFromGround() {
        // Uses a fixed 0.42 upward speed with no jump-boost effect or sprint push, unlike
        // Minecraft.
        m_20334_(m_20184_().x, 0.42, m_20184_().z);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        LivingFallEvent e = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(e)) return false;
        int damage = (int) Math.ceil((e.getDistance() - 3f) * e.getDamageMultiplier());
        return damage > 0 && m_6469_(source, damage);
    }

    // effects
    public boolean addEffect(MobEffectInstance effect) {
        PotionEvent.PotionApplicableEvent e = new PotionEvent.PotionApplicableEvent(this, effect);
        MinecraftForge.EVENT_BUS.post(e);
        if (e.getResult() == Event.Result.DENY) return false;
        // Overwrites any existing effect of the same kind, whereas Minecraft merges the new
        // instance into the old one.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) { return activeEffects.containsKey(effect); }

    public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }

    // equipment
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? handItems.get(slot.getIndex()) : armorItems.get(slot.getIndex());
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return m_6844_(slot); }

    public Iterable<ItemStack> getAllSlots() {
        List<ItemStack> all = new ArrayList<>(handItems);
        all.addAll(armorItems);
        return all;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.getType() == EquipmentSlot.Type.HAND) handItems.set(slot.getIndex(), stack);
        else armorItems.set(slot.getIndex(), stack);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { m_8061_(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    public ItemStack getItemInHand(InteractionHand hand) { return m_21120_(hand); }

    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_21008_(hand, stack); }

    public void m_6674_(InteractionHand hand) { f_20911_ = true; }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public ItemStack getMainHandItem() { return m_21205_(); }

    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    public ItemStack getOffhandItem() { return m_21206_(); }

    public void m_21166_(EquipmentSlot slot) {}

    public void m_21190_(InteractionHand hand) {}

    public void broadcastBreakEvent(EquipmentSlot slot) { m_21166_(slot); }

    public void broadcastBreakEvent(InteractionHand hand) { m_21190_(hand); }

    // sounds (drawn by nobody)
    protected SoundEvent m_7975_(DamageSource source) { return null; }

    protected SoundEvent m_5592_() { return null; }

    protected float m_6121_() { return 1.0f; }

    public float m_6100_() { return 1.0f; }

    // movement state
    public boolean onClimbable() { return climbing; }

    public void setClimbing(boolean b) { climbing = b; }

    public Optional<BlockPos> getSleepingPos() { return Optional.ofNullable(sleepingPos); }

    public void setSleepingPos(BlockPos pos) { sleepingPos = pos; }

    @Override
    public float getYHeadRot() { return yHeadRot; }

    @Override
    public void setYHeadRot(float r) { yHeadRot = r; }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.m_8119_();
        if (f_20916_ > 0) f_20916_--;
        activeEffects.values().removeIf(e -> !e.tick());
        if (dead) deathTime++;
    }
}
