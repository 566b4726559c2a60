// Stand-in for Minecraft 1.18.2's OptionsList (not the game): a scrolling list with one option widget per row; draws nothing.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Option;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

/**
 * Only each row's widget is drawn here, with no background or scroll bar as the game's list
 * paints, and the height argument is ignored.
 */
public class OptionsList extends AbstractContainerEventHandler implements Widget {
    private final Minecraft minecraft;
    private final int width, y0, y1, itemHeight;
    private final List<Entry> entries = new ArrayList<>();
    private int scroll;

    public OptionsList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.minecraft = minecraft;
        this.width = width;
        this.y0 = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
    }

    public int m_94471_(Option option) {
        entries.add(new Entry(option.m_7496_(minecraft.f_91066_, width / 2 - 155, 0, 310)));
        layout();
        return entries.size() - 1;
    }

    private void layout() {
        int y = y0 + 4 - scroll;
        for (Entry entry : entries) {
            entry.widget.f_93621_ = y;
            y += itemHeight;
        }
    }

    @Override public List<Entry> m_6702_() { return entries; }
    @Override public boolean m_5953_(double x, double y) { return y >= y0 && y <= y1 && x >= 0 && x <= width; }

    @Override public boolean m_6050_(double x, double y, double delta) {
        scroll = Math.max(0, Math.min(Math.max(0, entries.size() * itemHeight + 8 - (y1 - y0)), scroll - (int) (delta * itemHeight / 2)));
        layout();
        return true;
    }

    @Override public void m_6305_(PoseStack poses, int mouseX, int mouseY, float partialTick) {
        for (Entry entry : entries) entry.widget.render(poses, mouseX, mouseY, partialTick);
    }


    public static class Entry extends AbstractContainerEventHandler {
        final AbstractWidget widget;

        Entry(AbstractWidget widget) { this.widget = widget; }

        @Override public List<AbstractWidget> m_6702_() { return List.of(widget); }
        @Override public boolean m_5953_(double x, double y) { return widget.isMouseOver(x, y); }
    }
}
