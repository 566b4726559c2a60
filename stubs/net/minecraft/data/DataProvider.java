// Stand-in for Minecraft 1.18.2's DataProvider (not the game): one data generator task.
package net.minecraft.data;

import java.io.IOException;

public interface DataProvider {
    void run() throws IOException;
}
