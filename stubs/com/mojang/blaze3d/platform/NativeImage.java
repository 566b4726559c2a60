// Stand-in for Blaze3D's NativeImage (not the game): an image decoded from a stream, never uploaded.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width, height;

    private NativeImage(int width, int height) { this.width = width; this.height = height; }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("Not an image");
        // Keeps only the size, while the real class also holds the pixels in native memory.
        return new NativeImage(image.getWidth(), image.getHeight());
    }

    public int m_84982_() { return width; }
    public int m_85084_() { return height; }
    public void m_85040_(int level, int x, int y, boolean close) { if (close) close(); }

    @Override public void close() {}
}
