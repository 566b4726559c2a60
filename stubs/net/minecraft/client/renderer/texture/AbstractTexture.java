// Stand-in for Minecraft 1.18.2's AbstractTexture (not the game): a texture is loaded when registered, never uploaded here.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture {
    private static int nextId = 1;
    private int id;

    public int m_117963_() { if (id == 0) id = nextId++; return id; }

    public void m_6704_(ResourceManager manager) throws IOException {}
}
