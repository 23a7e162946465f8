/*
 * Shrimp as a WaterAnimal with only base attributes; it has no goals or offspring hook of its own.
 */
package net.dalrotor.za.entity.custom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

/**
 * Shrimp, a plain water animal that flamingos hunt.
 */
public class ShrimpEntity extends WaterAnimal {
    public ShrimpEntity(EntityType<? extends WaterAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The values 3.0 and 0.2 appear in StartTest as "3/3 - 0.20", with no attack attribute.
     */
    public static AttributeSupplier setAttributes() {
        return WaterAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.2F)
                .m_22265_();
    }
}
