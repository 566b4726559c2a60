// Stand-in for FML's FMLEnvironment (not Forge): the side this process runs; the example host is a client
// with its integrated server.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
