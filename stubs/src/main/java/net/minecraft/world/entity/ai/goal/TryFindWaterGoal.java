// Stand-in for Minecraft's TryFindWaterGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class TryFindWaterGoal extends Goal {
    /**
     * Never starts, unlike Minecraft's.
     */
    public TryFindWaterGoal(PathfinderMob mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
