// Stand-in for Minecraft 1.18.2's Item (not the game): item properties and default behaviour, with Forge's IForgeItem hooks; what RSMC calls and overrides.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final CreativeModeTab category;
    private final int f_41370_, maxDamage;
    private String descriptionId;

    public Item(Properties p) { category = p.category; f_41370_ = p.maxStackSize; maxDamage = p.maxDamage; }

    public static Item byBlock(Block block) { Item air = Items.AIR; return BY_BLOCK.getOrDefault(block, air); }
    public Item m_5456_() { return this; }
    public String toString() { ResourceLocation rl = getRegistryName(); return rl == null ? "unregistered_item" : rl.getPath(); }
    public String m_5524_() {
        // An unregistered item gets item.unregistered in this stub, while the game's fallback is
        // item.unregistered_sadface.
        if (descriptionId == null) { ResourceLocation rl = getRegistryName(); descriptionId = "item." + (rl == null ? "unregistered" : rl.getNamespace() + "." + rl.getPath().replace('/', '.')); }
        return descriptionId;
    }
    public String getDescriptionId() { return m_5524_(); }
    public String m_5671_(ItemStack stack) { return getDescriptionId(); }
    public String getDescriptionId(ItemStack stack) { return m_5671_(stack); }
    public Component m_7626_(ItemStack stack) { return new TranslatableComponent(getDescriptionId(stack)); }
    public Component getName(ItemStack stack) { return m_7626_(stack); }
    public int m_41459_() {
        java.lang.reflect.Method mixin = org.spongepowered.asm.mixin.Mixins.overwrite(Item.class, "m_41459_");
        return mixin != null ? (Integer) org.spongepowered.asm.mixin.Mixins.callOn(this, mixin) : f_41370_;
    }
    public int getMaxStackSize() { return m_41459_(); }
    public int getMaxDamage() { return maxDamage; }
    public boolean canBeDepleted() { return maxDamage > 0; }
    public CreativeModeTab m_41471_() { return category; }
    /**
     * The game also lists every item that has a category in the search tab; this stub matches only
     * the item's own tab.
     */
    public boolean m_41389_(CreativeModeTab tab) { return tab != null && tab == category; }
    public boolean allowdedIn(CreativeModeTab tab) { return m_41389_(tab); }
    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> items) { if (m_41389_(tab)) items.add(new ItemStack(this)); }
    public void fillItemCategory(CreativeModeTab tab, NonNullList<ItemStack> items) { m_6787_(tab, items); }

    /**
     * This always passes in this stub, whereas the game starts eating when the item is edible.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_7203_(level, player, hand); }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return m_6225_(context); }
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public void appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { m_7373_(stack, level, tooltip, flag); }
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return m_7579_(stack, target, attacker); }
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { return true; }
    public boolean m_8096_(BlockState state) { return false; }
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return m_8096_(state); }
    public float m_8102_(ItemStack stack, BlockState state) { return 1f; }
    public boolean m_8120_(ItemStack stack) { return getItemStackLimit(stack) == 1 && isDamageable(stack); }
    public boolean m_5812_(ItemStack stack) { return stack.isEnchanted(); }
    public void m_142312_(CompoundTag tag) {}
    public int getEnchantmentValue() { return 0; }

    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        double yaw = Math.toRadians(-player.m_146908_()) - Math.PI, pitch = Math.toRadians(-player.m_146909_());
        // Reach is fixed at 5 blocks in this stub, whereas Forge reads the player's reach distance
        // attribute.
        double h = -Math.cos(pitch), dx = Math.sin(yaw) * h, dy = Math.sin(pitch), dz = Math.cos(yaw) * h, reach = 5;
        Vec3 pos = player.m_20182_(), eye = new Vec3(pos.x, pos.y + player.m_20192_(), pos.z);
        return level.clip(new ClipContext(eye, new Vec3(eye.x + dx * reach, eye.y + dy * reach, eye.z + dz * reach), ClipContext.Block.COLLIDER, fluid, player));
    }

    // Forge IForgeItem hooks
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }
    public int getItemStackLimit(ItemStack stack) { return getMaxStackSize(); }
    public int getMaxDamage(ItemStack stack) { return getMaxDamage(); }
    public boolean isDamageable(ItemStack stack) { return canBeDepleted(); }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    public int getItemEnchantability(ItemStack stack) { return getEnchantmentValue(); }
    public EquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }
    public boolean canEquip(ItemStack stack, EquipmentSlot slot, Entity entity) {
        EquipmentSlot s = getEquipmentSlot(stack);
        // Only armour gets a slot other than the main hand in this stub; Forge's default also
        // sends heads and carved pumpkins to the head, elytra to the chest and shields to the
        // offhand.
        if (s == null) s = this instanceof ArmorItem a ? a.m_40402_() : EquipmentSlot.MAINHAND;
        return s == slot;
    }
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return ImmutableMultimap.of(); }
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { return null; }
    public CompoundTag getShareTag(ItemStack stack) { return stack.getTag(); }
    public void readShareTag(ItemStack stack, CompoundTag nbt) { stack.setTag(nbt); }
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {}

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        CreativeModeTab category;
        boolean canRepair = true;
        public Properties m_41487_(int size) { if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack."); maxStackSize = size; return this; }
        public Properties stacksTo(int size) { return m_41487_(size); }
        public Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }
        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        public Properties durability(int damage) { return m_41503_(damage); }
        public Properties m_41491_(CreativeModeTab tab) { category = tab; return this; }
        public Properties tab(CreativeModeTab tab) { return m_41491_(tab); }
        public Properties setNoRepair() { canRepair = false; return this; }
    }
}
