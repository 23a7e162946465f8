/*
 * Defines a tamable animal whose behavior, synced state and GeckoLib animations all live in one
 * class. Four synced entries hold the variant id, a flag byte whose lowest bit marks climbing, the
 * sitting flag and the pebble flag. m_8097_ creates these entries, tick and interaction code write
 * them, and the animation predicates and the save and load code read them. Right-click handling is
 * checked in a fixed order: taming with a peeled banana, then the pebble item, then the owner's
 * sit toggle, then the superclass. Setting the pebble flag also rewrites the f_22281_ attribute,
 * so load restores the flag through setPebble and not through the raw accessor.
 */
package net.dalrotor.za.entity.custom;

import net.dalrotor.za.entity.ModEntityCreator;
import net.dalrotor.za.entity.custom.variant.TamarinVariant;
import net.dalrotor.za.item.ModItems;
import net.dalrotor.za.sound.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Team;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class GoldenTamarinEntity extends TamableAnimal implements IAnimatable {
    /**
     * Each instance has its own factory, which getFactory returns to GeckoLib.
     */
    private AnimationFactory factory = new AnimationFactory(this);

    /**
     * The value is kept within 0..255 when written through setVariant. Load writes whatever int
     * the save holds, so getVariant masks it again.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT = SynchedEntityData.m_135353_(GoldenTamarinEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Only bit 0 (climbing) is used here. The other bits are kept when it is toggled.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(GoldenTamarinEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Mirrors the sitting state passed to super.m_21839_ so that both sides can read it for the
     * sit animation.
     */
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(GoldenTamarinEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Stored in both the synced data and, as a side effect of setPebble, the f_22281_ attribute
     * value.
     */
    private static final EntityDataAccessor<Boolean> PEBBLE = SynchedEntityData.m_135353_(GoldenTamarinEntity.class, EntityDataSerializers.f_135035_);

    public GoldenTamarinEntity(EntityType<? extends TamableAnimal> entity, Level level) {
        super(entity, level);
    }
    /**
     * The f_22281_ value of 3 here is the same value setPebble restores when the pebble is
     * removed. A change here should be matched there.
     */
    public static AttributeSupplier setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 10)
                .m_22268_(Attributes.f_22281_, 3)
                .m_22268_(Attributes.f_22283_, 2)
                .m_22268_(Attributes.f_22279_, 0.30f).m_22265_();
    }

    @Override
    protected void m_8099_() { // GOALS
        // Lower numbers win when goals compete. FloatGoal, SitWhenOrderedToGoal and
        // MeleeAttackGoal share priority 1, ahead of strolling and following.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        // Following starts when the owner is more than 10 blocks away and stops within 2.
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        // The two owner-driven target goals outrank the spider and bee hunts registered at
        // priority 3 below.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));

        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2F, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, Spider.class, false));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, Bee.class, false));
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays the step sound at volume 0.15 and normal pitch, whatever the block state.
        this.m_5496_(SoundEvents.f_12457_, 0.15F, 1F);
    }

    @Override
    protected float m_6121_() {
        return 0.2F;
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.TAMARIN_AMBIENT.get();
    }


    /**
     * The checks are ordered so that movement wins over climbing, and climbing over sitting. A
     * climbing tamarin that is also moving shows "walk", and "idle" is used only when none of the
     * three apply.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", true));
            return PlayState.CONTINUE;
        }
        if (this.isClimbing()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("climb", true));
            return PlayState.CONTINUE;
        }
        if (this.isSitting()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", true));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // A new "attack" clip starts only once the previous one has stopped. If f_20911_ is set
        // mid-swing, it stays true until the clip ends, and then the clip plays once more.
        // Clearing it afterward keeps a single swing from replaying every frame.
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }


    @Override

    public void registerControllers(AnimationData data) {
        // Two controllers run side by side: one for the looping movement and pose clips, one for
        // the one-shot attack. Both use a transition length of 0.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 0, this::attackPredicate));

    }
    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor accessor, DifficultyInstance difficulty, MobSpawnType spawnReason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Picks one of TamarinVariant.values() at random with the entity's random source. This
        // happens before calling super, so the variant is stored by the time the superclass
        // finishes spawn setup.
        TamarinVariant variant = Util.m_214670_(TamarinVariant.values(), this.f_19796_);
        setVariant(variant);
        return super.m_6518_(accessor, difficulty, spawnReason, data, tag);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Builds a fresh tamarin in the given level. The other parent, mob, is not consulted.
        return ModEntityCreator.GOLDEN_TAMARIN.get().m_20615_(level);
    }



    @Override
    public boolean m_6673_(DamageSource p_27588_) {
        // Returns true for DamageSource.f_19315_ without asking the superclass, and otherwise
        // defers to it.
        return p_27588_ == DamageSource.f_19315_ || super.m_6673_(p_27588_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The climbing bit is written only when f_46443_ is false. Readers on the other side get
        // it through the synced flag byte.
        if (!this.f_19853_.f_46443_) {
            this.setClimbing(this.f_19862_);
        }
    }

    @Override
    public boolean m_6147_() {
        return this.isClimbing();
    }

    public boolean isClimbing() {
        // Example: with flags 3 (binary 11), 3 & 1 is 1, so the result is true.
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    public void setClimbing(boolean p_33820_) {
        byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (p_33820_) {
            flags = (byte)(flags | 1);
        } else {
            // -2 is all ones except bit 0, so only the climbing bit is cleared. For example, flags
            // 3 becomes 2.
            flags = (byte)(flags & -2);
        }

        this.f_19804_.m_135381_(DATA_FLAGS_ID, flags);
    }

    public TamarinVariant getVariant() {
        // Example: a loaded value of 257 gives 257 & 255 = 1, so byId receives 1.
        return TamarinVariant.byId(this.getTypeVariant() & 255);
    }


    private int getTypeVariant() {
        return this.f_19804_.m_135370_(DATA_ID_TYPE_VARIANT);
    }

    private void setVariant(TamarinVariant variant) {
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, variant.getId() & 255);
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing "Variant" key reads as 0 from the tag, the same as the default set in m_8097_.
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, tag.m_128451_("Variant"));
        // Going through setPebble reapplies the f_22281_ value that matches the loaded flag.
        this.setPebble(tag.m_128471_("Pebble"));
        // SITTING is not saved. It is rebuilt from m_21827_ after super has loaded its own state.
        this.f_19804_.m_135381_(SITTING, this.m_21827_());
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Variant", this.getTypeVariant());
        tag.m_128379_("Pebble", this.isPebble());
    }


    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Must follow super.m_8097_. These defaults mean not climbing, not sitting, no pebble and
        // variant id 0 until spawn or load overwrites them.
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);
        this.f_19804_.m_135372_(SITTING, false);
        this.f_19804_.m_135372_(PEBBLE, false);
        this.f_19804_.m_135372_(DATA_ID_TYPE_VARIANT, 0);
    }

    public boolean m_6898_(ItemStack pStack) {
        // The peeled banana is not in this list. The sit-toggle branch of m_6071_ depends on that.
        return pStack.m_41720_() == ModItems.BANANA.get() || pStack.m_41720_() == Items.f_42521_ || pStack.m_41720_() == Items.f_42279_;
    }



    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        Item item = itemstack.m_41720_();

        Item itemForTaming = ModItems.PEELED_BANANA.get();
        Item itemForPebble = Items.f_42594_;

        // Only untamed tamarins accept the taming item. On a tamed one it falls through to the
        // later branches.
        if (item == itemForTaming && !this.m_21824_()) {
            if (this.f_19853_.f_46443_) {
                return InteractionResult.CONSUME;
            }
            else {
                // The item is used up even when the taming roll below fails.
                if (!pPlayer.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // Taming succeeds only when m_188503_(3) returns 0 and Forge's animal-tame event
                // is not cancelled. The owner is then set, navigation is stopped, the target is
                // cleared, and entity event 7 is broadcast.
                if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, pPlayer)) {
                    if (!this.f_19853_.f_46443_) {
                        super.m_21828_(pPlayer);
                        this.f_21344_.m_26569_();
                        this.m_6710_(null);
                        this.f_19853_.m_7605_(this, (byte)7);
                    }

                }

                // SUCCESS is returned whether or not the roll tamed the tamarin.
                return InteractionResult.SUCCESS;
            }
        }
        else if(item == itemForPebble && !this.isPebble()) {
            // Like taming, the pebble is accepted only once. When the flag is already set, the
            // item falls through to the later branches.
            if (this.f_19853_.f_46443_) {
                return InteractionResult.CONSUME;
            }
            else {
                if (!pPlayer.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                this.setPebble(true);
                return InteractionResult.SUCCESS;
            }
        }
        else if (this.m_21824_() && !this.f_19853_.f_46443_  && pHand == InteractionHand.MAIN_HAND && this.m_21830_(pPlayer) && !this.m_6898_(itemstack)) {
            // Reached only by the owner's main hand on the side where f_46443_ is false, while
            // holding anything that m_6898_ rejects. Because the peeled banana is rejected there,
            // the owner holding one toggles sitting.
            this.setSitting(!this.isSitting());
            return InteractionResult.SUCCESS;
        }

        else if (itemstack.m_41720_() == itemForTaming) {
            // Reached with the peeled banana on a tamed tamarin only by a non-owner, the off hand,
            // or the side where f_46443_ is true.
            return InteractionResult.PASS;
        }
        else {
            return super.m_6071_(pPlayer, pHand);
        }

    }

    public void setSitting(boolean sit) {
        // Also updates the superclass state, which SitWhenOrderedToGoal acts on.
        this.f_19804_.m_135381_(SITTING, sit);
        super.m_21839_(sit);
    }

    public boolean isSitting() {
        return this.f_19804_.m_135370_(SITTING);
    }

    public void setPebble(boolean pebble) {
        this.f_19804_.m_135381_(PEBBLE, pebble);
        // Example: a pebble sets the value to 5; removing it sets it back to 3, the figure from
        // setAttributes.
        AttributeInstance entityAttributes = this.m_21051_(Attributes.f_22281_);
        if(pebble) {
            entityAttributes.m_22100_(5D);
        }
        else {
            entityAttributes.m_22100_(3D);
        }

    }

    public boolean isPebble() {
        return this.f_19804_.m_135370_(PEBBLE);
    }

    public void m_7105_(boolean p_21836_) {
        super.m_7105_(p_21836_);
    }

    public Team m_5647_() {
        return super.m_5647_();
    }

    public boolean isDiaper() {
        String name = ChatFormatting.m_126649_(this.m_7755_().getString());
        // Returns false when the stripped name is null. Otherwise the match ignores case: any name
        // containing "baby" matches, but only the exact name "child" does.
        return name != null && (name.toLowerCase().contains("baby") || name.toLowerCase().equals("child"));
    }

}
