/*
 * Tests when a hive click answers with the chat message instead of the GUI. It covers the
 * configured sneaking and click-type rules; the hand, block, held-item, world and permission
 * filters; and the placeholder and prefix formatting.
 */
package dev.privoto.hivechecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HiveListenerTest extends HostTest {

    private static final Action RIGHT = Action.RIGHT_CLICK_BLOCK;
    private static final EquipmentSlot HAND = EquipmentSlot.HAND;

    private final Block hive = hive(3, 2);

    @BeforeEach
    void useChat() {
        // Each test starts with the GUI off, so an accepted click shows up as a chat message.
        config.set("Use GUI", false);
    }

    /**
     * Clears earlier messages, fires one interact event and reports whether the player was told
     * anything.
     */
    private boolean answers(Player who, Action action, ItemStack item, Block block, EquipmentSlot hand) {
        who.getReceivedMessages().clear();
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(who, action, item, block, hand));
        return !who.getReceivedMessages().isEmpty();
    }

    @Test
    void clickingAHiveTellsItsBeesAndHoney() {
        config.set("Language.Prefix", "&6HC ");
        config.set("Language.Check Message", "%bees% bees, &e%honey% honey");
        click(hive);
        // Colour codes in both the prefix and the message are translated, and %bees% and %honey%
        // are filled from the hive.
        assertEquals(Collections.singletonList("\u00A76HC 3 bees, \u00A7e2 honey"), player.getReceivedMessages());
    }

    @Test
    void theOpenMethodSetsSneakingAndTheClickType() {
        player.setSneaking(false);
        // Sneaking is required by default, so a standing right-click gets nothing.
        assertFalse(answers(player, RIGHT, null, hive, HAND));
        config.set("GUI Open Method.Sneaking", false);
        // With Sneaking set to false, a standing click answers and a sneaking one does not.
        assertTrue(answers(player, RIGHT, null, hive, HAND));
        player.setSneaking(true);
        assertFalse(answers(player, RIGHT, null, hive, HAND));

        config.set("GUI Open Method.Sneaking", true);
        assertFalse(answers(player, Action.LEFT_CLICK_BLOCK, null, hive, HAND));
        // Click type "left" makes left-clicks answer and right-clicks ignored.
        config.set("GUI Open Method.Click Type", "left");
        assertTrue(answers(player, Action.LEFT_CLICK_BLOCK, null, hive, HAND));
        assertFalse(answers(player, RIGHT, null, hive, HAND));
    }

    @Test
    void otherHandsBlocksItemsWorldsAndPlayersGetNothing() {
        // The off hand, no hand, no block, a non-hive block and a held item each get no answer.
        assertFalse(answers(player, RIGHT, null, hive, EquipmentSlot.OFF_HAND));
        assertFalse(answers(player, RIGHT, null, hive, null));
        assertFalse(answers(player, RIGHT, null, null, HAND));
        assertFalse(answers(player, RIGHT, null, new Block(hive.getLocation(), Material.AIR), HAND));
        assertFalse(answers(player, RIGHT, new ItemStack(Material.PLAYER_HEAD), hive, HAND));

        // World names match regardless of case, so "WORLD" disables the world named "world".
        config.set("Disabled Worlds", Collections.singletonList("WORLD"));
        assertFalse(answers(player, RIGHT, null, hive, HAND));
        config.set("Disabled Worlds", Collections.emptyList());

        // With permissions on, the default player is refused. A player granted hivechecker.use is
        // answered; it must sneak because the default open method needs sneaking.
        config.set("Use Permissions", true);
        assertFalse(answers(player, RIGHT, null, hive, HAND));
        Player allowed = new Player("hivechecker.use");
        allowed.setSneaking(true);
        assertTrue(answers(allowed, RIGHT, null, hive, HAND));
    }
}
