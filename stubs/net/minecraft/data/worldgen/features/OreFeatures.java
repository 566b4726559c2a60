// Stand-in for Minecraft 1.18.2's OreFeatures (not the game): only what RSMC calls; the stones an ore may replace.
package net.minecraft.data.worldgen.features;

import java.util.Random;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public class OreFeatures {
    /**
     * Fixed block names here, unlike the game, which tests the ore-replaceable block tags.
     */
    public static final RuleTest f_195072_ = blocks("stone", "granite", "diorite", "andesite");
    public static final RuleTest f_195073_ = blocks("deepslate", "tuff");

    private static RuleTest blocks(String... names) {
        Set<String> ids = Set.of(names);
        return new RuleTest() {
            public boolean test(BlockState state, Random random) {
                ResourceLocation id = Registry.BLOCK.getKey(state.getBlock());
                return id != null && id.m_135827_().equals("minecraft") && ids.contains(id.m_135815_());
            }
        };
    }
}
