// Stand-in for Minecraft 1.18.2's Options (not the game): the client settings and key mappings RSMC reads.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public boolean hideGui, f_92125_;
    public int f_92027_ = 4;
    public final KeyMapping keySprint = new KeyMapping("key.sprint", 341, "key.categories.movement");
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keySprint));
}
