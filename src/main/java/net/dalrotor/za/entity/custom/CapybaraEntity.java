/*
 * Capybara mob whose sleeping state lives in a synced boolean. On every server tick the flag is
 * overwritten with the result of f_19853_.m_46461_(), and m_5803_ reads it back. CapybaraSleepGoal
 * is the only goal this class adds.
 */
package net.dalrotor.za.entity.custom;

import net.dalrotor.za.entity.custom.ai.CapybaraSleepGoal;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Capybara that sleeps by day, as the fennec fox does, until a mob hurts it.
 */
public class CapybaraEntity extends Animal {
    /**
     * Synced data key for the sleeping flag; m_8097_ must define it before any read or write.
     */
    private static final EntityDataAccessor<Boolean> SLEEPING = SynchedEntityData.m_135353_(CapybaraEntity.class, EntityDataSerializers.f_135035_);

    public CapybaraEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The values 20.0 and 0.2 show in StartTest as "20/20 - 0.20"; no attack attribute is added,
     * hence the dash.
     */
    public static AttributeSupplier setAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.2F)
                .m_22265_();
    }

    @Override
    protected void m_8099_() {
        // CapybaraSleepGoal, with the value 8, is the only goal added here.
        this.f_21345_.m_25352_(8, new CapybaraSleepGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defines the key with false, so a new capybara starts awake until its first server tick.
        this.f_19804_.m_135372_(SLEEPING, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs only where f_46443_ is false. Because the flag is rewritten on every such tick, a
        // setSleeping call from elsewhere lasts at most until the next tick.
        if (!f_19853_.f_46443_) {
            this.setSleeping(f_19853_.m_46461_());
        }
    }

    @Override
    public boolean m_5803_() {
        return this.f_19804_.m_135370_(SLEEPING);
    }

    public void setSleeping(boolean sleeping) {
        this.f_19804_.m_135381_(SLEEPING, sleeping);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob otherParent) {
        // Returns null, so no child mob is produced here.
        return null;
    }
}
