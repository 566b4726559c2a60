// Stand-in for Brigadier's ParseResults (not the library): how far a command line parsed, and the errors where it stopped.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    /**
     * Brigadier holds these in a map keyed by node.
     */
    private final List<CommandSyntaxException> exceptions;

    public ParseResults(CommandContext<S> context, StringReader reader, List<CommandSyntaxException> exceptions) {
        this.context = context;
        this.reader = reader;
        this.exceptions = exceptions;
    }

    public CommandContext<S> getContext() { return context; }
    public StringReader getReader() { return reader; }
    public List<CommandSyntaxException> getExceptions() { return exceptions; }
}
