// Stand-in for Minecraft's BlockPos: a block's integer position.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * Unlike the real BlockPos, this one does not extend Vec3i and has no mutable subclass, so it
 * keeps its own three coordinates.
 */
public class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos(Vec3 vec) {
        this(vec.f_82479_, vec.f_82480_, vec.f_82481_);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos m_7495_() {
        return new BlockPos(x, y - 1, z);
    }

    public BlockPos m_7494_() {
        return new BlockPos(x, y + 1, z);
    }

    @Override
    public boolean equals(Object o) {
        // The real equality comes from Vec3i, so a mutable position with the same coordinates also
        // matches there; here only this class can.
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }
}
