// Stand-in for Minecraft 1.18.2's ItemStack (not the game): item, count, damage and NBT tag, with Forge's capabilities; saves through the item registry key.
package net.minecraft.world.item;

import com.google.gson.JsonParser;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public final class ItemStack implements ICapabilityProvider {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null), EMPTY = f_41583_;
    private final Item item;
    private int count;
    private CompoundTag tag;
    private ICapabilityProvider caps;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item, count, null); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private ItemStack(ItemLike item, int count, CompoundTag capNbt) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        if (this.item != null && this.item.canBeDepleted()) setDamageValue(getDamageValue());
        caps = this.item == null ? null : this.item.initCapabilities(this, capNbt);
        if (capNbt != null && capNbt.contains("Parent") && caps instanceof INBTSerializable s) s.deserializeNBT(capNbt.get("Parent"));
    }

    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = Registry.ITEM.get(new ResourceLocation(nbt.getString("id")));
        if (item == null || item == Items.AIR) return EMPTY;
        // This stub reads the count as an int and throws on a bad id, whereas the game reads a
        // byte and returns EMPTY for any stack that fails to load.
        ItemStack s = new ItemStack(item, nbt.getInt("Count"), nbt.contains("ForgeCaps", 10) ? nbt.getCompound("ForgeCaps") : null);
        if (nbt.contains("tag", 10)) { s.tag = nbt.getCompound("tag"); item.m_142312_(s.tag); }
        return s;
    }
    public static ItemStack of(CompoundTag nbt) { return m_41712_(nbt); }
    public CompoundTag save(CompoundTag nbt) {
        ResourceLocation id = Registry.ITEM.getKey(getItem());
        nbt.putString("id", id == null ? "minecraft:air" : id.toString());
        // Counts outside the byte range are written as an int in this stub, whereas the game
        // always writes a byte.
        if (count == (byte) count) nbt.putByte("Count", (byte) count); else nbt.putInt("Count", count);
        if (tag != null) nbt.put("tag", tag.copy());
        CompoundTag capNbt = serializeCaps();
        if (capNbt != null) nbt.put("ForgeCaps", capNbt);
        return nbt;
    }
    public CompoundTag serializeNBT() { return save(new CompoundTag()); }
    @SuppressWarnings("rawtypes")
    private CompoundTag serializeCaps() {
        if (!(caps instanceof INBTSerializable s)) return null;
        Tag t = s.serializeNBT();
        if (t == null) return null;
        CompoundTag c = new CompoundTag(); c.put("Parent", t); return c;
    }

    public Item m_41720_() { return item == null || count <= 0 ? Items.AIR : item; }
    public Item getItem() { return m_41720_(); }
    public net.minecraft.world.entity.EquipmentSlot getEquipmentSlot() { return m_41720_().getEquipmentSlot(this); }
    public boolean m_150930_(Item other) { return getItem() == other; }
    public boolean is(Item other) { return m_150930_(other); }
    public boolean m_41619_() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public boolean isEmpty() { return m_41619_(); }
    public int m_41613_() { return isEmpty() ? 0 : count; }
    public int getCount() { return m_41613_(); }
    public void m_41764_(int n) { count = n; }
    public void setCount(int n) { m_41764_(n); }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }
    public ItemStack m_41620_(int n) { int i = Math.min(n, count); ItemStack s = copy(); s.setCount(i); shrink(i); return s; }
    public ItemStack split(int n) { return m_41620_(n); }
    public ItemStack m_41777_() {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(item, count, serializeCaps());
        if (tag != null) s.tag = tag.copy();
        return s;
    }
    public ItemStack copy() { return m_41777_(); }
    public int m_41741_() { return getItem().getItemStackLimit(this); }
    public int getMaxStackSize() { return m_41741_(); }
    public boolean isStackable() { return getMaxStackSize() > 1 && (!m_41763_() || !isDamaged()); }

    public CompoundTag m_41783_() { return tag; }
    public CompoundTag getTag() { return m_41783_(); }
    public void m_41751_(CompoundTag t) { tag = t; if (getItem().canBeDepleted()) setDamageValue(getDamageValue()); if (t != null) getItem().m_142312_(t); }
    public void setTag(CompoundTag t) { m_41751_(t); }
    public boolean hasTag() { return !isEmpty() && tag != null && !tag.isEmpty(); }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public CompoundTag getOrCreateTag() { return m_41784_(); }
    public void removeTagKey(String key) { if (tag != null) { tag.remove(key); if (tag.isEmpty()) tag = null; } }

    public int m_41773_() { return tag == null ? 0 : tag.getInt("Damage"); }
    public int getDamageValue() { return m_41773_(); }
    public void m_41721_(int d) { getOrCreateTag().putInt("Damage", Math.max(0, d)); }
    public void setDamageValue(int d) { m_41721_(d); }
    public int m_41776_() { return getItem().getMaxDamage(this); }
    public int getMaxDamage() { return m_41776_(); }
    public boolean m_41763_() { return !isEmpty() && getItem().isDamageable(this) && (tag == null || !tag.getBoolean("Unbreakable")); }
    public boolean isDamaged() { return m_41763_() && getDamageValue() > 0; }
    /**
     * The random source and player go unused in this stub, whereas the game lowers the damage by
     * the Unbreaking level and records the durability change for the player.
     */
    public boolean hurt(int amount, Random random, Player player) {
        if (!m_41763_() || amount <= 0) return false;
        int d = getDamageValue() + amount;
        setDamageValue(d);
        return d >= getMaxDamage();
    }
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike the game, this stub also applies damage on the client and to creative players.
        if (hurt(amount, entity.getRandom(), entity instanceof Player p ? p : null)) { onBroken.accept(entity); shrink(1); setDamageValue(0); }
    }
    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) { m_41622_(amount, entity, onBroken); }
    public boolean m_150947_() { return isDamaged(); }
    public int m_150948_() { return Math.round(13f - getDamageValue() * 13f / getMaxDamage()); }
    public int m_150949_() { float f = Math.max(0f, (getMaxDamage() - (float) getDamageValue()) / getMaxDamage()); return java.awt.Color.HSBtoRGB(f / 3f, 1f, 1f) & 0xFFFFFF; }

    public String m_41778_() { return getItem().getDescriptionId(this); }
    public String getDescriptionId() { return m_41778_(); }
    public Component m_41786_() {
        CompoundTag display = tag == null ? null : tag.getCompound("display");
        if (display != null && display.contains("Name", 8)) {
            String name = display.getString("Name");
            // This stub keeps only the JSON text field and shows a name it cannot parse as
            // written, whereas the game reads the full component and removes a Name it cannot
            // parse.
            try { return new TextComponent(JsonParser.parseString(name).getAsJsonObject().get("text").getAsString()); } catch (Exception e) { return new TextComponent(name); }
        }
        return getItem().getName(this);
    }
    public Component getHoverName() { return m_41786_(); }
    public Component m_41611_() { return new TextComponent("[").m_7220_(getHoverName()).m_7220_(new TextComponent("]")); }
    /**
     * The game also adds enchantment, attribute and advanced lines; this stub gives only the name,
     * the item's own lines and those added by the Forge event.
     */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, player == null ? null : player.level, lines, flag);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }
    public boolean m_41790_() { return getItem().m_5812_(this); }
    public boolean isEnchanted() { return tag != null && tag.contains("Enchantments", 9) && tag.getList("Enchantments", 10).size() > 0; }
    public void m_41663_(Enchantment ench, int level) {
        ListTag list = getOrCreateTag().getList("Enchantments", 10);
        CompoundTag e = new CompoundTag();
        e.putString("id", String.valueOf(ench.getRegistryName())); e.putShort("lvl", (short) level);
        list.add(e);
        tag.put("Enchantments", list);
    }

    public boolean m_41656_(ItemStack other) { return !other.isEmpty() && getItem() == other.getItem(); }
    /**
     * Forge also requires compatible capabilities for two stacks to match; this stub compares only
     * the NBT tags.
     */
    public static boolean m_41658_(ItemStack a, ItemStack b) { return a.isEmpty() && b.isEmpty() || !a.isEmpty() && !b.isEmpty() && Objects.equals(a.tag, b.tag); }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && m_41658_(a, b); }
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return m_150942_(a, b); }
    public static boolean matches(ItemStack a, ItemStack b) { return a.isEmpty() && b.isEmpty() || a.getCount() == b.getCount() && m_150942_(a, b); }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return caps == null ? LazyOptional.empty() : caps.getCapability(cap, side); }
    public String toString() { return getCount() + " " + getItem(); }
}
