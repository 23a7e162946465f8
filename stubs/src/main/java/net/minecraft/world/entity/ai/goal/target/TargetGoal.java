// Stand-in for Minecraft's TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        double distance = this.m_7623_();
        // Checks only liveness and follow range; Minecraft also checks teams and sight.
        return target != null && target.m_6084_() && mob.m_20280_(target) <= distance * distance;
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }

    protected double m_7623_() {
        return mob.getAttributeValue(Attributes.f_22277_);
    }
}
