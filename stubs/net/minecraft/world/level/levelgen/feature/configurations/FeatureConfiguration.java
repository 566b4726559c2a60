// Stand-in for Minecraft 1.18.2's FeatureConfiguration (not the game): a feature's settings.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
    NoneFeatureConfiguration f_67737_ = NoneFeatureConfiguration.INSTANCE;
}
