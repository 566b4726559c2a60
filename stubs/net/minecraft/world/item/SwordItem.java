// Stand-in for Minecraft 1.18.2's SwordItem (not the game): only what RSMC calls.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, Properties p) { super(tier, p); }
}
