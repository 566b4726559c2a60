// Stand-in for Forge 40's TierSortingRegistry (not Forge): modded tiers by name, each placed after and before the
// tiers it names. A block needs a tier only through a tier tag, and the stand-in's blocks carry no tier tags,
// so any registered tier harvests any block.
package net.minecraftforge.common;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.state.BlockState;

public class TierSortingRegistry {
    private static final Map<ResourceLocation, Tier> TIERS = new LinkedHashMap<>();

    public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        if (TIERS.containsKey(name)) throw new IllegalStateException("Duplicate tier name " + name);
        TIERS.put(name, tier);
        return tier;
    }

    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) { return true; }
}
