// Stand-in for FML's ModFileInfo (not Forge): what a mods.toml describes: its file and mod ids.
package net.minecraftforge.fml.loading.moddiscovery;

import java.util.List;

public class ModFileInfo {
    private final ModFile file;
    private final List<String> modIds;

    public ModFileInfo(ModFile file, List<String> modIds) {
        this.file = file;
        this.modIds = modIds;
    }

    public ModFile getFile() { return file; }
    public List<String> getModIds() { return modIds; }
}
