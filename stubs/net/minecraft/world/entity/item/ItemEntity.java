// Stand-in for Minecraft 1.18.2's ItemEntity (not the game): only what RSMC calls. A stack lying in the level.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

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

    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }

    public void setDefaultPickUpDelay() { pickupDelay = 10; }

    public void m_32061_() { pickupDelay = 0; }

    /**
     * Discards the item at once; Minecraft only marks it never-pickup and sets its age one tick
     * short of despawn, leaving removal to a later tick.
     */
    public void m_32065_() { pickupDelay = 32767; age = 5999; m_146870_(); }

    public void m_32047_(UUID owner) { this.owner = owner; }

    public void setOwner(UUID owner) { m_32047_(owner); }

    public UUID getOwner() { return owner; }

    @Override
    public void m_8119_() {
        if (item.isEmpty()) { m_146870_(); return; }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (++age >= 6000) { m_146870_(); return; }
        if (!level.isClientSide && pickupDelay == 0)
            for (Player p : level.getEntitiesOfClass(Player.class, m_142469_().inflate(1.0, 0.5, 1.0), p -> p.m_6084_())) playerTouch(p);
    }

    // A player picks the stack up: Forge's pickup event first, then whatever fits into the inventory.
    public void playerTouch(Player player) {
        if (level.isClientSide || pickupDelay > 0 || m_146910_()) return;
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) return;
        if (!item.isEmpty()) player.m_150109_().add(item);
        if (item.isEmpty()) m_146870_();
    }
}
