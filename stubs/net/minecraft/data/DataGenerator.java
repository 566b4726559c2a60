// Stand-in for Minecraft 1.18.2's DataGenerator (not the game): holds providers and runs them.
package net.minecraft.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final List<DataProvider> providers = new ArrayList<>();

    public void addProvider(DataProvider provider) { providers.add(provider); }

    public void run() throws IOException { for (DataProvider provider : providers) provider.run(); }
}
