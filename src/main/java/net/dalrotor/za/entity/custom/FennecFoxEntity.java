/*
 * A GeckoLib-animated Animal whose sleeping state lives in the synced SLEEPING flag. That flag is
 * saved and loaded under the tag key "Sleeping", but on the server m_8119_ overwrites it every
 * tick with the result of f_19853_.m_46461_(). sleepProgress moves one step per tick between 0 and
 * 5 toward the current state, and prevSleepProgress keeps the prior tick's value. Look goals are
 * wrapped so they won't start while sleeping, and FoxSleepGoal won't start while m_20069_ is true.
 * The animation predicate picks walk, sleep or idle from these states.
 */
package net.dalrotor.za.entity.custom;

import net.dalrotor.za.entity.ModEntityCreator;
import net.dalrotor.za.entity.custom.ai.FoxSleepGoal;
import net.dalrotor.za.item.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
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

public class FennecFoxEntity extends Animal implements IAnimatable {
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * Read by m_5803_ and written by setSleeping; m_8097_ gives it the default false.
     */
    private static final EntityDataAccessor<Boolean> SLEEPING
            = SynchedEntityData.m_135353_(FennecFoxEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Starts at 0 and steps by 1 per tick, up to 5 while sleeping and down to 0 otherwise, so it
     * stays within 0 to 5.
     */
    public float sleepProgress;
    /**
     * sleepProgress as it was before this tick's step.
     */
    public float prevSleepProgress;

    public FennecFoxEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Overrides Animal's defaults with 15 for f_22276_, 100 for f_22281_, 2 for f_22283_ and 0.2
     * for f_22279_.
     */
    public static AttributeSupplier setAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 15D)
                .m_22268_(Attributes.f_22281_, 100D)
                .m_22268_(Attributes.f_22283_, 2D)
                .m_22268_(Attributes.f_22279_, 0.2F)
                .m_22265_();
    }

    /**
     * FloatGoal, PanicGoal and MeleeAttackGoal share the top priority of 1. The anonymous
     * subclasses add extra start conditions in front of the parent checks.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F) {
            public boolean m_8036_() {
                return !FennecFoxEntity.this.m_5803_() && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this) {
            public boolean m_8036_() {
                return !FennecFoxEntity.this.m_5803_() && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(8, new FoxSleepGoal(this) {
            public boolean m_8036_() {
                return !FennecFoxEntity.this.m_20069_() && super.m_8036_();
            }
        });
        // Any of the three items tempts the fox, although m_6898_ accepts only one of them.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.0D, Ingredient.m_43929_(ModItems.FRILLED_LIZARD_MEAT.get(), ModItems.SCORPION_TAIL.get(), ModItems.COOKED_FRILLED_LIZARD_MEAT.get()), false));
        // Flees from players and husks within 8 blocks, at speed 2.2 for both distance bands.
        this.f_21345_.m_25352_(4, new AvoidEntityGoal(this, Player.class, 8.0F, 2.2D, 2.2D));
        this.f_21345_.m_25352_(4, new AvoidEntityGoal(this, Husk.class, 8.0F, 2.2D, 2.2D));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2F, true));
        // Both target goals sit at priority 3, so whichever can start first gets the slot.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, FrilledLizardEntity.class, false));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, Rabbit.class, false));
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
     * Movement is checked first, so a fox that moves while flagged as sleeping plays walk, not
     * sleep.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if(event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", true));
            return PlayState.CONTINUE;
        }

        if(this.m_5803_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("sleep", true));
            return PlayState.CONTINUE;
        }

        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller",
                0, this::predicate));
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_11804_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11802_;
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob otherParent) {
        return ModEntityCreator.FENNEC_FOX.get().m_20615_(serverLevel);
    }

    /**
     * True only for the scorpion tail item; the other tempting items return false.
     */
    public boolean m_6898_(ItemStack pStack) {
        return pStack.m_41720_() == ModItems.SCORPION_TAIL.get();
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SLEEPING, false);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved under "Sleeping"; m_7378_ reads the same key back.
        tag.m_128379_("Sleeping", this.m_5803_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The loaded value holds only until the next server tick, when m_8119_ replaces it.
        this.setSleeping(tag.m_128471_("Sleeping"));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Snapshot taken before the step, so the two fields differ by at most 1.
        this.prevSleepProgress = sleepProgress;
        if (this.m_5803_() && this.sleepProgress < 5.0F) {
            ++this.sleepProgress;
        }

        if (!this.m_5803_() && this.sleepProgress > 0.0F) {
            --this.sleepProgress;
        }

        // Server side only, meaning f_46443_ is false. The flag follows m_46461_ every tick, so
        // any other setSleeping call lasts at most one tick.
        if (!f_19853_.f_46443_) {
            if (f_19853_.m_46461_()) {
                this.setSleeping(true);
            } else {
                this.setSleeping(false);
            }
        }
    }

    public boolean m_5803_() {
        return this.f_19804_.m_135370_(SLEEPING);
    }

    public void setSleeping(boolean sleeping) {
        this.f_19804_.m_135381_(SLEEPING, sleeping);
    }

    /**
     * Strips formatting codes from m_7755_'s text, then compares it in lower case. "Foxy Loxy" and
     * "Pirate" both match, while "Pirates" does not; a null result from the stripping call gives
     * false.
     */
    public boolean isFoxy() {
        String s = ChatFormatting.m_126649_(this.m_7755_().getString());
        return s != null && (s.toLowerCase().contains("foxy") || s.toLowerCase().equals("pirate"));
    }
}
