package dev.privoto.hivechecker.utils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import dev.privoto.hivechecker.HiveChecker;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * This class is used to assist in provide an easier way to use custom heads in the GUI.
 * Builds textured player-head items, picking heads from the config list and setting the profile
 * through reflection.
 */
public class HeadHelper {

    // The random we use when none is specified
    private static final Random RANDOM = new Random();

    private static final String DEFAULT_HEAD = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTlhYzE2ZjI5NmI0NjFkMDVlYTA3ODVkNDc3MDMzZTUyNzM1OGI0ZjMwYzI2NmFhMDJmMDIwMTU3ZmZjYTczNiJ9fX0=";
    /**
     * The missing-heads warning is printed once per server run, not on every call.
     */
    private static boolean warned = false;

    /**
     * Cached after the first successful lookup and reused for every later head.
     */
    private static Method metaSetProfileMethod;
    private static Field metaProfileField;

    private HeadHelper() {}

    /**
     * Obtains a random base64 texture value from the head list in config.
     * Entries may be prefixed with an amount ("amount:base64") to weight them.
     *
     * @param random the random to use, or null to use the default one
     * @return String - Base 64 texture value
     */
    public static String getRandomHeadBase64(Random random) {
        // Create our sections that we get heads from
        // Get heads from config on every call, they are not cached.
        List<String> heads = HiveChecker.getInstance().getConfig().getStringList("GUI Heads");

        // Just return the default base64 value
        if (heads.size() <= 0) {
            // An empty config list falls back to the built-in head texture.
            // Also reached when the "GUI Heads" key is absent, since an empty list is returned
            // then.
            if (!warned) {
                warned = true;
                Common.tellConsole("&cYOU DON'T HAVE ANY HEADS IN YOUR CONFIG! Using default head...");
            }

            return DEFAULT_HEAD;
        }

        // The list we use to randomize bee heads
        List<String> headsToUse = new ArrayList<>();

        // Build a weighted list of heads from the config entries
        heads.forEach(head -> {
            // Split so we can manipulate our head
            String[] headSplit = head.split(":");

            // An entry with no colon is added once as it stands. Only the first two parts of a
            // split are used, so any text after a second colon is ignored.
            if (headSplit.length < 2) { // No amount so we just add it
                headsToUse.add(headSplit[0]);
                return;
            }

            // First index is amount, second index is our base64 string
            // So if we have a value of 5:eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTlhYzE2ZjI5NmI0NjFkMDVlYTA3ODVkNDc3MDMzZTUyNzM1OGI0ZjMwYzI2NmFhMDJmMDIwMTU3ZmZjYTczNiJ9fX0=
            // We will be adding that base64 value 5 times to our list to be randomly via RNG selected

            int amount = 0;

            // A zero or negative amount adds nothing, so such entries are never picked.
            try {
                // Try to convert our string into an int!
                // A weight of 2 adds the texture twice, doubling its chance; zero or negative adds
                // nothing.
                amount = Integer.parseInt(headSplit[0]);

                // Loop over the amount we parsed and just add it in!
                for (int i = 0; i < amount; i++) {
                    headsToUse.add(headSplit[1]);
                }
            } catch (NumberFormatException ex) {
                // The first part is not a number, so we just add the head once
                headsToUse.add(headSplit[1]);
            }
        });

        // All entries had an amount of zero or less, so fall back to the default head
        if (headsToUse.isEmpty()) {
            // This is reached when every entry had an amount of zero or less.
            return DEFAULT_HEAD;
        }

        // Just return some random base64 value from ones we made custom from the config file!
        // A null random falls back to the shared instance so callers can pass their own seeded
        // one.
        return headsToUse.get((random != null ? random : RANDOM).nextInt(headsToUse.size()));
    }

    /**
     * Creates a player head with the given display name and texture
     *
     * @param name the display name for the head
     * @param base64 the base64 texture value
     * @return the itemstack of the player head specific to the server's gui
     */
    public static ItemStack createHead(String name, String base64) {
        // Create our new player skull item
        ItemStack itemStack = new ItemStack(Material.PLAYER_HEAD);

        // Get the item meta
        ItemMeta itemMeta = itemStack.getItemMeta();

        // Set our custom item display name
        // Blank names are replaced with a single space.
        itemMeta.setDisplayName(name.trim().isEmpty() ? " " : name);

        // Set our nbt
        // The cast assumes a PLAYER_HEAD item always carries SkullMeta.
        mutateItemMeta((SkullMeta) itemMeta, base64);

        // Save our itemmeta
        itemStack.setItemMeta(itemMeta);

        // Return our final head item
        return itemStack;
    }

    /**
     * setProfile is tried first. If reflection fails, the private profile field is set directly,
     * and if that also fails the head is left without a texture.
     */
    private static void mutateItemMeta(SkullMeta meta, String b64) {
        try {
            // The reflected method is cached after the first lookup and reused for every later
            // meta of the same class.
            if (metaSetProfileMethod == null) {
                metaSetProfileMethod = meta.getClass().getDeclaredMethod("setProfile", GameProfile.class);
                metaSetProfileMethod.setAccessible(true);
            }

            // Invoke the method on the meta
            metaSetProfileMethod.invoke(meta, makeProfile(b64));
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            // If the setProfile method can't be used,
            // we set the profile field directly.
            try {
                if (metaProfileField == null) {
                    metaProfileField = meta.getClass().getDeclaredField("profile");
                    metaProfileField.setAccessible(true);
                }

                metaProfileField.set(meta, makeProfile(b64));
            } catch (NoSuchFieldException | IllegalAccessException e2) {
                // If both routes fail, the head keeps its default texture and only a stack trace
                // is printed.
                e2.printStackTrace();
            }
        }
    }

    /**
     * Builds a game profile carrying the given texture.
     * The UUID comes from the last 20 and last 10 characters, so the same texture always gives the
     * same id. Strings shorter than 20 characters throw StringIndexOutOfBoundsException.
     */
    private static GameProfile makeProfile(String b64) {
        // UUID derived from the b64 string
        // uuid derived from the last 20 and last 10 characters of the b64 string
        UUID id = new UUID(
                b64.substring(b64.length() - 20).hashCode(),
                b64.substring(b64.length() - 10).hashCode()
        );

        // Create the GameProfile
        GameProfile profile = new GameProfile(id, "aaaaa");

        // Set our texture
        profile.getProperties().put("textures", new Property("textures", b64));

        // Return our built GameProfile
        return profile;
    }

}
