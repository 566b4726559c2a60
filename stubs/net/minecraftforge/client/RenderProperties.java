// Stand-in for Forge 40's RenderProperties (not Forge): the render properties each item hands to initializeClient.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RenderProperties {
    private static final Map<Item, IItemRenderProperties> ITEMS = new HashMap<>();

    public static IItemRenderProperties get(ItemStack stack) {
        return ITEMS.computeIfAbsent(stack.m_41720_(), item -> {
            IItemRenderProperties[] props = {IItemRenderProperties.DUMMY};
            item.initializeClient(p -> props[0] = p);
            return props[0];
        });
    }
}
