// Stand-in for Minecraft's Horse.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Horse extends Animal {
    public Horse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }

    @Override
    public Horse m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Ignores the other parent; Minecraft can yield a mule.
        return EntityType.f_20457_.m_20615_(level);
    }
}
