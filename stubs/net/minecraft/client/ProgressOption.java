// Stand-in for Minecraft 1.18.2's ProgressOption (not the game): a slider whose click position sets a value in its range (RSMC passes an int range).
package net.minecraft.client;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ProgressOption extends Option {
    private final double minValue, maxValue;
    private final float steps;
    private final Function<Options, Double> getter;
    private final BiConsumer<Options, Double> setter;
    private final BiFunction<Options, ProgressOption, Component> toString;

    public ProgressOption(String key, int minValue, int maxValue, float steps, Function<Options, Double> getter,
                          BiConsumer<Options, Double> setter, BiFunction<Options, ProgressOption, Component> toString) {
        super(key);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.steps = steps;
        this.getter = getter;
        this.setter = setter;
        this.toString = toString;
    }

    public double m_92221_(Options options) { return getter.apply(options); }

    @Override public AbstractWidget m_7496_(Options options, int x, int y, int width) {
        ProgressOption option = this;
        return new AbstractWidget(x, y, width, 20, toString.apply(options, this)) {
            @Override public void onClick(double mouseX, double mouseY) {
                double value = minValue + (maxValue - minValue) * Math.max(0, Math.min(1, (mouseX - f_93620_ - 4) / (f_93618_ - 8)));
                // The rounded value is not clamped back into the range in this stub, unlike the
                // game's option. For example, with minValue 0, maxValue 10 and steps 4, a click at
                // the far right gives 10, then round(2.5) * 4 = 12.
                if (steps > 0) value = Math.round(value / steps) * steps;
                setter.accept(options, value);
                m_93666_(toString.apply(options, option));
            }
        };
    }
}
