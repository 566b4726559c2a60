// Stand-in for Forge 40's ScreenEvent (not Forge): posted when a screen is set up and drawn.
package net.minecraftforge.client.event;

import java.util.function.Consumer;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public static class InitScreenEvent extends ScreenEvent {
        private final Consumer<GuiEventListener> add;

        public InitScreenEvent(Screen screen, Consumer<GuiEventListener> add) { super(screen); this.add = add; }

        public void addListener(GuiEventListener listener) { add.accept(listener); }

        public static class Post extends InitScreenEvent {
            public Post(Screen screen, Consumer<GuiEventListener> add) { super(screen, add); }
        }
    }

    public static class DrawScreenEvent extends ScreenEvent {
        public DrawScreenEvent(Screen screen) { super(screen); }

        /**
         * This stub is neither cancellable nor carries a pose stack, mouse position or partial
         * tick, unlike Forge's Pre.
         */
        public static class Pre extends DrawScreenEvent {
            public Pre(Screen screen) { super(screen); }
        }
    }
}
