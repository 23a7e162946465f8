// Stand-in for the server start: the example host; it renders each animated entity once, as GeckoLib's client renderer would.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/**
 * Unlike Minecraft's Main, which starts a dedicated server, this lays a 33 by 33 floor with a
 * pool, spawns each registered entity type, runs 200 ticks or the count given as the first
 * argument, then prints each entity's state and every dropped item.
 */
public class Main {
    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        ModLoader.load("za");
        ServerLevel level = new ServerLevel(new MinecraftServer());
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                boolean pool = x > 4 && Math.abs(z) < 6;
                level.m_46597_(new BlockPos(x, 63, z), (pool ? Blocks.f_49990_ : Blocks.f_49992_).m_49966_());
                level.m_46597_(new BlockPos(x, 62, z), Blocks.f_50069_.m_49966_());
            }
        }
        List<Entity> summoned = new ArrayList<>();
        int x = -10;
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            boolean swims = type.toString().equals("za:lionfish") || type.toString().equals("za:shrimp");
            summoned.add(type.spawn(level, null, null, swims ? new BlockPos(x++ / 2 + 8, 63, 0) : new BlockPos(x++ * 2, 64, -8), MobSpawnType.COMMAND, false, false));
        }
        for (int i = 0; i < ticks; i++) {
            level.tick(() -> true);
        }
        System.out.println("After " + ticks + " ticks:");
        for (Entity entity : summoned) {
            LivingEntity living = (LivingEntity) entity;
            System.out.printf("%s health %.1f/%.1f at %.1f %.1f %.1f", entity.m_6095_(), living.m_21223_(), living.m_21233_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            if (entity instanceof IAnimatable animatable) {
                GeoEntityRenderer.render(living);
                animatable.getFactory().getOrCreateAnimationData(entity.hashCode()).getAnimationControllers().forEach((name, controller) ->
                        System.out.printf(" %s=%s", name, controller.getCurrentAnimation() == null ? "none" : controller.getCurrentAnimation().animationName()));
            }
            System.out.println();
        }
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof ItemEntity item) {
                System.out.printf("item %s x%d at %.1f %.1f %.1f%n", ForgeRegistries.ITEMS.getKey(item.getItem().m_41720_()), item.getItem().getCount(),
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            }
        }
    }
}
