/*
 * Tests weighted head selection from the GUI Heads config list and the fallback to the built-in
 * texture.
 */
package dev.privoto.hivechecker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.privoto.hivechecker.utils.HeadHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class HeadHelperTest extends HostTest {

    @Test
    void eachTextureIsDrawnAsOftenAsItsWeight() {
        // The weighted list becomes AAA, AAA, BBB, CCC. The weight 2 doubles AAA, while an
        // unprefixed entry and a non-numeric prefix each add once. Weights 0 and -1 add nothing.
        config.set("GUI Heads", Arrays.asList("2:AAA", "BBB", "x:CCC", "0:DDD", "-1:EEE"));
        // Draws the weighted list in order, then starts over
        Random inOrder = new Random() {
            private int next;

            @Override
            public int nextInt(int bound) {
                // Returns 0, 1, 2, 3, 4 modulo the bound, so with four entries the fifth draw
                // wraps back to index 0.
                return next++ % bound;
            }
        };
        List<String> drawn = new ArrayList<>();
        for (int i = 0; i < 5; i++) drawn.add(HeadHelper.getRandomHeadBase64(inOrder));
        assertEquals(Arrays.asList("AAA", "AAA", "BBB", "CCC", "AAA"), drawn);
    }

    @Test
    void withoutUsableHeadsTheDefaultHeadIsUsed() {
        config.set("GUI Heads", Arrays.asList("0:AAA", "-2:BBB"));
        assertEquals(DEFAULT_HEAD, HeadHelper.getRandomHeadBase64(null));

        config.set("GUI Heads", Collections.emptyList());
        assertEquals(DEFAULT_HEAD, HeadHelper.getRandomHeadBase64(null));
        assertEquals(DEFAULT_HEAD, HeadHelper.getRandomHeadBase64(null));
        // Splitting with a -1 limit gives two parts for exactly one occurrence. The all-zero
        // weights fall back without a warning, and the empty list warns only once.
        assertEquals(2, console().split("YOU DON'T HAVE ANY HEADS IN YOUR CONFIG!", -1).length);
    }
}
