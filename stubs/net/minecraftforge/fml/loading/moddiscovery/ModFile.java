// Stand-in for FML's ModFile (not Forge): a mod's file (a class directory or jar) and its scan data.
package net.minecraftforge.fml.loading.moddiscovery;

import net.minecraftforge.forgespi.language.ModFileScanData;

public class ModFile {
    private final ModFileScanData scanResult;

    public ModFile(ModFileScanData scanResult) { this.scanResult = scanResult; }

    public ModFileScanData getScanResult() { return scanResult; }
}
