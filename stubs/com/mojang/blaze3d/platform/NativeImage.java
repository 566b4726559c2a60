// Stand-in for Blaze3D's NativeImage (not the game): an image decoded from a stream, never uploaded.
package com.mojang.blaze3d.platform;

import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private NativeImage() {}

    public static NativeImage m_85058_(InputStream in) throws IOException {
        if (ImageIO.read(in) == null) throw new IOException("Not an image");
        return new NativeImage();
    }

    @Override public void close() {}
}
