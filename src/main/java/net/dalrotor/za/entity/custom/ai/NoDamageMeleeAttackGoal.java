/*
 * Melee goal that keeps MeleeAttackGoal's chasing and reach checks but replaces the hit with a
 * bare arm swing.
 */
package net.dalrotor.za.entity.custom.ai;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * Melee attack that swings at the target in reach but never hurts it.
 */
public class NoDamageMeleeAttackGoal extends MeleeAttackGoal {
    public NoDamageMeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
    }

    @Override
    protected void m_6739_(LivingEntity target, double distToTargetSqr) {
        // Uses the same reach and m_25564_ test as PoisonTwoMeleeAttackGoal, but super.m_6739_ is
        // never called, so only m_25563_ and the main-hand swing happen.
        if (distToTargetSqr <= this.m_6639_(target) && this.m_25564_()) {
            this.m_25563_();
            this.f_25540_.m_6674_(InteractionHand.MAIN_HAND);
        }
    }
}
