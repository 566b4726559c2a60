// Stand-in for Brigadier's CommandContext (not the library): the source, parsed arguments and nodes of one command line.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private final List<CommandNode<S>> nodes = new ArrayList<>();
    private Command<S> command;

    public CommandContext(S source) { this.source = source; }

    public CommandContext<S> copy() {
        CommandContext<S> c = new CommandContext<>(source);
        c.arguments.putAll(arguments);
        c.nodes.addAll(nodes);
        c.command = command;
        return c;
    }

    public void withNode(CommandNode<S> node, Object value) {
        nodes.add(node);
        if (!node.isLiteral()) arguments.put(node.getName(), value);
        command = node.getCommand();
    }

    public S getSource() { return source; }
    public Command<S> getCommand() { return command; }
    public List<CommandNode<S>> getNodes() { return nodes; }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // Primitive classes skip the type check in this stub, whereas Brigadier checks them
        // against their wrapper types.
        if (!clazz.isPrimitive() && !clazz.isInstance(value))
            throw new IllegalArgumentException("Argument '" + name + "' is " + value.getClass() + ", not " + clazz);
        return (V) value;
    }
}
