// Stand-in for Minecraft 1.18.2's KeyMapping (not the game): a named key that is down while its key is held and counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        key = new InputConstants.Key(keyCode);
        ALL.add(this);
    }

    public InputConstants.Key getKey() { return key; }
    public boolean m_90857_() { return isDown; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    // Presses or releases a key: every mapping bound to it follows.
    public static void set(InputConstants.Key key, boolean down) {
        key.setDown(down);
        for (KeyMapping mapping : ALL) if (mapping.key.equals(key)) {
            mapping.isDown = down;
            if (down) mapping.clickCount++;
        }
    }
}
