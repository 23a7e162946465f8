// Stand-in for Minecraft's MoveControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedZ, speedModifier;
    private boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public boolean m_24995_() {
        return hasWanted;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.hasWanted = true;
    }

    public void tick() {
        mob.zza = 0.0F;
        if (!hasWanted) {
            return;
        }
        hasWanted = false;
        // Ignores y and snaps yaw; Minecraft limits turning per tick, jumps, and does not cap
        // speed by distance.
        double dx = wantedX - mob.m_20185_(), dz = wantedZ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance > 1.0E-4D) {
            mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
            mob.setSpeed((float) Math.min(speedModifier * mob.getAttributeValue(Attributes.f_22279_), distance));
            mob.zza = 1.0F;
        }
    }
}
