// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public double m_188583_() {
        return random.nextGaussian();
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    public int m_216339_(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
