// Stand-in for Minecraft 1.18.2's FoodData (not the game): only what RSMC calls. Food level, saturation and
// exhaustion; exhaustion eats saturation then food, hunger at zero food hurts.
package net.minecraft.world.food;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FoodData {
    private int foodLevel = 20, tickTimer;
    private float saturationLevel = 5f, exhaustionLevel;

    public int m_38702_() { return foodLevel; }

    public void m_38705_(int level) { foodLevel = level; }

    public float m_38722_() { return saturationLevel; }

    public void m_38717_(float saturation) { saturationLevel = saturation; }

    public boolean m_38721_() { return foodLevel < 20; }

    public void m_38703_(float exhaustion) { exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40f); }

    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2f, foodLevel);
    }

    /**
     * Ignores the food; Minecraft adds the item's nutrition and saturation.
     */
    public void m_38712_(Item item, ItemStack stack) {}

    /**
     * No regeneration, and starvation spares health at 10 on any difficulty, which is Minecraft's
     * easy-mode rule.
     */
    public void m_38710_(Player player) {
        if (exhaustionLevel > 4f) {
            exhaustionLevel -= 4f;
            if (saturationLevel > 0f) saturationLevel = Math.max(saturationLevel - 1f, 0f);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        if (foodLevel <= 0 && ++tickTimer >= 80) {
            if (player.getHealth() > 10f) player.hurt(DamageSource.GENERIC, 1f);
            tickTimer = 0;
        }
    }

    public void addExhaustion(float exhaustion) { m_38703_(exhaustion); }

    public void tick(Player player) { m_38710_(player); }
}
