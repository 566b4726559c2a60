// Stand-in for Minecraft 1.18.2's CycleOption (not the game): a button that steps through values and stores the new one.
package net.minecraft.client;

import java.util.List;
import java.util.function.Function;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;

public class CycleOption<T> extends Option {
    private final List<T> values;
    private final Function<T, Component> names;
    private final Function<Options, T> getter;
    private final OptionSetter<T> setter;

    private CycleOption(String key, List<T> values, Function<T, Component> names, Function<Options, T> getter, OptionSetter<T> setter) {
        super(key);
        this.values = values;
        this.names = names;
        this.getter = getter;
        this.setter = setter;
    }

    public static CycleOption<Boolean> m_167743_(String key, Function<Options, Boolean> getter, OptionSetter<Boolean> setter) {
        // The labels here are the literal words ON and OFF; the game shows its translated on and
        // off texts.
        return new CycleOption<>(key, List.of(true, false), on -> new TextComponent(on ? "ON" : "OFF"), getter, setter);
    }

    public static <T> CycleOption<T> m_167737_(String key, List<T> values, Function<T, Component> names, Function<Options, T> getter, OptionSetter<T> setter) {
        return new CycleOption<>(key, values, names, getter, setter);
    }

    private Component message(T value) { return new TextComponent(getCaption().getString() + ": " + names.apply(value).getString()); }

    @Override public AbstractWidget m_7496_(Options options, int x, int y, int width) {
        // A press always steps forward from the getter's value; the game's cycle button steps
        // backward when shift is held.
        return new Button(x, y, width, 20, message(getter.apply(options)), button -> {
            T next = values.get((values.indexOf(getter.apply(options)) + 1) % values.size());
            setter.accept(options, this, next);
            button.m_93666_(message(next));
        });
    }

    @FunctionalInterface
    public interface OptionSetter<T> {
        void accept(Options options, Option option, T value);
    }
}
