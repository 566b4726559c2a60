// Stand-in for Forge 40's ClientRegistry (not Forge): key bindings join the client's options.
package net.minecraftforge.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public class ClientRegistry {
    public static void registerKeyBinding(KeyMapping key) { Minecraft.getInstance().f_91066_.keyMappings.add(key); }
}
