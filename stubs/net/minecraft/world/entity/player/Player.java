// Stand-in for Minecraft 1.18.2's Player (not the game): only what RSMC calls. An inventory, abilities, food,
// experience, open menus; messages sent to the player are kept in `messages` and handed to MESSAGE_HOOK
// (the host prints them).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.stats.Stat;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A player entity that owns its inventory, menus, food, cooldowns, stats and experience;
 * server-side ticks advance food and cooldowns and return to the inventory menu once the open menu
 * stops being valid.
 */
public abstract class Player extends LivingEntity {
    public static BiConsumer<Player, Component> MESSAGE_HOOK = (player, message) -> {};
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(this);
    private FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final GameProfile gameProfile;
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public AbstractContainerMenu getF_36096_() { return containerMenu; }
    public int experienceLevel, totalExperience;
    public float experienceProgress;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        gameProfile = profile;
        if (profile.getId() != null) setUUID(profile.getId());
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0f);
        inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        containerMenu = inventoryMenu;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .add(Attributes.f_22283_).add(Attributes.f_22286_);
    }

    public Inventory m_150109_() { return inventory; }

    public Inventory getInventory() { return m_150109_(); }

    public FoodData getFoodData() { return foodData; }

    public void causeFoodExhaustion(float amount) { if (!abilities.invulnerable && !level.isClientSide) foodData.addExhaustion(amount); }

    public Abilities getAbilities() { return abilities; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public ItemCooldowns getCooldowns() { return m_36335_(); }

    public GameProfile m_36316_() { return gameProfile; }

    public GameProfile getGameProfile() { return m_36316_(); }

    @Override
    public Component getName() { return new TextComponent(gameProfile.getName()); }

    public boolean m_7500_() { return abilities.instabuild; }

    public boolean isCreative() { return m_7500_(); }

    public boolean m_7099_(Player other) { return true; }

    // messages
    @Override
    public void m_6352_(Component message, UUID sender) { displayClientMessage(message, false); }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
        MESSAGE_HOOK.accept(this, message);
    }

    // menus
    public void m_6915_() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    public void closeContainer() { m_6915_(); }

    // items
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    public boolean m_36356_(ItemStack stack) { return inventory.add(stack); }

    public boolean addItem(ItemStack stack) { return m_36356_(stack); }

    /**
     * Unlike the game, the dropped item gets no throw velocity.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY() + m_20192_() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        if (includeThrower) item.setOwner(m_142081_());
        if (!level.isClientSide) level.m_7967_(item);
        return item;
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrower) { return m_36176_(stack, includeThrower); }

    /**
     * Only the build ability decides here; position, face and stack are ignored, so the game's
     * adventure-mode check of the stack's place tags never happens.
     */
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return abilities.mayBuild; }

    public boolean m_36298_(BlockState state) {
        ItemStack held = getMainHandItem();
        return !state.m_60734_().requiresCorrectToolForDrops(state) || held.getItem().isCorrectToolForDrops(held, state);
    }

    // Forge: the held tool's speed, changed (or cancelled: -1) by the BreakSpeed event
    public float getDigSpeed(BlockState state, BlockPos pos) {
        // The event starts from the bare tool speed; unlike the game, no enchantment, potion,
        // water or airborne factor is applied first.
        net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed e = new net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed(this, state, getMainHandItem().getItem().m_8102_(getMainHandItem(), state), pos);
        return net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(e) ? -1 : e.getNewSpeed();
    }

    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }

    public void awardStat(Stat<?> stat) { m_36246_(stat); }

    public int getStat(Stat<?> stat) { return stats.getOrDefault(stat, 0); }

    /**
     * Each level-up carries the surplus over at the new level's cost: at level 0, 10 points give
     * 10/7, and the 3 points left become 3/9 of level 1; unlike the game, negative points lower
     * progress but never take a level away.
     */
    public void giveExperiencePoints(int points) {
        totalExperience += Math.max(0, points);
        experienceProgress += (float) points / getXpNeededForNextLevel();
        while (experienceProgress >= 1f) {
            experienceProgress = (experienceProgress - 1f) * getXpNeededForNextLevel();
            experienceLevel++;
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    // A melee hit with the held item's attack damage.
    public void attack(Entity target) {
        // Unlike the game, the hit uses only the attack-damage attribute and a fixed 0.4
        // knockback, with no critical, sweep, enchantment or cooldown factor.
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        if (target.m_6469_(DamageSource.playerAttack(this), damage) && target instanceof LivingEntity living)
            living.knockback(0.4, Math.sin(m_146908_() * Math.PI / 180.0), -Math.cos(m_146908_() * Math.PI / 180.0));
        m_21335_(target);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!level.isClientSide) {
            foodData.m_38710_(this);
            cooldowns.tick();
            if (!containerMenu.m_6875_(this)) m_6915_();
        }
    }
}
