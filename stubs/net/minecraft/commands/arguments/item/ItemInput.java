// Stand-in for Minecraft 1.18.2's ItemInput (not the game): an item parsed from a command, made into stacks.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemInput {
    private final Item item;

    public ItemInput(Item item) { this.item = item; }

    public ItemStack m_120980_(int count, boolean checkSize) throws CommandSyntaxException {
        // Unlike the game, no NBT tag is put on the stack.
        ItemStack stack = new ItemStack(item, count);
        if (checkSize && count > stack.m_41741_())
            throw new CommandSyntaxException(() -> "Can't give more than " + stack.m_41741_() + " of " + stack.m_41611_().getString());
        return stack;
    }
}
