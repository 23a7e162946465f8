/*
 * Chameleon mob with only attributes and a null offspring result; it adds no goals or synced data
 * of its own.
 */
package net.dalrotor.za.entity.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Chameleon, a plain animal that leeches prey on.
 */
public class ChameleonEntity extends Animal {
    public ChameleonEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The values 8.0 and 0.2 appear in StartTest as "8/8 - 0.20"; with no attack attribute the
     * chameleon shows a dash.
     */
    public static AttributeSupplier setAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.2F)
                .m_22265_();
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob otherParent) {
        // Returns null, so no child mob is produced.
        return null;
    }
}
