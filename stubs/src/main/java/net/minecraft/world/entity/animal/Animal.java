// Stand-in for Minecraft's Animal.
package net.minecraft.world.entity.animal;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8024_() {
        if (this.getAge() != 0) {
            this.inLove = 0;
        } else if (this.inLove > 0) {
            --this.inLove;
        }
        super.m_8024_();
    }

    public boolean m_6898_(ItemStack stack) {
        // Nothing counts as food here; Minecraft's Animal accepts wheat by default.
        return false;
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // On the client this falls through to super; Minecraft returns a consume result.
        if (this.m_6898_(stack) && !f_19853_.f_46443_ && this.getAge() == 0 && this.inLove <= 0) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            this.m_27595_(player);
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    public void m_27595_(@Nullable Player player) {
        this.inLove = 600;
        f_19853_.m_7605_(this, (byte) 18);
    }

    public boolean m_27593_() {
        return inLove > 0;
    }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == this.getClass() && this.m_27593_() && other.m_27593_();
    }

    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob child = this.m_142606_(level, partner);
        if (child != null) {
            this.setAge(6000);
            partner.setAge(6000);
            this.inLove = 0;
            partner.inLove = 0;
            child.setAge(-24000);
            child.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
            // Minecraft also drops experience here; this adds only the child.
            level.m_7967_(child);
            level.m_7605_(this, (byte) 18);
        }
    }
}
