// Stand-in for Minecraft 1.18.2's ItemEntity (not the game): only what RSMC calls. A stack lying in the level.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay, age;
    private UUID owner;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        item = stack;
    }

    public ItemStack m_32055_() { return item; }

    public ItemStack getItem() { return m_32055_(); }

    public void setItem(ItemStack stack) { item = stack; }

    public int getAge() { return age; }

    public boolean hasPickUpDelay() { return pickupDelay > 0; }

    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }

    public void setDefaultPickUpDelay() { pickupDelay = 10; }

    public void m_32061_() { pickupDelay = 0; }

    public void setNoPickUpDelay() { m_32061_(); }

    public void m_32065_() { pickupDelay = 32767; age = 5999; m_146870_(); }

    public void makeFakeItem() { m_32065_(); }

    public void m_32047_(UUID owner) { this.owner = owner; }

    public void setOwner(UUID owner) { m_32047_(owner); }

    public UUID getOwner() { return owner; }

    @Override
    public void m_8119_() {
        if (item.isEmpty()) { m_146870_(); return; }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (++age >= 6000) m_146870_();
    }
}
