/*
 * Defines a schooling fish that swims with smooth move and look controls, plans paths only through
 * water, and plays a looping GeckoLib "swim" animation. Its goals seek water, roam and look
 * around, and fight back when hurt. Targets are players picked at short range by
 * ShortDistanceTarget through TARGETABLE_PREDICATE, while the melee and GivePoisonWhenNear goals
 * deal with them. The overridden travel method applies its own damped swimming in water and
 * otherwise defers to the parent. touch and playerTouch share one rule: a 1-point hit that, if
 * accepted, adds a long-lasting effect.
 */
package net.dalrotor.za.entity.custom;

import java.util.function.Predicate;

import net.dalrotor.za.entity.custom.ai.GivePoisonWhenNear;
import net.dalrotor.za.entity.custom.ai.PoisonTwoMeleeAttackGoal;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.AbstractSchoolingFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class LionfishEntity extends AbstractSchoolingFish implements IAnimatable {
    private AnimationFactory factory = new AnimationFactory(this);

    private static final EntityDataAccessor<Integer> MOISTNESS_LEVEL = SynchedEntityData.m_135353_(LionfishEntity.class, EntityDataSerializers.f_135028_);

    public LionfishEntity(EntityType<? extends AbstractSchoolingFish> entity, Level level) {
        super(entity, level);

        // The swimming move and look controls replace the ones the parent constructor sets, so
        // they must be assigned after super.
        this.f_21342_ = new SmoothSwimmingMoveControl(this, 20, 12, 0.4f, 0.1f, true);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 3);
    }

    public static AttributeSupplier setAttributes(){
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 3.0)
                .m_22268_(Attributes.f_22281_, 0.0)
                .m_22268_(Attributes.f_22282_, 1.0f)
                .m_22268_(Attributes.f_22283_, 2.0)
                .m_22268_(Attributes.f_22279_, 0.2f)
                .m_22265_();
    }

    /**
     * In f_21345_, water seeking runs at priority 0, melee at 1, and swimming, looking and the
     * GivePoisonWhenNear goals at 4 and 5; f_21346_ holds HurtByTargetGoal at 1 and
     * ShortDistanceTarget at 4.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(4, new RandomSwimmingGoal(this, 1.0d, 10));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 6.0f));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(1, new PoisonTwoMeleeAttackGoal(this, 1.2f, true));
        this.f_21345_.m_25352_(1, new PoisonTwoMeleeAttackGoal(this, 1.2f, true));
        this.f_21346_.m_25352_(4, new ShortDistanceTarget());
        this.f_21345_.m_25352_(4, new GivePoisonWhenNear<>(this, LivingEntity.class, 10f, 2.2d, 2.2d));
        this.f_21345_.m_25352_(4, new GivePoisonWhenNear<>(this, Player.class, 10f, 2.2d, 2.2d));

    }
    @Override
    protected float m_6121_() {
        return 0.2f;
    }

    private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event) {
        event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController<IAnimatable>(this,
                "controller", 0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Only players qualify, and not those for whom m_7500_ or m_5833_ is true.
     */
    private static final Predicate<LivingEntity> TARGETABLE_PREDICATE = (mob)
            -> mob instanceof Player && !((Player)mob).m_7500_() && !mob.m_5833_();

    /**
     * Targets players passing TARGETABLE_PREDICATE, hands 2 and two true flags to the parent goal,
     * and reports 2.0 from m_7623_ in place of the parent's value.
     */
    class ShortDistanceTarget extends NearestAttackableTargetGoal<Player> {

        public ShortDistanceTarget() {
            super(LionfishEntity.this, Player.class, 2, true, true, TARGETABLE_PREDICATE);
        }

        public boolean m_8036_() {
            // A fish for which m_6162_ is true never picks a target; otherwise the parent's search
            // decides.
            if (LionfishEntity.this.m_6162_()) {
                return false;
            } else {
                return super.m_8036_();
            }
        }

        public void m_8056_() {
            super.m_8056_();
        }

        protected double m_7623_() {
            return 2.0D;
        }
    }

    /**
     * Water-bound navigation keeps computed paths inside water, matching what TryFindWaterGoal
     * seeks.
     */
    @Override
    protected PathNavigation m_6037_(Level p_27480_) {
        return new WaterBoundPathNavigation(this, p_27480_);
    }

    /**
     * Returns 0.3 for every pose and size.
     */
    @Override
    protected float m_6431_(Pose p_21370_, EntityDimensions p_21371_) {
        return 0.3f;
    }

    @Override
    public int m_8132_() {
        return 1;
    }

    @Override
    public int m_8085_() {
        return 1;
    }

    @Override
    protected SoundEvent m_5509_() {
        return SoundEvents.f_11807_;
    }

    @Override
    protected SoundEvent m_5501_() {
        return SoundEvents.f_11808_;
    }



    /**
     * In water with m_6142_ true, the fish accelerates by m_6113_ along travelVector, moves by its
     * velocity, then keeps 90 percent of it, so without new input its speed falls to about 35
     * percent after ten ticks (0.9^10 ≈ 0.349).
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_6142_() && this.m_20069_()) {
            this.m_19920_(this.m_6113_(), travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            // With no target, 0.005 is taken off the vertical velocity each tick, so an idle fish
            // slowly sinks.
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
        } else {
            // Out of water, or when m_6142_ is false, the parent's travel logic runs unchanged.
            super.m_7023_(travelVector);
        }
    }

    @Override
    protected SoundEvent m_5699_() {
        return null;
    }

    @Override
    public ItemStack m_28282_() {
        return null;
    }

    /**
     * The effect is added only when the 1-point hit is accepted, so a target that ignores the
     * damage gets nothing; it lasts 2400 ticks, which is 120 seconds at 20 ticks per second, at
     * amplifier 1.
     */
    private void touch(Mob creatureEntity) {
        if (creatureEntity.m_6469_(DamageSource.m_19370_(this), 1.0F)) {
            creatureEntity.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 2400, 1), this);
        }
    }

    /**
     * Same rule as touch, but it accepts any LivingEntity rather than only a Mob.
     */
    public void playerTouch(LivingEntity entity) {
        if(entity instanceof LivingEntity){

            if (entity.m_6469_(DamageSource.m_19370_(this), 1.0F)) {
                entity.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 2400, 1), this);
            }

        }
    }

}
