// Stand-in for Minecraft's LootContext.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootContext {
    private final RandomSource random;

    private LootContext(RandomSource random) {
        this.random = random;
    }

    public RandomSource getRandom() {
        return random;
    }

    public static class Builder {
        private final ServerLevel level;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        /**
         * Ignores params, which Minecraft validates, and reuses the level's random.
         */
        public LootContext m_78975_(LootContextParamSet params) {
            return new LootContext(level.random);
        }
    }
}
