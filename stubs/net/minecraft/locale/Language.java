// Stand-in for Minecraft 1.18.2's Language (not the game): translations read from assets/<ns>/lang/en_us.json
// on the class path (namespaces in NAMESPACES; the host may add more with load()). Missing keys stay as they are.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Language {
    private static final String[] NAMESPACES = {"minecraft", "rsmc"};
    // The game's own strings that RSMC's command replies use (the game ships them in its language file)
    private static final String[][] HOST = {{"commands.give.success.single", "Gave %s %s to %s"}, {"commands.give.failed.toomanyitems", "Can't give more than %s of %s"}};
    private static Language instance;
    private final Map<String, String> map = new ConcurrentHashMap<>();

    public static synchronized Language m_128107_() {
        if (instance == null) {
            instance = new Language();
            for (String[] e : HOST) instance.map.put(e[0], e[1]);
            for (String ns : NAMESPACES) {
                InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json");
                if (in != null) instance.load(in);
            }
        }
        return instance;
    }

    public void load(InputStream in) {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            new Gson().fromJson(r, JsonObject.class).entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
        } catch (Exception e) {
            throw new IllegalStateException("Can't read language file", e);
        }
    }

    public String getOrDefault(String key) { return map.getOrDefault(key, key); }
    public boolean has(String key) { return map.containsKey(key); }
    public FormattedCharSequence m_5536_(FormattedText text) { String s = text.getString(); return () -> s; }
}
