// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource random = new RandomSource();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long dayTime;
    @Nullable
    private final MinecraftServer server;

    protected Level(boolean isClientSide, @Nullable MinecraftServer server) {
        this.f_46443_ = isClientSide;
        this.server = server;
    }

    public record EntityEvent(Entity entity, byte id) {
    }

    @Nullable
    public MinecraftServer m_7654_() {
        return server;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Always stores and reports true, with no neighbour updates or change check as in Minecraft.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean m_46461_() {
        // Day is ticks 0 to 12999 of each 24000 cycle; Minecraft goes by sky darkness instead.
        return dayTime % 24000L < 13000L;
    }

    public boolean m_45527_(BlockPos pos) {
        // Any stored non-f_50016_ block at or above pos hides the sky; Minecraft reads sky light.
        return blocks.entrySet().stream().noneMatch(e -> e.getKey().getX() == pos.getX() && e.getKey().getZ() == pos.getZ()
                && e.getKey().getY() >= pos.getY() && !e.getValue().m_60713_(Blocks.f_50016_));
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    @Nullable
    public <T extends LivingEntity> T m_45982_(List<? extends T> candidates, TargetingConditions conditions, @Nullable LivingEntity source, double x, double y, double z) {
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T candidate : candidates) {
            double distance = candidate.m_20275_(x, y, z);
            if (conditions.test(source, candidate) && distance < best) {
                best = distance;
                nearest = candidate;
            }
        }
        return nearest;
    }

    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records the sound; nothing is played.
        sounds.add(sound);
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public void m_7605_(Entity entity, byte id) {
        entityEvents.add(new EntityEvent(entity, id));
    }

    public Iterable<Entity> getAllEntities() {
        return List.copyOf(entities);
    }
}
