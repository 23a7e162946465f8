// Stand-in for Minecraft's WaterBoundPathNavigation.
package net.minecraft.world.entity.ai.navigation;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.Path;

public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Nullable
    @Override
    public Path m_7864_(BlockPos pos, int accuracy) {
        // Paths only to a Blocks.f_49990_ block, with no search.
        return level.m_8055_(pos).m_60713_(Blocks.f_49990_) ? super.m_7864_(pos, accuracy) : null;
    }
}
