// Stand-in for Brigadier's CommandDispatcher (not the library): holds the command tree, parses and runs command lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public ParseResults<S> parse(String command, S source) {
        return parseNodes(root, new StringReader(command), new CommandContext<>(source));
    }

    private List<CommandNode<S>> candidates(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        CommandNode<S> literal = node.getChild(space < 0 ? rest : rest.substring(0, space));
        List<CommandNode<S>> out = new ArrayList<>();
        if (literal != null && literal.isLiteral()) out.add(literal);
        else for (CommandNode<S> child : node.getChildren()) if (!child.isLiteral()) out.add(child);
        return out;
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader reader, CommandContext<S> context) {
        List<CommandSyntaxException> errors = new ArrayList<>();
        ParseResults<S> best = null;
        for (CommandNode<S> child : candidates(node, reader)) {
            if (!child.canUse(context.getSource())) continue;
            StringReader r = new StringReader(reader);
            CommandContext<S> c = context.copy();
            try {
                Object value = child.parse(r);
                if (r.canRead() && r.peek() != ' ')
                    throw CommandSyntaxException.at(r, "Expected whitespace to end one argument, but found trailing data");
                c.withNode(child, value);
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            ParseResults<S> result;
            if (r.canRead(2)) {
                r.skip();
                result = parseNodes(child, r, c);
            } else {
                result = new ParseResults<>(c, r, List.of());
            }
            if (best == null || better(result, best)) best = result;
        }
        return best != null ? best : new ParseResults<>(context, reader, errors);
    }

    private boolean better(ParseResults<S> a, ParseResults<S> b) {
        if (a.getReader().canRead() != b.getReader().canRead()) return !a.getReader().canRead();
        return a.getExceptions().isEmpty() && !b.getExceptions().isEmpty();
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        CommandContext<S> context = parse.getContext();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) throw parse.getExceptions().get(0);
            throw CommandSyntaxException.at(reader, context.getNodes().isEmpty()
                ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command");
        }
        if (context.getCommand() == null)
            throw CommandSyntaxException.at(reader, "Unknown or incomplete command, see below for error");
        // Only the last parsed node's command is run here; this stub follows no redirects or
        // forks, which Brigadier's dispatcher does.
        return context.getCommand().run(context);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        // Only the token after the last space is completed in this stub, while Brigadier parses
        // the input up to the cursor, so quoted or multi-word arguments complete differently.
        int start = input.lastIndexOf(' ') + 1;
        CommandNode<S> node = root;
        CommandContext<S> context = new CommandContext<>(source);
        if (start > 0) {
            ParseResults<S> parse = parse(input.substring(0, start - 1), source);
            context = parse.getContext();
            if (parse.getReader().canRead() || context.getNodes().isEmpty()) return new SuggestionsBuilder(input, start).buildFuture();
            node = context.getNodes().get(context.getNodes().size() - 1);
        }
        TreeSet<String> all = new TreeSet<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            try {
                // Each child's suggestions are merged as plain strings into one sorted set here,
                // so the ranges and tooltips that Brigadier keeps are lost.
                all.addAll(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
            } catch (CommandSyntaxException ignored) {
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(start, new ArrayList<>(all)));
    }
}
