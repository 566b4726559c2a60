// Stand-in for Forge 40's ItemModelProvider (not Forge): collects item models that name a parent model.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    protected final Map<String, ResourceLocation> generatedModels = new LinkedHashMap<>();

    public ItemModelProvider(DataGenerator generator, String modid, ExistingFileHelper existingFileHelper) {}

    protected abstract void registerModels();

    /**
     * Only calls registerModels; the game's provider then writes each model as a JSON file.
     */
    @Override public void run() { registerModels(); }

    public void withExistingParent(String name, ResourceLocation parent) { generatedModels.put(name, parent); }
}
