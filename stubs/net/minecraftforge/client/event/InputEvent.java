// Stand-in for Forge 40's InputEvent (not Forge): mouse input on the client, fired by the host.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    @Cancelable
    public static class MouseScrollEvent extends InputEvent {
        /**
         * Only the scroll amount is held here; Forge's event also gives mouse position and button
         * states.
         */
        private final double scrollDelta;

        public MouseScrollEvent(double scrollDelta) { this.scrollDelta = scrollDelta; }

        public double getScrollDelta() { return scrollDelta; }
    }
}
