/*
 * Tamarin variants keyed by an int id, with a lookup from id to variant that wraps around.
 */
package net.dalrotor.za.entity.custom.variant;

import java.util.Arrays;
import java.util.Comparator;

public enum TamarinVariant {
    GOLDEN(0),
    BLACK(1);

    /**
     * Sorted by id, so BY_ID[i] has id i as long as the ids run 0, 1, ... without gaps.
     */
    private static final TamarinVariant[] BY_ID = Arrays.stream(values())
            .sorted(Comparator.comparingInt(TamarinVariant::getId)).toArray(TamarinVariant[]::new);
    private final int id;

    TamarinVariant(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public static TamarinVariant byId(int id) {
        // Wraps using the remainder: byId(2) gives GOLDEN and byId(3) gives BLACK.
        return BY_ID[id % BY_ID.length];
    }
}
