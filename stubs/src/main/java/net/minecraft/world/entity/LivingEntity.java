// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public boolean f_20911_;
    public float f_20883_;
    public float f_20885_;
    public float zza;
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();
    private float health;
    private float speed;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private Entity lastHurtMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = this.m_21233_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || tickCount - lastHurtByMobTimestamp > 100)) {
            this.lastHurtByMob = null;
        }
        effects.values().removeIf(effect -> !effect.tick());
        if (!f_19853_.f_46443_ && this.m_6142_()) {
            this.serverAiStep();
        }
        // Only the forward input moves the entity; Minecraft also applies sideways and vertical
        // input and damps them by 0.98 per tick.
        if (!this.m_20159_()) {
            this.m_7023_(new Vec3(0.0D, 0.0D, zza));
        }
    }

    protected void serverAiStep() {
    }

    /** Moves by the input turned into motion at this entity's speed; no inertia or gravity here. */
    public void m_7023_(Vec3 travelVector) {
        this.m_19920_(this.m_6113_(), travelVector);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(Vec3.ZERO);
    }

    public boolean m_6142_() {
        return !f_19853_.f_46443_;
    }

    public float m_6113_() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.getValue();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.m_21233_()));
    }

    public final float m_21233_() {
        return (float) this.getAttributeValue(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (health > 0.0F) {
            this.m_21153_(health + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft, there is no post-hit invulnerability window, armor, knockback or death
        // routine, so each call applies the full damage.
        if (this.m_6673_(source) || health <= 0.0F) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            this.m_6703_(attacker);
        }
        this.m_21153_(health - amount);
        SoundEvent sound = health > 0.0F ? this.m_7975_(source) : this.m_5592_();
        if (sound != null) {
            // Fixed pitch 1; Minecraft randomises it around 1, higher for babies.
            this.m_5496_(sound, this.m_6121_(), 1.0F);
        }
        return true;
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_6703_(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public void m_21335_(@Nullable Entity mob) {
        this.lastHurtMob = mob;
    }

    /**
     * Always replaces any same effect and returns true; Minecraft merges with the existing
     * instance and can refuse effects the entity cannot take.
     */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void m_6674_(InteractionHand hand) {
        this.f_20911_ = true;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public MobType m_6336_() {
        return MobType.UNDEFINED;
    }

    public boolean m_6162_() {
        return false;
    }

    public boolean m_5803_() {
        return false;
    }

    public boolean m_6147_() {
        return false;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    protected float getEyeHeight(Pose pose, EntityDimensions dimensions) {
        return this.m_6431_(pose, dimensions);
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.height() * 0.85F;
    }
}
