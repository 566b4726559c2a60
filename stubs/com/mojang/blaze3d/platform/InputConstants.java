// Stand-in for Blaze3D's InputConstants (not the game): key codes and the set of keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final int MOUSE_BUTTON_RIGHT = 1, MOUSE_BUTTON_MIDDLE = 2;
    static final Set<Integer> DOWN = new HashSet<>();

    public static boolean isKeyDown(long window, int key) { return DOWN.contains(key); }

    public static final class Key {
        private final int value;

        public Key(int value) { this.value = value; }
        @Override public boolean equals(Object o) { return o instanceof Key k && k.value == value; }
        @Override public int hashCode() { return value; }

        public void setDown(boolean down) { if (down) DOWN.add(value); else DOWN.remove(value); }
    }
}
