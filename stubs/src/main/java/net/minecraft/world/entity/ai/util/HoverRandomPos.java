// Stand-in for Minecraft's HoverRandomPos.
package net.minecraft.world.entity.ai.util;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class HoverRandomPos {
    @Nullable
    public static Vec3 m_148465_(PathfinderMob mob, int radius, int yRange, double x, double z, float angle, int maxSwimUp, int minSwimUp) {
        double heading = Math.atan2(z, x) + (mob.m_217043_().m_216339_(-100, 100) / 200.0D) * angle;
        int distance = mob.m_217043_().m_216339_(1, radius);
        BlockPos pos = new BlockPos(mob.m_20185_() + Math.cos(heading) * distance,
                mob.m_20186_() + mob.m_217043_().m_216339_(minSwimUp, maxSwimUp), mob.m_20189_() + Math.sin(heading) * distance);
        // A single try, null unless Blocks.f_50016_, unlike Minecraft's repeated, path-checked
        // tries.
        return mob.f_19853_.m_8055_(pos).m_60713_(Blocks.f_50016_) ? new Vec3(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D) : null;
    }
}
