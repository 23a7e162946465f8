/*
 * The crab is a GeckoLib-animated Animal whose behaviour comes from the goals registered in
 * m_8099_. Those goals cover strolling, swimming, looking around, a melee attack and targeting of
 * turtles and nearby players, plus three inner goals. WarnPredatorsGoal and ShortDistanceTarget
 * both raise the synced RATTLING flag through setRattling, and only WarnPredatorsGoal lowers it
 * again, when it stops. Each tick m_8119_ stores a block state looked up from the level, and
 * DigGoal uses it for the particles it spawns. Two animation controllers run side by side: one
 * loops walk or idle, the other plays the attack clip once whenever f_20911_ is set.
 */
package net.dalrotor.za.entity.custom;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class CrabEntity extends Animal implements IAnimatable {

    /**
     * GeckoLib animation state for this entity; getFactory returns this same instance on every
     * call.
     */
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * Boolean entry in the entity's synced data, given the default false in m_8097_, read by
     * isRattling and written by setRattling.
     */
    private static final EntityDataAccessor<Boolean> RATTLING
            = SynchedEntityData.m_135353_(CrabEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Accepts only Player instances for which both m_7500_ and m_5833_ return false, so any
     * non-player living entity is rejected; WarnPredatorsGoal's search and ShortDistanceTarget
     * share it.
     */
    private static final Predicate<LivingEntity> WARNABLE_PREDICATE = (mob)
            -> mob instanceof Player && !((Player) mob).m_7500_() && !mob.m_5833_();
    /**
     * Null until the first m_8119_ call, then refreshed every tick; DigGoal passes it into its
     * particle option.
     */
    protected BlockState stateToDig;

    public CrabEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    public boolean m_6040_() {
        return true;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    public boolean m_6063_() {
        return false;
    }


    public boolean m_6573_(Player pPlayer) {
        return false;
    }


    /**
     * Starts from Animal's defaults and overrides four values: 8 for f_22276_, 2 for f_22281_, 2
     * for f_22283_ and 0.2 for f_22279_.
     */
    public static AttributeSupplier setAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 8D)
                .m_22268_(Attributes.f_22281_, 2D)
                .m_22268_(Attributes.f_22283_, 2D)
                .m_22268_(Attributes.f_22279_, 0.2F)
                .m_22265_();
    }

    /**
     * Lower numbers win in the goal selector, so MeleeAttackGoal at 1 outranks the strolling and
     * warning goals at 2. DigGoal at 5 can always start, so it runs whenever nothing it conflicts
     * with is active. On f_21346_ the turtle target at 3 is tried before ShortDistanceTarget at 4.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new CrabEntity.WarnPredatorsGoal());
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2F, true));
        this.f_21346_.m_25352_(4, new CrabEntity.ShortDistanceTarget());
        this.f_21345_.m_25352_(5, new DigGoal());
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, Turtle.class, false));
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        this.m_5496_(SoundEvents.f_12457_, 0.15F, 1.0F);
    }

    @Override
    protected float m_6121_() {
        return 0.2F;
    }

    /**
     * Loops the walk clip while the event reports movement and the idle clip otherwise; it never
     * returns STOP, so this controller keeps running.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if(event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", true));
            return PlayState.CONTINUE;
        }

        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
        return PlayState.CONTINUE;
    }
    /**
     * Fires only when f_20911_ is true and the controller has stopped. The reload lets the
     * one-shot clip restart from its beginning, and clearing f_20911_ keeps it from being queued
     * again on the next frame. While a previous attack clip is still playing, f_20911_ stays true
     * and the new attack waits until that clip stops.
     */
    private PlayState attackPredicate(AnimationEvent event) {
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    /**
     * Both controllers use a transition length of 0, so clip changes snap; keeping them separate
     * lets the attack play over walk or idle.
     */
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller",
                0, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController",
                0, this::attackPredicate));
    }

    public void m_8119_() {
        super.m_8119_();
        // Runs after the parent tick, so DigGoal always reads a state from the current tick.
        this.stateToDig = this.f_19853_.m_8055_(this.m_20183_().m_7495_());
    }

    /**
     * Returning null means no offspring object is ever produced here.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob otherParent) {
        return null;
    }

    protected void m_8097_() {
        // The parent's entries are defined first; RATTLING must get its default here or reads of
        // it would fail.
        super.m_8097_();
        this.f_19804_.m_135372_(RATTLING, false);
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    ////GOALS////
    class WarnPredatorsGoal extends Goal {
        /**
         * The nearest match found by the latest m_8036_ call; m_8041_ clears it.
         */
        Entity target = null;

        /**
         * Collects matching entities in the bounding box grown by 10 on each axis and keeps the
         * one with the smallest m_20280_ value. Because the test is <=, a tie goes to the later
         * entity: with values 9, 4, 4 the third one is chosen.
         */
        public boolean m_8036_() {
            // Search box half-size.
            double dist = 10D;
            List<LivingEntity> list = CrabEntity.this.f_19853_.m_6443_(LivingEntity.class,
                    CrabEntity.this.m_20191_().m_82377_(dist, dist, dist), CrabEntity.WARNABLE_PREDICATE);
            // Squared distances are compared, so the loop starts above any of them.
            double closestDistance = Double.MAX_VALUE;
            Entity possibleTarget = null;
            for(Entity entity : list) {
                double distance = CrabEntity.this.m_20280_(entity);
                if(distance <= closestDistance) {
                    closestDistance = distance;
                    possibleTarget = entity;
                }
            }
            target = possibleTarget;
            // Reports true whenever any matching entity was found; the nearest is the target.
            return !list.isEmpty();
        }

        /**
         * Keeps going only while a target exists, its m_20270_ value is under 20 and m_5448_ is
         * null, so the warning ends as soon as the crab has a target of its own.
         */
        public boolean m_8045_() {
            return target != null && CrabEntity.this.m_20270_(target) < 20D && CrabEntity.this.m_5448_() == null;
        }

        /**
         * This is the only place in the shown code that sets RATTLING back to false.
         */
        public void m_8041_() {
            target = null;
            CrabEntity.this.setRattling(false);
        }

        /**
         * Sets the flag on every tick the goal runs, not once.
         */
        public void m_8037_() {
            CrabEntity.this.setRattling(true);
        }
    }

    public boolean isRattling() {
        return this.f_19804_.m_135370_(RATTLING);
    }

    public void setRattling(boolean rattling) {
        this.f_19804_.m_135381_(RATTLING, rattling);
    }

    /**
     * A player-targeting goal that uses WARNABLE_PREDICATE, passing 6, true and true to the
     * parent.
     */
    class ShortDistanceTarget extends NearestAttackableTargetGoal<Player> {
        public ShortDistanceTarget() {
            super(CrabEntity.this, Player.class, 6, true, true, CrabEntity.WARNABLE_PREDICATE);
        }

        public boolean m_8036_() {
            // Never starts while m_6162_ is true; otherwise the parent decides.
            if(CrabEntity.this.m_6162_()) {
                return false;
            } else {
                return super.m_8036_();
            }
        }

        public void m_8056_() {
            super.m_8056_();
            // Raises RATTLING once the parent start has run; this goal never lowers it.
            CrabEntity.this.setRattling(true);
        }

        /**
         * Replaces the parent's value with a fixed 4.
         */
        @Override
        protected double m_7623_() {
            return 4D;
        }
    }

    public class DigGoal extends Goal {
        /**
         * Ticks left in the current dig; 35 at start, and the goal continues while it is above 0.
         */
        protected int digTime;

        public DigGoal() {
            // Claims MOVE, LOOK and JUMP, so the selector won't run it alongside goals that hold
            // any of these flags.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }

        public boolean m_183429_() {
            return true;
        }

        /**
         * Always eligible, so the dig restarts as soon as nothing blocks it.
         */
        public boolean m_8036_() {
            return true;
        }

        /**
         * Ends once the dig's 35 ticks have run out, so that it starts anew.
         */
        public boolean m_8045_() {
            return this.digTime > 0;
        }

        public void m_8056_() {
            this.digTime = 35;
        }

        /**
         * digTime is decremented before the checks. Starting from 35, the sound and particle
         * bursts happen after the decrement at 30, 25, 20, 15 and 10, which is five bursts per
         * dig.
         */
        public void m_8037_() {
            if (this.digTime > 0) {
                --this.digTime;

                if (this.digTime % 5 == 0 && this.digTime >= 10) {
                    CrabEntity.this.f_19853_.m_6269_(
                            null, CrabEntity.this, SoundEvents.f_11995_, SoundSource.BLOCKS, 0.2F, 1.2F);
                    // Each burst makes four particle calls with a count of 2 each, using small
                    // random velocities. The cast requires f_19853_ to be a ServerLevel when this
                    // runs.
                    for (int i = 0; i < 4; ++i) {
                        double xv = CrabEntity.this.f_19796_.m_188583_() * 0.01D;
                        double yv = CrabEntity.this.f_19796_.m_188583_() * 0.01D;
                        double zv = CrabEntity.this.f_19796_.m_188583_() * 0.01D;
                        ((ServerLevel)CrabEntity.this.f_19853_).m_8767_(
                                new BlockParticleOption(ParticleTypes.f_123794_, CrabEntity.this.stateToDig),
                                CrabEntity.this.m_20185_(), CrabEntity.this.m_20186_(), CrabEntity.this.m_20189_(), 2,
                                xv, yv, zv, 0.1D);
                    }
                }

                // digTime reaches 10 once per 35-tick cycle, so exactly one item drop happens per
                // dig.
                if(this.digTime == 10) {
                    CrabEntity.this.m_19998_(Items.f_42749_);
                }
            } else {
                // Reached only when a tick runs with digTime already at 0.
                m_8041_();
            }
        }

        public void m_8041_() {
            this.digTime = 0;
        }
    }
}
