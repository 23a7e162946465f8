// Stand-in for Minecraft's AgeableMob.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent);

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (age < 0) {
            ++age;
        } else if (age > 0) {
            --age;
        }
    }

    public int getAge() {
        return age;
    }

    /**
     * Only stores the age; Minecraft also syncs the baby flag when crossing zero.
     */
    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public boolean m_6162_() {
        return age < 0;
    }
}
