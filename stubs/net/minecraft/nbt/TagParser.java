// Stand-in for Minecraft 1.18.2's TagParser (not the game): only what RSMC calls. Reads text tags ({a:1b,"b":[1,2]}, JSON too).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class TagParser {
    private final String s;
    private int i;

    private TagParser(String s) { this.s = s; }

    public static CompoundTag m_129359_(String text) {
        TagParser p = new TagParser(text);
        Tag t = p.value();
        p.ws();
        // Bad input throws IllegalArgumentException here, where the game's parser throws
        // CommandSyntaxException.
        if (!(t instanceof CompoundTag c) || p.i < p.s.length()) throw new IllegalArgumentException("Invalid tag: " + text);
        return c;
    }

    public static CompoundTag parseTag(String text) { return m_129359_(text); }

    private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
    private char peek() { ws(); if (i >= s.length()) throw new IllegalArgumentException("Unexpected end of tag: " + s); return s.charAt(i); }
    private void expect(char c) { if (peek() != c) throw new IllegalArgumentException("Expected '" + c + "' at " + i + ": " + s); i++; }

    private String word() {
        char c = peek();
        if (c == '"' || c == '\'') {
            StringBuilder b = new StringBuilder();
            for (i++; s.charAt(i) != c; i++) b.append(s.charAt(i) == '\\' ? s.charAt(++i) : s.charAt(i));
            i++;
            return b.toString();
        }
        int st = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "._+-".indexOf(s.charAt(i)) >= 0)) i++;
        if (st == i) throw new IllegalArgumentException("Expected value at " + i + ": " + s);
        return s.substring(st, i);
    }

    private Tag value() {
        char c = peek();
        if (c == '{') {
            i++;
            CompoundTag t = new CompoundTag();
            if (peek() != '}') do { String k = word(); expect(':'); t.put(k, value()); } while (comma());
            expect('}');
            return t;
        }
        if (c == '[') {
            i++;
            if (s.startsWith("B;", i) || s.startsWith("I;", i) || s.startsWith("L;", i)) {
                char k = s.charAt(i);
                i += 2;
                List<Number> l = new ArrayList<>();
                // Elements of any number type are narrowed here, so [B;300] gives the byte 44; the
                // game rejects an array element whose type differs from the array's, such as an
                // int in a byte array.
                if (peek() != ']') do l.add(((NumericTag) scalar(word())).getAsNumber()); while (comma());
                expect(']');
                if (k == 'B') { byte[] a = new byte[l.size()]; for (int j = 0; j < a.length; j++) a[j] = l.get(j).byteValue(); return new ByteArrayTag(a); }
                if (k == 'I') return new IntArrayTag(l.stream().mapToInt(Number::intValue).toArray());
                return new LongArrayTag(l.stream().mapToLong(Number::longValue).toArray());
            }
            ListTag t = new ListTag();
            if (peek() != ']') do t.add(value()); while (comma());
            expect(']');
            return t;
        }
        boolean quoted = c == '"' || c == '\'';
        String w = word();
        return quoted ? StringTag.valueOf(w) : scalar(w);
    }

    private boolean comma() { if (peek() == ',') { i++; return true; } return false; }

    private static Tag scalar(String w) {
        try {
            // Suffixed words go through Java's number parsers here, so NaNf, Infinityd or 1ff
            // become numbers, and 1e5 becomes a double; the game matches strict digit patterns
            // first and keeps such words as strings.
            char last = Character.toLowerCase(w.charAt(w.length() - 1));
            String n = w.substring(0, w.length() - 1);
            switch (last) {
                case 'b': return ByteTag.valueOf(Byte.parseByte(n));
                case 's': return ShortTag.valueOf(Short.parseShort(n));
                case 'l': return LongTag.valueOf(Long.parseLong(n));
                case 'f': return FloatTag.valueOf(Float.parseFloat(n));
                case 'd': return DoubleTag.valueOf(Double.parseDouble(n));
            }
            if (w.matches("[-+]?\\d+")) return IntTag.valueOf(Integer.parseInt(w));
            if (w.matches("[-+]?(\\d+\\.\\d*|\\.\\d+|\\d+)([eE][-+]?\\d+)?")) return DoubleTag.valueOf(Double.parseDouble(w));
        } catch (NumberFormatException ignored) {}
        if (w.equals("true") || w.equals("false")) return ByteTag.valueOf((byte) (w.equals("true") ? 1 : 0));
        return StringTag.valueOf(w);
    }
}
