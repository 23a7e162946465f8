package net.dalrotor.za.entity.custom.ai;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * Melee attack whose every swing at a target in reach also poisons it, Poison II for 2400 ticks,
 * whether or not the hit itself lands.
 */
public class PoisonTwoMeleeAttackGoal extends MeleeAttackGoal {
    public PoisonTwoMeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
    }

    @Override
    protected void m_6739_(LivingEntity target, double distToTargetSqr) {
        if (distToTargetSqr <= this.m_6639_(target) && this.m_25564_()) {
            // The poison is applied after super returns, inside the same check, so it lands
            // whatever super's hit did. Amplifier 1 is Poison II; 2400 ticks is 120 seconds at 20
            // ticks a second.
            super.m_6739_(target, distToTargetSqr);
            target.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 2400, 1), this.f_25540_);
        }
    }
}
