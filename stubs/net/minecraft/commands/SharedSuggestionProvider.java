// Stand-in for Minecraft 1.18.2's SharedSuggestionProvider (not the game): only what RSMC calls.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);

    static CompletableFuture<Suggestions> m_82970_(Iterable<String> options, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        // Matches only at the start of an option, while Minecraft also matches right after each
        // underscore in it.
        for (String option : options) if (option.toLowerCase().startsWith(typed)) builder.suggest(option);
        return builder.buildFuture();
    }
}
