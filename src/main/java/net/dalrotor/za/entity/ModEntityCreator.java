/*
 * Declares the mod's entity types and registers them on the mod bus through one DeferredRegister.
 * Each public field is a RegistryObject made by the private register helper, which defers building
 * the EntityType until Forge's registration runs. ZaMod reads these fields to attach attributes,
 * and the tests spawn from them. The public register(IEventBus) has to be called from ZaMod's
 * constructor, or none of the fields ever resolve.
 */
package net.dalrotor.za.entity;

import net.dalrotor.za.ZaMod;
import net.dalrotor.za.entity.custom.CapybaraEntity;
import net.dalrotor.za.entity.custom.ChameleonEntity;
import net.dalrotor.za.entity.custom.CrabEntity;
import net.dalrotor.za.entity.custom.FennecFoxEntity;
import net.dalrotor.za.entity.custom.FlamingoEntity;
import net.dalrotor.za.entity.custom.FrilledLizardEntity;
import net.dalrotor.za.entity.custom.GoldenTamarinEntity;
import net.dalrotor.za.entity.custom.LeechEntity;
import net.dalrotor.za.entity.custom.LionfishEntity;
import net.dalrotor.za.entity.custom.SealEntity;
import net.dalrotor.za.entity.custom.ShrimpEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityCreator {
    /**
     * Shared by every entity field below; entries are only collected here until
     * register(IEventBus) attaches it to the bus.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ZaMod.MOD_ID);

    /**
     * The last two arguments are width and height in blocks: the crab's box is 0.6 wide and 0.4
     * tall, the seal's 1.0 by 0.8.
     */
    public static final RegistryObject<EntityType<CrabEntity>> CRAB =
            register("crab", CrabEntity::new, MobCategory.CREATURE, 0.6f, 0.4f);
    public static final RegistryObject<EntityType<FennecFoxEntity>> FENNEC_FOX =
            register("fennec_fox", FennecFoxEntity::new, MobCategory.CREATURE, 0.6f, 0.7f);
    public static final RegistryObject<EntityType<FlamingoEntity>> FLAMINGO =
            register("flamingo", FlamingoEntity::new, MobCategory.CREATURE, 0.6f, 1.4f);
    public static final RegistryObject<EntityType<FrilledLizardEntity>> FRILLED_LIZARD =
            register("frilled_lizard", FrilledLizardEntity::new, MobCategory.CREATURE, 0.6f, 0.5f);
    public static final RegistryObject<EntityType<GoldenTamarinEntity>> GOLDEN_TAMARIN =
            register("golden_tamarin", GoldenTamarinEntity::new, MobCategory.CREATURE, 0.5f, 0.6f);
    public static final RegistryObject<EntityType<LeechEntity>> LEECH =
            register("leech", LeechEntity::new, MobCategory.CREATURE, 0.5f, 0.3f);
    /**
     * Lionfish and shrimp take WATER_AMBIENT; every other type here is CREATURE.
     */
    public static final RegistryObject<EntityType<LionfishEntity>> LIONFISH =
            register("lionfish", LionfishEntity::new, MobCategory.WATER_AMBIENT, 0.6f, 0.4f);
    public static final RegistryObject<EntityType<SealEntity>> SEAL =
            register("seal", SealEntity::new, MobCategory.CREATURE, 1.0f, 0.8f);
    public static final RegistryObject<EntityType<CapybaraEntity>> CAPYBARA =
            register("capybara", CapybaraEntity::new, MobCategory.CREATURE, 1.0f, 1.0f);
    public static final RegistryObject<EntityType<ChameleonEntity>> CHAMELEON =
            register("chameleon", ChameleonEntity::new, MobCategory.CREATURE, 0.5f, 0.4f);
    public static final RegistryObject<EntityType<ShrimpEntity>> SHRIMP =
            register("shrimp", ShrimpEntity::new, MobCategory.WATER_AMBIENT, 0.4f, 0.3f);

    /**
     * Returns a RegistryObject whose supplier builds the type only when Forge calls it. The type
     * is built from the factory and category, sized width by height, and named with the full id,
     * so name "seal" gives "za:seal". The name is also the registry path, so each one must be
     * unique within the mod.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.EntityFactory<T> factory,
                                                                           MobCategory category, float width, float height) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(factory, category)
                .m_20699_(width, height)
                .m_20712_(new ResourceLocation(ZaMod.MOD_ID, name).toString()));
    }

    /**
     * Must receive the mod event bus; without it the deferred entries never register and every
     * get() on the fields above fails.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
