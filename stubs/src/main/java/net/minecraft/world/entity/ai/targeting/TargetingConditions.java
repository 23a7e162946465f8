// Stand-in for Minecraft's TargetingConditions: who may be attacked.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private double range = -1.0D;
    @Nullable
    private Predicate<LivingEntity> selector;

    public static TargetingConditions m_148352_() {
        return new TargetingConditions();
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(@Nullable LivingEntity source, LivingEntity target) {
        // Skips Minecraft's team, line-of-sight and invisibility range checks.
        if (source == target || !target.m_6084_() || target.m_5833_() || target instanceof Player player && player.m_7500_()) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        return source == null || range < 0.0D || source.m_20280_(target) <= range * range;
    }
}
