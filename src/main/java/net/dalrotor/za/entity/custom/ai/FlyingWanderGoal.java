/*
 * Wandering for flying mobs. When the first navigation check passes and a one-in-ten random roll
 * succeeds, findPos picks a point roughly ahead of the mob. The goal then sends navigation there
 * and stays active while the second navigation check holds.
 */
package net.dalrotor.za.entity.custom.ai;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.entity.ai.util.HoverRandomPos;
import net.minecraft.world.phys.Vec3;

public class FlyingWanderGoal extends Goal {
    protected final PathfinderMob mob;

    public FlyingWanderGoal(PathfinderMob mob) {
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        this.mob = mob;
    }

    public boolean m_8036_() {
        // The roll compares a random value bounded by 10 against 0, so the goal starts on about
        // one eligible check in ten.
        return this.mob.m_21573_().m_26571_() && this.mob.m_217043_().m_188503_(10) == 0;
    }

    public boolean m_8045_() {
        return this.mob.m_21573_().m_26572_();
    }

    public void m_8056_() {
        Vec3 vec3 = this.findPos();
        // When both searches in findPos fail, no path is started and the goal does nothing this
        // time.
        if (vec3 != null) {
            this.mob.m_21573_().m_26536_(this.mob.m_21573_().m_7864_(new BlockPos(vec3), 1), 1.0D);
        }
    }

    @Nullable
    protected Vec3 findPos() {
        Vec3 vec3 = this.mob.m_20252_(0.0F);
        // First try a hover point within 8 blocks horizontally and 7 vertically, inside an arc of
        // PI/2 radians around the heading. If none is found, fall back to an air-or-water point
        // with range 8 and vertical bounds 4 and -2.
        Vec3 hoverPos = HoverRandomPos.m_148465_(this.mob, 8, 7, vec3.f_82479_, vec3.f_82481_, (float)Math.PI / 2F, 3, 1);
        return hoverPos != null ? hoverPos : AirAndWaterRandomPos.m_148357_(this.mob, 8, 4, -2, vec3.f_82479_, vec3.f_82481_, (float)Math.PI / 2F);
    }
}
