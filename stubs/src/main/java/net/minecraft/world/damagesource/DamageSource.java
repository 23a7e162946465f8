// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    public static final DamageSource f_19315_ = new DamageSource(null);
    public static final DamageSource f_19318_ = new DamageSource(null);
    @Nullable
    private final Entity entity;

    public DamageSource(@Nullable Entity entity) {
        this.entity = entity;
    }

    public static DamageSource m_19370_(LivingEntity mob) {
        return new DamageSource(mob);
    }

    @Nullable
    public Entity getEntity() {
        return entity;
    }
}
