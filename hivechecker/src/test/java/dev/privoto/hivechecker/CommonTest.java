/*
 * Tests the Common helpers: language lookups with and without the configured prefix, the prefix
 * chosen per sender, colour translation when telling players or the console, and
 * nanosecond-to-millisecond formatting.
 */
package dev.privoto.hivechecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.privoto.hivechecker.utils.Common;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class CommonTest extends HostTest {

    @Test
    void languageLinesComeWithOrWithoutThePrefix() {
        config.set("Language.Prefix", "[P] ");
        config.set("Language.Hello", "Hi");
        config.set("Language.Help", Arrays.asList("a", "b"));

        assertEquals("Hi", Common.getLanguage("Hello", false));
        assertEquals("[P] Hi", Common.getLanguage("Hello", true));
        assertEquals(Arrays.asList("a", "b"), Common.getLanguageList("Help", false));
        assertEquals(Arrays.asList("[P] a", "[P] b"), Common.getLanguageList("Help", true));
        // A player gets the configured prefix, but the console sender gets an empty one.
        assertEquals("[P] ", Common.getLanguagePrefix(player));
        assertEquals("", Common.getLanguagePrefix(Bukkit.getConsoleSender()));
    }

    @Test
    void tellColoursPlayersMessagesAndSendsTheRestToTheConsole() {
        Common.tell(player, "&aHi");
        assertEquals(Collections.singletonList("\u00A7aHi"), player.getReceivedMessages());
        Common.tell(Bukkit.getConsoleSender(), "&aHi");
        // Console output carries the bracketed plugin name before the coloured text.
        assertTrue(console().contains("[HiveChecker] \u00A7aHi"));
        // 1,234,567 ns is 1.234567 ms, shown to two decimals as 1.23.
        assertEquals("1.23", Common.nanosToMillis(1234567));
    }
}
