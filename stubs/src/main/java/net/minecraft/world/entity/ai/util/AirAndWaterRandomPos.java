// Stand-in for Minecraft's AirAndWaterRandomPos.
package net.minecraft.world.entity.ai.util;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class AirAndWaterRandomPos {
    @Nullable
    public static Vec3 m_148357_(PathfinderMob mob, int maxDistance, int yRange, int y, double x, double z, double amplifier) {
        double heading = Math.atan2(z, x) + (mob.m_217043_().m_216339_(-100, 100) / 100.0D) * amplifier;
        int distance = mob.m_217043_().m_216339_(1, maxDistance);
        BlockPos pos = new BlockPos(mob.m_20185_() + Math.cos(heading) * distance,
                mob.m_20186_() + y + mob.m_217043_().m_216339_(-yRange, yRange), mob.m_20189_() + Math.sin(heading) * distance);
        BlockState state = mob.f_19853_.m_8055_(pos);
        // A single random try, null unless the block is Blocks.f_50016_ or Blocks.f_49990_, unlike
        // Minecraft's repeated tries.
        return state.m_60713_(Blocks.f_50016_) || state.m_60713_(Blocks.f_49990_) ? new Vec3(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D) : null;
    }
}
