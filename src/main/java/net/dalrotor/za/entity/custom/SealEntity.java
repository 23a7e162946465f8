/*
 * Seal mob that keeps a synced basking flag and adds BaskGoal as its only goal. The flag starts
 * false, and isBasking and setBasking are the only access to it. Nothing in this class calls
 * setBasking, so the value changes only when other code calls it.
 */
package net.dalrotor.za.entity.custom;

import net.dalrotor.za.entity.custom.ai.BaskGoal;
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
 * Seal that basks on sand, gravel or stone in the sun through BaskGoal.
 */
public class SealEntity extends Animal {
    /**
     * Synced data key for the basking flag, defined in m_8097_ before any use.
     */
    private static final EntityDataAccessor<Boolean> BASKING = SynchedEntityData.m_135353_(SealEntity.class, EntityDataSerializers.f_135035_);

    public SealEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier setAttributes() {
        // The values 20.0 and 0.2 are shown by StartTest as "20/20 - 0.20", with no attack
        // attribute.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.2F)
                .m_22265_();
    }

    @Override
    protected void m_8099_() {
        // BaskGoal, with the value 3, is the only goal added here.
        this.f_21345_.m_25352_(3, new BaskGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // New seals start not basking.
        this.f_19804_.m_135372_(BASKING, false);
    }

    public boolean isBasking() {
        return this.f_19804_.m_135370_(BASKING);
    }

    /**
     * Writes the synced value, so it travels with the rest of the entity data.
     */
    public void setBasking(boolean basking) {
        this.f_19804_.m_135381_(BASKING, basking);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob otherParent) {
        return null;
    }
}
