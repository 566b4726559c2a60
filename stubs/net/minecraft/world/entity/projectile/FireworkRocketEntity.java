// Stand-in for Minecraft 1.18.2's FireworkRocketEntity (not the game): only what RSMC calls. Flies up and is gone.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Projectile {
    private ItemStack stack = ItemStack.EMPTY;
    private int life, lifetime = 30;

    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) { super(type, level); }

    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.FIREWORK_ROCKET, level);
        m_6034_(x, y, z);
        this.stack = stack.copy();
    }

    public ItemStack getItem() { return stack; }

    /**
     * Climbs 0.5 a tick and vanishes after 30; Minecraft's rocket follows its flight value and
     * explodes.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        m_146884_(m_20182_().add(0, 0.5, 0));
        if (++life > lifetime) m_146870_();
    }
}
