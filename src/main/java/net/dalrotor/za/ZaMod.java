/*
 * Bootstraps the mod. The constructor hands the mod event bus to the item, sound and entity-type
 * registers, initializes GeckoLib, and then subscribes this instance so that entityAttributeEvent
 * runs when Forge fires EntityAttributeCreationEvent. That handler pairs each entity type from
 * ModEntityCreator with the AttributeSupplier built by its class's setAttributes. The registers
 * must get the bus here in the constructor, before registration runs, because the
 * RegistryObject.get calls in the handler need the types already registered.
 */
package net.dalrotor.za;

import net.dalrotor.za.entity.ModEntityCreator;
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
import net.dalrotor.za.item.ModItems;
import net.dalrotor.za.sound.ModSounds;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import software.bernie.geckolib3.GeckoLib;

@Mod(ZaMod.MOD_ID)
public class ZaMod {
    public static final String MOD_ID = "za";

    public ZaMod() {
        IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(eventBus);
        ModSounds.register(eventBus);
        ModEntityCreator.register(eventBus);

        GeckoLib.initialize();

        // Only @SubscribeEvent instance methods of this object are picked up; without this call no
        // attributes are registered at all.
        eventBus.register(this);
    }

    @SubscribeEvent
    public void entityAttributeEvent(EntityAttributeCreationEvent event) {
        // One line per entity type. A type registered in ModEntityCreator but left out here gets
        // no attributes, which StartTest catches by spawning every registered type and reading its
        // attributes.
        event.put(ModEntityCreator.CRAB.get(), CrabEntity.setAttributes());
        event.put(ModEntityCreator.FENNEC_FOX.get(), FennecFoxEntity.setAttributes());
        event.put(ModEntityCreator.FLAMINGO.get(), FlamingoEntity.setAttributes());
        event.put(ModEntityCreator.FRILLED_LIZARD.get(), FrilledLizardEntity.setAttributes());
        event.put(ModEntityCreator.GOLDEN_TAMARIN.get(), GoldenTamarinEntity.setAttributes());
        event.put(ModEntityCreator.LEECH.get(), LeechEntity.setAttributes());
        event.put(ModEntityCreator.LIONFISH.get(), LionfishEntity.setAttributes());
        event.put(ModEntityCreator.SEAL.get(), SealEntity.setAttributes());
        event.put(ModEntityCreator.CAPYBARA.get(), CapybaraEntity.setAttributes());
        event.put(ModEntityCreator.CHAMELEON.get(), ChameleonEntity.setAttributes());
        event.put(ModEntityCreator.SHRIMP.get(), ShrimpEntity.setAttributes());
    }
}
