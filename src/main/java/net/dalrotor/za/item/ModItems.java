/*
 * Declares the mod's plain items on one DeferredRegister and attaches that register to the mod
 * bus. Each field is a RegistryObject whose Item is built only when registration runs. Every item
 * gets default properties, so none has food or stack settings set here.
 */
package net.dalrotor.za.item;

import net.dalrotor.za.ZaMod;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ZaMod.MOD_ID);

    /**
     * Each name becomes the registry path, so this one is "za:frilled_lizard_meat"; names must be
     * unique.
     */
    public static final RegistryObject<Item> FRILLED_LIZARD_MEAT = register("frilled_lizard_meat");
    public static final RegistryObject<Item> COOKED_FRILLED_LIZARD_MEAT = register("cooked_frilled_lizard_meat");
    public static final RegistryObject<Item> SCORPION_TAIL = register("scorpion_tail");
    public static final RegistryObject<Item> RAW_SHRIMP = register("raw_shrimp");
    public static final RegistryObject<Item> COOKED_SHRIMP = register("cooked_shrimp");
    public static final RegistryObject<Item> BANANA = register("banana");
    public static final RegistryObject<Item> PEELED_BANANA = register("peeled_banana");

    /**
     * Each call makes a fresh supplier, so every entry gets its own Item instance.
     */
    private static RegistryObject<Item> register(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Called from ZaMod's constructor; without it none of the fields above resolve.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
