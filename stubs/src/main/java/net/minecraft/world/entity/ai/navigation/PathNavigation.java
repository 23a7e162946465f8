// Stand-in for Minecraft's PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    protected Path path;
    protected double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    @Nullable
    public Path m_7864_(BlockPos pos, int accuracy) {
        // A one-node path to the block itself; no pathfinding, unlike Minecraft.
        return new Path(pos);
    }

    @Nullable
    public final Path m_26524_(double x, double y, double z, int accuracy) {
        return this.m_7864_(new BlockPos(x, y, z), accuracy);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return this.m_26536_(this.m_26524_(x, y, z, 1), speed);
    }

    public boolean m_26536_(@Nullable Path path, double speed) {
        this.path = path;
        this.speedModifier = speed;
        return path != null;
    }

    public void m_26517_(double speed) {
        this.speedModifier = speed;
    }

    public void m_26569_() {
        if (path != null) {
            this.path = this.m_7864_(path.getTarget(), 0);
        }
    }

    public boolean m_26571_() {
        return path == null;
    }

    public boolean m_26572_() {
        return !this.m_26571_();
    }

    public void m_26573_() {
        this.path = null;
    }

    public void tick() {
        if (path == null) {
            return;
        }
        double x = path.getTarget().getX() + 0.5D, z = path.getTarget().getZ() + 0.5D;
        // Arrival ignores y: within half a block of the block centre on x and z ends the path.
        if (Math.abs(x - mob.m_20185_()) < 0.5D && Math.abs(z - mob.m_20189_()) < 0.5D) {
            this.path = null;
        } else {
            mob.m_21566_().m_6849_(x, path.getTarget().getY(), z, speedModifier);
        }
    }
}
