// Stand-in for Minecraft's OwnerHurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends Goal {
    public OwnerHurtByTargetGoal(TamableAnimal tamable) {
    }

    @Override
    public boolean m_8036_() {
        // Always false, unlike Minecraft's owner-defense goal.
        return false;
    }
}
