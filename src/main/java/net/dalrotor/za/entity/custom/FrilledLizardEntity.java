/*
 * Defines a Geckolib-animated animal based on TamableAnimal that a player can try to win over with
 * a scorpion tail. On the server, each use spends one tail unless the player's
 * m_150110_().f_35937_ is set, and it passes the taming steps only on a random roll that Forge's
 * tame event does not cancel. It fights through NoDamageMeleeAttackGoal and only looks for Monster
 * targets while m_21824_ returns true. A single animation controller picks scare, walk or idle
 * from movement and m_5912_.
 */
package net.dalrotor.za.entity.custom;

import net.dalrotor.za.entity.custom.ai.NoDamageMeleeAttackGoal;
import net.dalrotor.za.item.ModItems;
import net.dalrotor.za.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Team;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class FrilledLizardEntity extends TamableAnimal implements IAnimatable {


    private AnimationFactory factory = new AnimationFactory(this);

    public FrilledLizardEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from Animal.m_21552_ and sets four attribute values, with the second set to 0.
     */
    public static AttributeSupplier setAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 7)
                .m_22268_(Attributes.f_22281_, 0.0f)
                .m_22268_(Attributes.f_22283_, 2.0f)
                .m_22268_(Attributes.f_22279_, 0.2f)
                .m_22265_();
    }

    @Override
    protected void m_8099_() {
        // Movement goals go to f_21345_, with the number as their priority. The Monster targeting
        // goal goes to f_21346_.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0D));
        // Uses NoDamageMeleeAttackGoal instead of the standard melee goal.
        this.f_21345_.m_25352_(1, new NoDamageMeleeAttackGoal(this, 1.2f, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<Monster>(this, Monster.class, false) {
            // The extra m_21824_ check keeps the lizard from picking Monster targets unless that
            // call returns true.
            @Override
            public boolean m_8036_() {
                return FrilledLizardEntity.this.m_21824_() && super.m_8036_();
            }
        });
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        this.m_5496_(SoundEvents.f_12457_, 0.15F, 1.0F);
    }

    @Override
    protected float m_6121_() {
        return 0.2F;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSounds.SNAKE_HURT.get();
    }

    /**
     * The "scare" clip needs both movement and m_5912_ to be true. Standing still always gives
     * "idle", whatever m_5912_ returns.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if (this.m_5912_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("scare", true));
                return PlayState.CONTINUE;
            }
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", true));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    /**
     * Returns null instead of creating an offspring, even though a BreedGoal is registered.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob partner) {
        return null;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * On the client side a scorpion tail only returns CONSUME, and the taming outcome is decided
     * on the server.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        Item itemForTaming = ModItems.SCORPION_TAIL.get();
        if (item == itemForTaming) {
            if (this.f_19853_.f_46443_) {
                return InteractionResult.CONSUME;
            } else {
                // The tail is taken only when f_35937_ on the player's m_150110_() is false.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // Needs f_19796_.m_188503_(3) to return 0 and ForgeEventFactory.onAnimalTame to
                // return false. When both hold, the lizard passes the player to m_21828_, calls
                // m_26569_ on its navigation, clears its target with m_6710_(null) and sends byte
                // 7 through m_7605_.
                if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player) && !this.f_19853_.f_46443_) {
                    super.m_21828_(player);
                    this.f_21344_.m_26569_();
                    this.m_6710_(null);
                    this.f_19853_.m_7605_(this, (byte)7);
                }

                // The server reports SUCCESS whether or not the random check passed, so a failed
                // try still uses up the tail.
                return InteractionResult.SUCCESS;
            }
        } else if (itemstack.m_41720_() == itemForTaming) {
            return InteractionResult.PASS;
        }

        // Any item other than the scorpion tail goes to the parent interaction.
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7105_(boolean tamed) {
        super.m_7105_(tamed);
    }

    @Override
    public Team m_5647_() {
        return super.m_5647_();
    }
}
