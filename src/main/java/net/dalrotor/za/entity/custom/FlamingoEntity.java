/*
 * Defines a Geckolib-animated animal that a player can send digging by using cooked shrimp on it,
 * after which it plays dig sounds and particles, rolls the za:gameplay/digging loot table, may
 * drop one extra item from a chain of random rolls, and spawns an experience orb. The interaction
 * handler m_6071_ only checks the request, stores the block to dig, sets the synced DIGGING flag
 * and restarts a cooldown. The inner DigGoal starts from that flag, runs a 35-step timer that does
 * the actual work, and then clears the flag, the stored block and the timer. Two animation
 * controllers read the same state: one picks fly, walk or idle, and the other plays a one-shot eat
 * clip and clears DIGGING. Only SLEEPING is written to and read back from the saved tag.
 */
package net.dalrotor.za.entity.custom;

import java.util.EnumSet;
import java.util.List;

import net.dalrotor.za.entity.ModEntityCreator;
import net.dalrotor.za.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class FlamingoEntity extends Animal implements IAnimatable {
    private AnimationFactory factory = new AnimationFactory(this);

    /**
     * Boolean keys shared through f_19804_. All three are given a default of false in m_8097_, so
     * they exist before isDigging, setDigging, m_5803_ or setSleeping touch them.
     */
    private static final EntityDataAccessor<Boolean> SLEEPING = SynchedEntityData.m_135353_(FlamingoEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(FlamingoEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DIGGING = SynchedEntityData.m_135353_(FlamingoEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Id of the loot table that DigGoal rolls when its timer reaches 10.
     */
    private static final ResourceLocation DIGGABLES = new ResourceLocation("za", "gameplay/digging");
    /**
     * Block state read in m_6071_ when a dig is accepted. DigGoal uses it as the particle block,
     * and it is set back to null when a request is rejected or the goal stops.
     */
    protected BlockState stateToDig;
    /**
     * Counts down by one on each m_8024_ call and stops at 0. m_6071_ only accepts a dig when it
     * is 0 or less and resets it to 10, so two requests sit at least ten of those calls apart.
     */
    protected int digCooldown = 10;

    public FlamingoEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from TamableAnimal.m_21552_, overrides four attribute values and builds the supplier.
     */
    public static AttributeSupplier setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 20)
                .m_22268_(Attributes.f_22281_, 4.0f)
                .m_22268_(Attributes.f_22283_, 2)
                .m_22268_(Attributes.f_22279_, 0.3f)
                .m_22265_();
    }

    /**
     * Movement goals go to f_21345_, with the number as their priority. The shrimp target goal
     * goes to f_21346_.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D) {
            // Keeps the flamingo from strolling while the SLEEPING flag, read through m_5803_, is
            // true.
            @Override
            public boolean m_8036_() {
                return !FlamingoEntity.this.m_5803_() && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(2, new DigGoal());
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25D));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<ShrimpEntity>(this, ShrimpEntity.class, false));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2f, true));
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        this.m_5496_(SoundEvents.f_12457_, 0.15F, 1.0F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12188_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12192_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }

    @Override
    protected float m_6121_() {
        return 0.2F;
    }

    /**
     * Runs the parent step first, then lowers the dig cooldown without letting it go below 0.
     */
    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (this.digCooldown >  0) {
            --digCooldown;
        }
    }

    /**
     * Checked in order: while m_20096_ is false the looping "fly" clip wins even if moving;
     * otherwise movement picks "walk", and anything else falls back to "idle".
     */
    public <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (!this.m_20096_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("fly", true));
            return PlayState.CONTINUE;
        }
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", true));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
        return PlayState.CONTINUE;
    }

    public boolean isDigging() {
        return this.f_19804_.m_135370_(DIGGING);
    }

    public void setDigging(boolean digging) {
        this.f_19804_.m_135381_(DIGGING, digging);
    }

    /**
     * Waits until this controller has stopped before starting "eat", so a running clip is never
     * cut off. Clearing DIGGING right after means the clip starts only once for each dig request.
     */
    private PlayState attackPredicate(AnimationEvent event) {
        if (this.isDigging() && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("eat", false));
            this.setDigging(false);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Both controllers use a transition length of 0 and run side by side, so the eat clip can
        // play over the walk or idle clip.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 0, this::attackPredicate));
    }

    /**
     * The partner is ignored; the child is always a fresh FLAMINGO instance made in the given
     * server level.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob partner) {
        return ModEntityCreator.FLAMINGO.get().m_20615_(serverLevel);
    }

    /**
     * Only raw shrimp counts here, while cooked shrimp is handled in m_6071_ as the dig trigger.
     */
    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_41720_() == ModItems.RAW_SHRIMP.get();
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    /**
     * Ignores DamageSource.f_19315_ outright and leaves every other source to the parent.
     */
    @Override
    public boolean m_6673_(DamageSource source) {
        return source == DamageSource.f_19315_ || super.m_6673_(source);
    }

    /**
     * Reads the synced SLEEPING flag, which the stroll goal checks and the save tag stores.
     */
    public boolean m_5803_() {
        return f_19804_.m_135370_(SLEEPING);
    }

    public void setSleeping(boolean sleeping) {
        f_19804_.m_135381_(SLEEPING, sleeping);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SLEEPING, false);
        this.f_19804_.m_135372_(FLYING, false);
        this.f_19804_.m_135372_(DIGGING, false);
    }

    /**
     * Adds "Sleeping" after the parent data. DIGGING, FLYING and the cooldown are not saved, so an
     * unfinished dig does not carry over a reload.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Sleeping", this.m_5803_());
    }

    /**
     * A tag without "Sleeping" yields false from m_128471_, so older saves load awake.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setSleeping(tag.m_128471_("Sleeping"));
    }

    /**
     * The dig check never returns early, so the same use of cooked shrimp is also passed to the
     * parent.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        Item itemForDigging = ModItems.COOKED_SHRIMP.get();

        // All three must hold: cooked shrimp in the hand, m_6162_ false, and the cooldown run out.
        if (item == itemForDigging && !m_6162_() && this.digCooldown <= 0) {
            stateToDig = f_19853_.m_8055_(this.m_20183_().m_7495_());
            // Out of water only, on any of the listed tags and blocks.
            if (!this.m_20069_() && (stateToDig.m_204336_(BlockTags.f_13029_) || stateToDig.m_204336_(Tags.Blocks.GRAVEL) || stateToDig.m_60713_(Blocks.f_50129_) || stateToDig.m_60713_(Blocks.f_50493_) || stateToDig.m_60713_(Blocks.f_50440_))) {
                this.setDigging(true);
                // The cooldown restarts only when a dig is actually accepted, so a rejected try
                // can be repeated right away.
                this.digCooldown = 10;
            } else {
                // Drops the block read for a rejected try so that DigGoal never sees a block that
                // failed the check.
                this.stateToDig = null;
            }
        }

        // Hands on to the parent interaction, which feeds raw shrimp for breeding.
        return super.m_6071_(player, hand);
    }

    /**
     * Inner class, so it reads and clears the flamingo's DIGGING flag and stateToDig directly.
     */
    public class DigGoal extends Goal {
        protected int digTime;

        public DigGoal() {
            // Claims move, look and jump while active, so other goals using those flags cannot run
            // during a dig.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
        }

        /**
         * Returns true unconditionally.
         */
        @Override
        public boolean m_183429_() {
            return true;
        }

        /**
         * Starts only from the DIGGING flag set in m_6071_.
         */
        @Override
        public boolean m_8036_() {
            return FlamingoEntity.this.isDigging();
        }

        @Override
        public void m_8056_() {
            // Each start resets the timer to 35, and m_8037_ lowers it by one per call.
            this.digTime = 35;
        }

        @Override
        public void m_8037_() {
            if (this.digTime > 0) {
                --this.digTime;
                // The timer is lowered first, so the first match is at 30. Sounds and particles
                // then come at 30, 25, 20, 15 and 10, which is five bursts.
                if (this.digTime % 5 == 0 && this.digTime >= 10) {
                    FlamingoEntity.this.f_19853_.m_6269_(null, FlamingoEntity.this, SoundEvents.f_11995_, SoundSource.BLOCKS, 0.2F, 1.2F);
                    // Four sends per burst, each asking for 2 particles with small random spreads.
                    // The cast to ServerLevel throws if this runs on a level of another type.
                    for(int i = 0; i < 4; ++i) {
                        double xv = FlamingoEntity.this.f_19796_.m_188583_() * 0.01;
                        double yv = FlamingoEntity.this.f_19796_.m_188583_() * 0.01;
                        double zv = FlamingoEntity.this.f_19796_.m_188583_() * 0.01;
                        ((ServerLevel)FlamingoEntity.this.f_19853_).m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, FlamingoEntity.this.stateToDig), FlamingoEntity.this.m_20185_(), FlamingoEntity.this.m_20186_(), FlamingoEntity.this.m_20189_(), 2, xv, yv, zv, 0.1);
                    }
                }

                // The loot happens exactly once, on the same call as the last particle burst.
                if (this.digTime == 10) {
                    LootTable digTable = FlamingoEntity.this.f_19853_.m_7654_().m_129898_().m_79217_(FlamingoEntity.DIGGABLES);
                    List<ItemStack> dugItems = digTable.m_230922_((new LootContext.Builder((ServerLevel)FlamingoEntity.this.f_19853_)).m_78975_(LootContextParamSets.f_81410_));
                    // The pickup sound plays only when the table returned at least one stack.
                    if (!dugItems.isEmpty()) {
                        FlamingoEntity.this.f_19853_.m_6269_(null, FlamingoEntity.this, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.1F, 1.2F);
                    }

                    // Each rolled stack becomes its own ItemEntity at the flamingo's coordinates.
                    for(ItemStack stack : dugItems) {
                        ItemEntity itemEntity = new ItemEntity(FlamingoEntity.this.f_19853_, FlamingoEntity.this.m_20185_(), FlamingoEntity.this.m_20186_(), FlamingoEntity.this.m_20189_(), stack);
                        FlamingoEntity.this.f_19853_.m_7967_(itemEntity);
                    }

                    // Chained rolls: a later item is only tried when every earlier roll failed
                    if (Math.random() < 0.25) {
                        FlamingoEntity.this.m_19998_(Items.f_42484_);
                    } else if (Math.random() < 0.25) {
                        // Reached with chance 0.75, so this item drops 0.75 × 0.25 = 0.1875 of the
                        // time; the third drops at 0.75 × 0.75 × 0.22 ≈ 0.124, and each later item
                        // becomes rarer still.
                        FlamingoEntity.this.m_19998_(Items.f_42461_);
                    } else if (Math.random() < 0.22) {
                        FlamingoEntity.this.m_19998_(Items.f_42401_);
                    } else if (Math.random() < 0.1) {
                        FlamingoEntity.this.m_19998_(Items.f_42526_);
                    } else if (Math.random() < 0.1) {
                        FlamingoEntity.this.m_19998_(Items.f_42527_);
                    } else if (Math.random() < 0.1) {
                        FlamingoEntity.this.m_19998_(Items.f_42529_);
                    } else if (Math.random() < 0.05) {
                        FlamingoEntity.this.m_19998_(Items.f_42656_);
                    } else if (Math.random() < 0.03) {
                        FlamingoEntity.this.m_19998_(Items.f_151050_);
                    }

                    // One orb per dig, whether or not any loot or extra item dropped, with its
                    // amount from m_216339_(1, 6).
                    ExperienceOrb xp = new ExperienceOrb(FlamingoEntity.this.f_19853_, FlamingoEntity.this.m_20185_(), FlamingoEntity.this.m_20186_(), FlamingoEntity.this.m_20189_(), FlamingoEntity.this.f_19796_.m_216339_(1, 6));
                    FlamingoEntity.this.f_19853_.m_7967_(xp);
                }
            } else {
                // Only reached after the timer hits 0, so the goal stops on its 36th call.
                this.m_8041_();
            }
        }

        /**
         * Clears the flag, the stored block and the timer together, so the next start depends only
         * on a new m_6071_ request.
         */
        @Override
        public void m_8041_() {
            FlamingoEntity.this.setDigging(false);
            FlamingoEntity.this.stateToDig = null;
            this.digTime = 0;
        }
    }
}
