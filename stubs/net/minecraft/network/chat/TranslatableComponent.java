// Stand-in for Minecraft 1.18.2's TranslatableComponent (not the game): only what RSMC calls.
// Its text is the key's translation from Language (or the key), with %s / %1$s replaced by the args.
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;

public class TranslatableComponent extends BaseComponent {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) { this.key = key; this.args = args; }

    public String m_131328_() { return key; }
    public String getKey() { return m_131328_(); }
    public Object[] getArgs() { return args; }

    public String getContents() {
        String format = Language.m_128107_().getOrDefault(key);
        Matcher m = ARG.matcher(format);
        StringBuilder b = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String r;
            if (m.group(2).equals("%")) r = "%";
            else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object a = i >= 0 && i < args.length ? args[i] : "";
                r = a instanceof Component c ? c.getString() : String.valueOf(a);
            }
            m.appendReplacement(b, Matcher.quoteReplacement(r));
        }
        return m.appendTail(b).toString();
    }

    public TranslatableComponent plainCopy() { return new TranslatableComponent(key, args); }
}
