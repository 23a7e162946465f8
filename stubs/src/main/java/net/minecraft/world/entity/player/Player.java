// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public abstract boolean m_7500_();

    /** A hurt of 0 lands nothing on a player. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return amount > 0.0F && super.m_6469_(source, amount);
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        // Only asks the entity; Minecraft also handles spectators and held items.
        return entity.interact(this, hand);
    }
}
