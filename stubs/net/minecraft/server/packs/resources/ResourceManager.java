// Stand-in for Minecraft 1.18.2's ResourceManager (not the game): only what RSMC calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Resource m_142591_(ResourceLocation location) throws IOException;
    default Resource getResource(ResourceLocation location) throws IOException { return m_142591_(location); }
}
