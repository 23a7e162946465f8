// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false, server);
    }

    /**
     * Only records the particle and returns 1; Minecraft sends it to players and returns how many.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(particle);
        return 1;
    }

    public void m_8615_(long time) {
        this.dayTime = time;
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        dayTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity.m_213877_()) {
                continue;
            }
            if (entity.m_20159_()) {
                entity.m_6083_();
            } else {
                entity.m_8119_();
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_6084_()) {
                entity.discard();
                entities.remove(entity);
            }
        }
    }
}
