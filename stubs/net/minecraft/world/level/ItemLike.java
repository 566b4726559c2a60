// Stand-in for Minecraft 1.18.2's ItemLike (not the game): only what RSMC calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
    default Item asItem() { return m_5456_(); }
}
