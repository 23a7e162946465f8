// Stand-in for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    private double wantedX, wantedZ;
    private boolean looking;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(double x, double y, double z) {
        this.wantedX = x;
        this.wantedZ = z;
        this.looking = true;
    }

    public void tick() {
        if (looking) {
            looking = false;
            // Snaps yaw, ignores y; Minecraft turns gradually and sets pitch.
            mob.f_20885_ = (float) Math.toDegrees(Math.atan2(wantedZ - mob.m_20189_(), wantedX - mob.m_20185_())) - 90.0F;
        }
    }
}
