// Stand-in for Forge 40's MobSpawnSettingsBuilder (not Forge): a biome's spawn entries, editable.
package net.minecraftforge.common.world;

import java.util.ArrayList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings orig) {
        for (MobCategory c : MobCategory.values()) if (!orig.getMobs(c).isEmpty()) spawners.put(c, new ArrayList<>(orig.getMobs(c)));
    }
}
