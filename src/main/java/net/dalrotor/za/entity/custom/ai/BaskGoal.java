/*
 * Marks a seal as basking while it stands on sand, gravel or a stone-tagged block and the
 * time-and-sky check passes. The start check tests these conditions and also records the block
 * under the seal. The continue check and the per-tick method both rerun that same check. Starting
 * sets the seal's basking flag and stopping clears it.
 */
package net.dalrotor.za.entity.custom.ai;

import net.dalrotor.za.entity.custom.SealEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.GravelBlock;
import net.minecraft.world.level.block.SandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

public class BaskGoal extends Goal {
    private final SealEntity seal;
    private final Level world;
    private BlockPos baskingPos;

    public BaskGoal(SealEntity seal) {
        this.seal = seal;
        this.world = seal.f_19853_;
    }

    @Override
    public boolean m_8036_() {
        // Either of these two seal checks rules out basking before any block is looked up.
        if (seal.m_20159_() || seal.m_20069_()) {
            return false;
        }

        // Check if the block below is sand, gravel, or rock
        BlockPos pos = new BlockPos(seal.m_20185_(), seal.m_20191_().f_82289_, seal.m_20189_()).m_7495_();
        BlockState state = world.m_8055_(pos);
        // Sand and gravel are matched by block class, so their subclasses count too, while stone
        // is matched through the Forge tag.
        boolean isBaskingBlock = state.m_60734_() instanceof SandBlock ||
                state.m_60734_() instanceof GravelBlock ||
                state.m_204336_(Tags.Blocks.STONE);

        // Check if it's day time and the sky is visible
        boolean isUnderSun = world.m_46461_() && world.m_45527_(pos.m_7494_());

        if (isBaskingBlock && isUnderSun) {
            baskingPos = pos;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        seal.setBasking(true);
    }

    @Override
    public void m_8041_() {
        seal.setBasking(false);
    }

    @Override
    public void m_8037_() {
        // If the conditions fail during a tick, the flag is cleared at once, without waiting for
        // the goal to be stopped.
        if (!m_8036_()) {
            m_8041_();
        }
    }
}
