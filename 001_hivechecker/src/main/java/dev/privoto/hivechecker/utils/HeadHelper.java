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
 */
public class HeadHelper {

    private static final Random RANDOM = new Random();
    private static final String DEFAULT_HEAD = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTlhYzE2ZjI5NmI0NjFkMDVlYTA3ODVkNDc3MDMzZTUyNzM1OGI0ZjMwYzI2NmFhMDJmMDIwMTU3ZmZjYTczNiJ9fX0=";

    private static Method metaSetProfileMethod;
    private static Field metaProfileField;

    private HeadHelper() {}

    public static String getRandomHeadBase64(Random random) {
        // Get heads from config on every call, they are not cached.
        List<String> heads = HiveChecker.getInstance().getConfig().getStringList("GUI Heads");
        // There are no heads! Use the default head and tell the heads are missing.
        if (heads.size() <= 0) {
            // Also reached when the "GUI Heads" key is absent, since an empty list is returned
            // then.
            Common.tellConsole("&cYOU DON'T HAVE ANY HEADS IN YOUR CONFIG! Using default head...");
            return DEFAULT_HEAD;
        }

        List<String> headsToUse = new ArrayList<>();
        for (String head : heads) {
            // If the base64 is at the first index of the split, it will be added incorrectly.
            String[] headSplit = head.split(":");
            // Not enough arguments; add the 0 index value.
            if (headSplit.length < 2) {
                headsToUse.add(headSplit[0]);
                continue;
            }

            // Attempt to parse the first value as the amount; if it isn't a number, the second value is added once.
            int amount;
            try {
                // A weight of 2 adds the texture twice, doubling its chance; zero or negative adds
                // nothing.
                amount = Integer.parseInt(headSplit[0]);
            } catch (NumberFormatException exception) {
                headsToUse.add(headSplit[1]);
                continue;
            }
            // If every entry has a weight of zero or less, the list stays empty and nextInt below
            // throws.
            for (int i = 0; i < amount; i++)
                headsToUse.add(headSplit[1]);
        }
        // A null random falls back to the shared instance so callers can pass their own seeded
        // one.
        return headsToUse.get(((random == null ? RANDOM : random)).nextInt(headsToUse.size()));
    }

    public static ItemStack createHead(String name, String base64) {
        ItemStack itemStack = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta itemMeta = itemStack.getItemMeta();
        // Blank names are replaced with a single space.
        itemMeta.setDisplayName(
                name.trim().isEmpty() ? " " : name);
        // The cast assumes a PLAYER_HEAD item always carries SkullMeta.
        mutateItemMeta((SkullMeta) itemMeta, base64);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    private static void mutateItemMeta(SkullMeta meta, String b64) {
        try {
            // The reflected method is cached after the first lookup and reused for every later
            // meta of the same class.
            if (metaSetProfileMethod == null) {
                metaSetProfileMethod = meta.getClass().getDeclaredMethod("setProfile",
                        GameProfile.class);
                metaSetProfileMethod.setAccessible(true);
            }

            // Invoke the method on the meta
            metaSetProfileMethod.invoke(meta, makeProfile(b64));

            // if the setProfile method can't be used,
            // we set the profile field directly.
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            try {
                if (metaProfileField == null) {
                    metaProfileField = meta.getClass().getDeclaredField("profile");
                    metaProfileField.setAccessible(true);
                }
                metaProfileField.set(meta, makeProfile(b64));

            } catch (NoSuchFieldException | IllegalAccessException ex2) {
                // If both routes fail, the head keeps its default texture and only a stack trace
                // is printed.
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Builds a game profile carrying the given texture.
     */
    private static GameProfile makeProfile(String b64) {
        // uuid derived from the last 20 and last 10 characters of the b64 string
        UUID id = new UUID(b64.substring(b64.length() - 20).hashCode(), b64.substring(b64.length() - 10).hashCode());
        GameProfile profile = new GameProfile(id, "aaaaa");
        profile.getProperties().put("textures", new Property("textures", b64));
        return profile;
    }

}
