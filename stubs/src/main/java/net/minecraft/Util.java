// Stand-in for Minecraft's Util.
package net.minecraft;

import net.minecraft.util.RandomSource;

/**
 * Only the random array pick is here; the real Util has many other helpers.
 */
public class Util {
    public static <T> T m_214670_(T[] values, RandomSource random) {
        return values[random.m_188503_(values.length)];
    }
}
