// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public abstract class Entity {
    public Level f_19853_;
    protected final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19862_;
    public float f_19859_;
    public double xo, zo;
    protected int tickCount;
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean removed;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7380_(CompoundTag tag);

    protected abstract void m_7378_(CompoundTag tag);

    public void m_8119_() {
        this.xo = x;
        this.zo = z;
        this.tickCount++;
    }

    public void m_6083_() {
        this.m_20334_(0, 0, 0);
        this.m_8119_();
        if (vehicle != null) {
            // Seats the rider at the vehicle's full height; Minecraft adds the vehicle's passenger
            // offset, by default three quarters of its height.
            this.m_6034_(vehicle.x, vehicle.y + vehicle.type.getHeight(), vehicle.z);
        }
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public final double m_20185_() {
        return x;
    }

    public final double m_20186_() {
        return y;
    }

    public final double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /**
     * Ignores partialTick; Minecraft interpolates from last tick's position.
     */
    public final Vec3 m_20318_(float partialTick) {
        return m_20182_();
    }

    public BlockPos m_20183_() {
        return new BlockPos(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void m_146884_(Vec3 pos) {
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.m_146922_(yRot);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /**
     * Pitch is ignored, so this is always horizontal; Minecraft tilts the vector by pitch too.
     */
    public final Vec3 m_20252_(float partialTick) {
        float angle = yRot * ((float) Math.PI / 180F);
        return new Vec3(-Mth.m_14031_(angle), 0, Mth.m_14089_(angle));
    }

    public final float m_20205_() {
        return type.getWidth();
    }

    public final AABB m_20191_() {
        double half = type.getWidth() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public final float m_20192_() {
        return this.getEyeHeight(Pose.STANDING, type.getDimensions());
    }

    protected float getEyeHeight(Pose pose, EntityDimensions dimensions) {
        return dimensions.height() * 0.85F;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    /** Adds the input, rotated by the entity's yaw and scaled by speed, to its motion. */
    public void m_19920_(float speed, Vec3 input) {
        double length = Math.sqrt(input.f_82479_ * input.f_82479_ + input.f_82480_ * input.f_82480_ + input.f_82481_ * input.f_82481_);
        if (length < 1.0E-7D) {
            return;
        }
        Vec3 v = input.m_82490_((length > 1.0D ? 1.0D / length : 1.0D) * speed);
        float sin = Mth.m_14031_(yRot * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
        this.m_20256_(deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin));
    }

    /** Moves in a straight line; a solid block at the destination stops the horizontal part, one below stops the fall on its top. */
    public void m_6478_(MoverType type, Vec3 movement) {
        // Checks only the block at the destination's feet; Minecraft sweeps the whole bounding box
        // and can step up.
        double nx = x + movement.f_82479_, nz = z + movement.f_82481_;
        if (movement.f_82479_ != 0 || movement.f_82481_ != 0) {
            this.f_19862_ = solid(f_19853_.m_8055_(new BlockPos(nx, y, nz)));
            if (f_19862_) {
                nx = x;
                nz = z;
            }
        }
        double ny = y + movement.f_82480_;
        if (movement.f_82480_ < 0 && solid(f_19853_.m_8055_(new BlockPos(nx, ny, nz)))) {
            ny = Math.min(y, Math.floor(ny) + 1);
        }
        this.m_6034_(nx, ny, nz);
        this.m_6853_(solid(f_19853_.m_8055_(m_20183_().m_7495_())));
    }

    private static boolean solid(BlockState state) {
        return !state.m_60713_(Blocks.f_50016_) && !state.m_60713_(Blocks.f_49990_);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20069_() {
        return f_19853_.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    public boolean m_6084_() {
        return !removed;
    }

    public final boolean m_213877_() {
        return removed;
    }

    public void discard() {
        this.removed = true;
        this.m_6038_();
        List.copyOf(passengers).forEach(Entity::m_6038_);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6673_(DamageSource source) {
        return removed;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_7998_(Entity vehicle, boolean force) {
        // Only refuses itself or the current vehicle; Minecraft also rejects riding cycles and
        // full vehicles.
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        this.m_6038_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_6038_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void m_8127_() {
        this.m_6038_();
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    public final List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    public boolean canRiderInteract() {
        return false;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        f_19853_.m_6269_(null, this, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Nullable
    public ItemEntity m_19998_(ItemLike item) {
        // Unlike Minecraft, there is no empty-stack or client check and no pickup delay.
        ItemEntity entity = new ItemEntity(f_19853_, x, y, z, new ItemStack(item));
        f_19853_.m_7967_(entity);
        return entity;
    }

    public Component m_7755_() {
        // The fallback is the type id as literal text; Minecraft uses the type's translated name.
        return customName != null ? customName : Component.m_237113_(type.toString());
    }

    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    /**
     * Always null; Minecraft looks up the scoreboard team.
     */
    @Nullable
    public Team m_5647_() {
        return null;
    }

    protected SoundEvent m_5509_() {
        return null;
    }

    protected SoundEvent m_5501_() {
        return null;
    }

    /**
     * Only subclass data; Minecraft also saves position, motion, rotation, UUID and more.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        this.m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        this.m_7378_(tag);
    }
}
