/*
 * Defines a small animal that hunts selected prey and zombies, attaches itself to a target as one
 * of at most four passengers, and drains it until the target dies or the leech lets go. The inner
 * FlyTowardsTarget goal closes the distance and attaches. The overridden ride tick places the
 * leech around its mount and deals the damage, and the regular tick counts down dismountCooldown
 * and resets attachTime. These counters, plus fleeAfterStealTime, are shared state between the
 * paths: attachTime delays the drain, dismountCooldown blocks reattaching, and fleeAfterStealTime
 * must be zero for the goal to run. Animation is one looping GeckoLib idle clip.
 */
package net.dalrotor.za.entity.custom;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.dalrotor.za.entity.ModEntityCreator;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class LeechEntity extends Animal implements IAnimatable {
    /**
     * Both FlyTowardsTarget conditions require this to be 0, and a positive value makes the ride
     * tick let go of the mount.
     */
    private int fleeAfterStealTime = 0;
    /**
     * Counts ticks spent attached; the drain starts once it exceeds 15, and m_8119_ resets it to 0
     * while detached when f_46443_ is false, so each new attachment waits again.
     */
    private int attachTime = 0;
    /**
     * Set to 100 when the leech lets go and decremented once per m_8119_, so it cannot reattach
     * for 100 ticks.
     */
    private int dismountCooldown = 0;
    /**
     * Position of this leech in its mount's m_20197_ list, refreshed each ride tick; it picks one
     * of the 90-degree slots around the mount.
     */
    public int passengerIndex = 0;

    private AnimationFactory factory = new AnimationFactory(this);

    public LeechEntity(EntityType<? extends Animal> p_27557_, Level p_27558_) {
        super(p_27557_, p_27558_);
    }

    public static AttributeSupplier setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 2.0)
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22283_, 2.0)
                .m_22268_(Attributes.f_22279_, 0.15f)
                .m_22265_();
    }

    /**
     * FloatGoal and FlyTowardsTarget share priority 1 in f_21345_, ahead of wandering at 2 and
     * looking around at 5; the f_21346_ goals at priority 3 pick either an Animal passing
     * PREY_SELECTOR or any Zombie.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(1, new FlyTowardsTarget(this));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, Animal.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, Zombie.class, false));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0d, 1));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

    }


    /**
     * Accepts four vanilla entity types plus this mod's CHAMELEON and CAPYBARA types, compared by
     * identity on the EntityType; every other Animal is ignored by the prey target goal.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (p_27627_) -> {
        EntityType<?> entitytype = p_27627_.m_6095_();
        return entitytype == EntityType.f_20520_ || entitytype == EntityType.f_20557_ || entitytype == EntityType.f_20457_ || entitytype == EntityType.f_20519_ || entitytype == ModEntityCreator.CHAMELEON.get() || entitytype == ModEntityCreator.CAPYBARA.get();
    };

    @Override
    protected void m_7355_(BlockPos p_21264_, BlockState p_21265_) {
        this.m_5496_(SoundEvents.f_12457_, 0.15F, 1.0F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12419_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12421_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12420_;
    }

    @Override
    protected float m_6121_() {
        return 0.2f;
    }

    private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event) {
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController<IAnimatable>(this,
                "controller", 0, this::predicate));
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel p_146743_, AgeableMob p_146744_) {
        return null;
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }



    /**
     * Moves the leech toward its m_5448_ target and attaches once their bounding boxes nearly
     * touch; it claims only the MOVE flag, so look goals can still run alongside it.
     */
    public class FlyTowardsTarget extends Goal {

        private final LeechEntity parentEntity;


        public FlyTowardsTarget(LeechEntity leech) {
            this.parentEntity = leech;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Starts only when m_20159_ is false, a target exists, that target carries fewer than
            // four leeches, and fleeAfterStealTime is 0.
            return !parentEntity.m_20159_() && parentEntity.m_5448_() != null && !hasMaxLeeches(parentEntity.m_5448_()) && parentEntity.fleeAfterStealTime == 0;
        }

        @Override
        public boolean m_8045_() {
            // Keeps the start conditions and also stops when f_19862_ is set or m_24995_ on
            // m_21566_ reports false.
            return parentEntity.m_5448_() != null && !hasMaxLeeches(parentEntity.m_5448_()) && !parentEntity.f_19862_ && !parentEntity.m_20159_() && parentEntity.m_21566_().m_24995_() && parentEntity.fleeAfterStealTime == 0;
        }

        /**
         * With the > 3 test, a target already holding three leeches still accepts one more, so at
         * most four attach through this goal, matching the four 90-degree slots used in the ride
         * tick.
         */
        public boolean hasMaxLeeches(Entity entity) {
            int leechCount = 0;
            for (Entity e : entity.m_20197_()) {
                if (e instanceof LeechEntity) {
                    leechCount++;
                }
            }
            return leechCount > 3;
        }

        @Override
        public void m_8041_() {


        }

        @Override
        public void m_8037_() {

            if (parentEntity.m_5448_() != null) {
                // Reach is both m_20205_ values plus 2, compared squared against m_20280_ so no
                // square root is taken; for values 0.9 and 0.5, reach is 3.4 and the squared bound
                // is 11.56.
                float reach = parentEntity.m_5448_().m_20205_() + parentEntity.m_20205_() + 2;
                boolean isWithinReach = parentEntity.m_20280_(parentEntity.m_5448_()) < reach * reach;

                // Within reach, m_21566_ is given the target's coordinates directly at speed 1.6;
                // beyond it, m_21573_ is used at 1.2 instead.
                if (isWithinReach) {
                    parentEntity.m_21566_().m_6849_(parentEntity.m_5448_().m_20185_(), parentEntity.m_5448_().m_20186_(), parentEntity.m_5448_().m_20189_(), 1.6D);
                } else {
                    parentEntity.m_21573_().m_26519_(parentEntity.m_5448_().m_20185_(), parentEntity.m_5448_().m_20186_(), parentEntity.m_5448_().m_20189_(), 1.2D);
                }

                // Attaches only after the cooldown has run out, when this bounding box grown by
                // 0.3 on each axis overlaps the target's, and the target still has room; the room
                // check is repeated because other leeches tick toward the same target.
                if (parentEntity.dismountCooldown == 0 && parentEntity.m_20191_().m_82377_(0.3, 0.3, 0.3).m_82381_(parentEntity.m_5448_().m_20191_()) && !hasMaxLeeches(parentEntity.m_5448_())) {
                    parentEntity.m_7998_(parentEntity.m_5448_(), true);
                    // After m_7998_, the leech is moved to the target's m_20318_ position at 1.0,
                    // so the first ride tick starts from there.
                    parentEntity.m_146884_(parentEntity.m_5448_().m_20318_(1.0f));
                }
            }
        }
    }

    @Override
    public void m_6083_() { // ride tick: clings to the mount and drains it
        // entity may be null; the m_20159_ check before m_6084_ short-circuits, so the null is not
        // dereferenced in the condition.
        Entity entity = this.m_20202_();

        if (this.m_20159_() && !entity.m_6084_()) {
            this.m_8127_();
        } else {
            // Motion is zeroed before m_8119_ runs, and the rotations set further down then
            // replace the ones m_8119_ writes.
            this.m_20334_(0, 0, 0);
            this.m_8119_();


            if (this.m_20159_()) {
                attachTime++;
                Entity mount = this.m_20202_();
                if (mount instanceof LivingEntity) {
                    passengerIndex = mount.m_20197_().indexOf(this);
                    // Rotations are taken from the mount scaled by -2, and the mount's velocity is
                    // copied so both move together.
                    this.f_20883_ = ((LivingEntity) mount).f_20883_ * -2.0F;
                    this.m_146922_(((LivingEntity) mount).m_146908_() * -2.0F);
                    this.f_20885_ = ((LivingEntity) mount).f_20885_ * -2.0F;
                    this.f_19859_ = ((LivingEntity) mount).f_20885_ * -2.0F;
                    this.m_20256_(mount.m_20184_());
                    float radius = mount.m_20205_();
                    // Converts degrees to radians, with each passengerIndex adding 90 degrees; for
                    // index 1 and f_20883_ at 0, the angle is about 1.571, giving extraX of
                    // -radius and extraZ near 0.
                    float angle = (0.01745329251F * (((LivingEntity) mount).f_20883_ + passengerIndex * 90.0F));
                    double extraX = radius * Mth.m_14031_((float) (Math.PI + angle));
                    double extraZ = radius * Mth.m_14089_(angle);
                    // The height is a quarter of m_20192_ above the mount's y, and Math.max
                    // ensures a negative value never puts the leech below the mount's y.
                    this.m_6034_(mount.m_20185_() + extraX, Math.max(mount.m_20186_() + mount.m_20192_() * 0.25F, mount.m_20186_()), mount.m_20189_() + extraZ);

                    if (!mount.m_6084_()) {
                        this.m_6038_();
                    }


                    // Damage runs only when f_46443_ is false and from the 16th attached tick on,
                    // since attachTime is incremented before it must exceed 15.
                    if (!this.f_19853_.f_46443_ && attachTime > 15) {
                        LivingEntity target = (LivingEntity) mount;
                        float dmg = 1;
                        // The branch is entered either when the mount's m_21223_ is already below
                        // 1.5 or when this leech's 1-point hit is accepted; a rejected hit on a
                        // healthier mount skips it for this tick.
                        if (target.m_21223_() < 1.5 || mount.m_6469_(DamageSource.m_19370_(this), dmg)) {
                            if (mount instanceof LivingEntity) {
                                // If the mount is not m_20096_, the leech itself takes 100 damage;
                                // otherwise it attacks, returns to its slot, heals 5, clears both
                                // targets and calls m_8041_ on every goal m_25386_ yields in both
                                // selectors.
                                if (!target.m_20096_()) {
                                    this.m_6469_(DamageSource.f_19318_, 100.0F);
                                } else {
                                    this.m_7327_(target);
                                    m_6034_(mount.m_20185_() + extraX, Math.max(mount.m_20186_() + mount.m_20192_() * 0.25F, mount.m_20186_()), mount.m_20189_() + extraZ);
                                    this.m_5634_(5.0F);
                                    this.m_21335_(null);
                                    this.m_6703_(null);
                                    this.f_21345_.m_25386_().forEach(Goal::m_8041_);
                                    this.f_21346_.m_25386_().forEach(Goal::m_8041_);
                                }
                            }
                        }


                        // Letting go sets dismountCooldown to 100, which FlyTowardsTarget checks
                        // before attaching again, and clears the target so the target goals must
                        // choose anew.
                        if (((LivingEntity) mount).m_21223_() <= 0 || fleeAfterStealTime > 0) {
                            this.m_6038_();
                            this.m_6710_(null);
                            dismountCooldown = 100;
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the base tick, then sets both f_20883_ and f_20885_ to m_146908_; the ride tick calls
     * this and overrides them while attached.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (dismountCooldown > 0) {
            dismountCooldown--;
        }
        // Runs only while detached, so attachTime counts from zero for the next attachment.
        if (!this.f_19853_.f_46443_ && !this.m_20159_() && this.attachTime != 0) {
            this.attachTime = 0;
        }
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();

    }

    @Override
    public boolean canRiderInteract() {
        return true;
    }
}
