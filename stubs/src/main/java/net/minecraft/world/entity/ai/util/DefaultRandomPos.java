// Stand-in for Minecraft's DefaultRandomPos.
package net.minecraft.world.entity.ai.util;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int radius, int yRange, Vec3 avoid) {
        double dx = mob.m_20185_() - avoid.f_82479_, dz = mob.m_20189_() - avoid.f_82481_;
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length < 1.0E-4D) {
            return null;
        }
        int distance = mob.m_217043_().m_216339_(radius / 2, radius);
        // A straight-away point at unchanged y, with no terrain or path checks.
        return new Vec3(mob.m_20185_() + dx / length * distance, mob.m_20186_(), mob.m_20189_() + dz / length * distance);
    }
}
