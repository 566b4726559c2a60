// Stand-in for Brigadier's Suggestions (not the library): completions for the text from a start position.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final int start;
    private final List<String> list;

    public Suggestions(int start, List<String> list) { this.start = start; this.list = list; }

    public int getStart() { return start; }
    public List<String> getList() { return list; }
}
