/*
 * Same pattern for the fennec fox: while m_5803_() holds and m_21188_() is null, it claims MOVE
 * and JUMP and halts navigation when it starts.
 */
package net.dalrotor.za.entity.custom.ai;

import java.util.EnumSet;

import net.dalrotor.za.entity.custom.FennecFoxEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class FoxSleepGoal extends Goal {
    private final FennecFoxEntity fox;

    public FoxSleepGoal(FennecFoxEntity fox) {
        this.fox = fox;
        this.m_7021_(EnumSet.of(Flag.MOVE, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return this.fox.m_5803_() && fox.m_21188_() == null;
    }

    @Override
    public void m_8056_() {
        this.fox.m_21573_().m_26573_();
    }
}
