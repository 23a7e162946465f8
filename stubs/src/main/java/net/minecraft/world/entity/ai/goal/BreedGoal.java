// Stand-in for Minecraft's BreedGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal animal;
    private final double speedModifier;
    @Nullable
    protected Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!animal.m_27593_()) {
            return false;
        }
        this.partner = animal.f_19853_.m_6443_(Animal.class, animal.m_20191_().m_82377_(8.0D, 8.0D, 8.0D), animal::m_7848_).stream()
                .min(Comparator.comparingDouble(animal::m_20280_)).orElse(null);
        return partner != null;
    }

    @Override
    public boolean m_8045_() {
        return partner.m_6084_() && partner.m_27593_() && loveTime < 60;
    }

    @Override
    public void m_8041_() {
        this.partner = null;
        this.loveTime = 0;
    }

    @Override
    public void m_8037_() {
        animal.m_21563_().setLookAt(partner.m_20185_(), partner.m_20186_(), partner.m_20189_());
        animal.m_21573_().m_26519_(partner.m_20185_(), partner.m_20186_(), partner.m_20189_(), speedModifier);
        ++this.loveTime;
        if (loveTime >= 60 && animal.m_20280_(partner) < 9.0D) {
            animal.m_27563_((ServerLevel) animal.f_19853_, partner);
        }
    }
}
