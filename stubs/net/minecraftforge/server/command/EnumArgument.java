// Stand-in for Forge 40's EnumArgument (not Forge): an argument naming one constant of an enum.
package net.minecraftforge.server.command;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

public class EnumArgument<T extends Enum<T>> implements ArgumentType<T> {
    private final Class<T> enumClass;

    private EnumArgument(Class<T> enumClass) { this.enumClass = enumClass; }

    public static <R extends Enum<R>> EnumArgument<R> enumArgument(Class<R> enumClass) { return new EnumArgument<>(enumClass); }

    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readUnquotedString();
        for (T constant : enumClass.getEnumConstants()) if (constant.name().equals(name)) return constant;
        reader.setCursor(start);
        throw CommandSyntaxException.at(reader, "Invalid enum value '" + name + "', expected one of: " + Arrays.toString(enumClass.getEnumConstants()));
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // This matches only a case-sensitive prefix of each constant's name, while Forge's
        // EnumArgument goes through SharedSuggestionProvider.suggest, which ignores case.
        for (T constant : enumClass.getEnumConstants()) if (constant.name().startsWith(builder.getRemaining())) builder.suggest(constant.name());
        return builder.buildFuture();
    }
}
