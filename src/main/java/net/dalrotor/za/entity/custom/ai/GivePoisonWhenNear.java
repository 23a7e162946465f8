/*
 * Finds an entity of avoidClass right next to the mob, walks the mob to a random point away from
 * it, and applies an effect to that entity while it stays close. The start check stores both
 * toAvoid and the planned path. Starting hands that stored path to navigation. Each tick sets the
 * speed by distance and may apply the effect, and stopping clears toAvoid.
 */
package net.dalrotor.za.entity.custom.ai;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class GivePoisonWhenNear <T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    @Nullable
    protected T toAvoid;
    protected final float maxDist;
    @Nullable
    protected Path path;
    protected final PathNavigation pathNav;
    protected final Class<T> avoidClass;
    protected final Predicate<LivingEntity> avoidPredicate;
    protected final Predicate<LivingEntity> predicateOnAvoidEntity;
    private final TargetingConditions avoidEntityTargeting;

    public GivePoisonWhenNear(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier) {
        // Accepts every entity through avoidPredicate and uses EntitySelector.f_20406_ as the
        // filter on the avoided entity.
        this(mob, avoidClass, (entity) -> true, maxDist, walkSpeedModifier, sprintSpeedModifier, EntitySelector.f_20406_::test);
    }

    public GivePoisonWhenNear(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDist, double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.avoidPredicate = avoidPredicate;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.predicateOnAvoidEntity = predicateOnAvoidEntity;
        this.pathNav = mob.m_21573_();
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        // The two predicates are joined with and, so a candidate must pass both, and maxDist is
        // given as the range.
        this.avoidEntityTargeting = TargetingConditions.m_148352_().m_26883_(maxDist).m_26888_(predicateOnAvoidEntity.and(avoidPredicate));
    }

    public GivePoisonWhenNear(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity) {
        // Same as the full constructor, but with an always-true avoidPredicate.
        this(mob, avoidClass, (entity) -> true, maxDist, walkSpeedModifier, sprintSpeedModifier, predicateOnAvoidEntity);
    }

    public boolean m_8036_() {
            // Candidates come only from the mob's box grown by 1 on x and z and 2 on y, so only
            // entities about a block away are found, whatever maxDist is.
            this.toAvoid = this.mob.f_19853_.m_45982_(this.mob.f_19853_.m_6443_(this.avoidClass, this.mob.m_20191_().m_82377_(1.0D, 2.0D, 1.0D), (entity) -> true), this.avoidEntityTargeting, this.mob, this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_());
            if (this.toAvoid == null) {
                return false;
            } else {
                // Asks for a point within 16 horizontally and 7 vertically, directed away from the
                // avoided entity's position.
                Vec3 vec3 = DefaultRandomPos.m_148407_(this.mob, 16, 7, this.toAvoid.m_20182_());
                if (vec3 == null) {
                    return false;
                } else if (this.toAvoid.m_20275_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_) < this.toAvoid.m_20280_(this.mob)) {
                    return false;
                } else {
                    // A null path means no route, so the goal does not start.
                    this.path = this.pathNav.m_26524_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 0);
                    return this.path != null;
                }
            }
    }

    public boolean m_8045_() {
        // Keeps running until navigation finishes, and toAvoid is not rechecked here.
        return !this.pathNav.m_26571_();
    }

    public void m_8056_() {
        // Relies on the path stored by the start check, so that check must have succeeded just
        // before.
        this.pathNav.m_26536_(this.path, this.walkSpeedModifier);
    }

    public void m_8041_() {
        // Dropping the reference means the next start check must find the entity again.
        this.toAvoid = null;
    }

    public void m_8037_() {
        // 49 is 7 squared, so within 7 blocks the mob moves at the sprint speed and otherwise at
        // walk speed, and this is reset every tick.
        if (this.mob.m_20280_(this.toAvoid) < 49.0D) {
            this.mob.m_21573_().m_26517_(this.sprintSpeedModifier);
        } else {
            this.mob.m_21573_().m_26517_(this.walkSpeedModifier);
        }
        // Poison the fled-from entity while it is very close
        if (this.mob.m_20280_(this.toAvoid) <8){
            // The effect lasts 2400 ticks (two minutes) at amplifier 1 and names this mob as its
            // source, and it is reapplied on every tick while the entity stays close.
            this.toAvoid.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 2400, 1),mob);
        }
    }
}
