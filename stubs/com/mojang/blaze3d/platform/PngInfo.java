// Stand-in for Blaze3D's PngInfo (not the game): reads a PNG's size from its IHDR header.
package com.mojang.blaze3d.platform;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PngInfo {
    public final int f_85207_, f_85208_;

    public PngInfo(String name, InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        if (data.readLong() != 0x89504E470D0A1A0AL || data.readInt() != 13 || data.readInt() != 0x49484452)
            throw new IOException("Bad PNG header in " + name);
        f_85207_ = data.readInt();
        f_85208_ = data.readInt();
    }
}
