// Stand-in for Minecraft's BlockParticleOption.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final BlockState state;

    /**
     * The particle type argument is dropped, unlike the real class, which keeps it and returns it
     * from getType; this stub has no getType.
     */
    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.state = state;
    }

    public BlockState getState() {
        return state;
    }
}
