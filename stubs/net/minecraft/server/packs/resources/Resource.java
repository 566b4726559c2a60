// Stand-in for Minecraft 1.18.2's Resource (not the game): only what RSMC calls.
package net.minecraft.server.packs.resources;

import java.io.Closeable;
import java.io.InputStream;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public interface Resource extends Closeable {
    InputStream m_6679_();
    <T> T m_5507_(MetadataSectionSerializer<T> serializer);
}
