// Stand-in for Minecraft 1.18.2's ItemColors (not the game): the registered item tints.
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    private final Map<Item, ItemColor> colors = new HashMap<>();

    public int m_92676_(net.minecraft.world.item.ItemStack stack, int tint) { ItemColor c = colors.get(stack.getItem()); return c == null ? -1 : c.m_92671_(stack, tint); }

    public void m_92689_(ItemColor color, ItemLike... items) { for (ItemLike item : items) colors.put(item.m_5456_(), color); }
}
