// Stand-in for Brigadier's Message (not the library): a text that a command error or reply carries.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
