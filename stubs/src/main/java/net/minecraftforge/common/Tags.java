// Stand-in for Forge's Tags.
package net.minecraftforge.common;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        /**
         * Fixed one-block sets, unlike Forge's data-driven tags.
         */
        public static final TagKey<Block> GRAVEL = new TagKey<>(Set.of(net.minecraft.world.level.block.Blocks.f_49994_));
        public static final TagKey<Block> STONE = new TagKey<>(Set.of(net.minecraft.world.level.block.Blocks.f_50069_));
    }
}
