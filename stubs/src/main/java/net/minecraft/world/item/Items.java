// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42749_ = register("iron_nugget");
    public static final Item f_42484_ = register("flint");
    public static final Item f_42461_ = register("clay_ball");
    public static final Item f_42401_ = register("string");
    public static final Item f_42526_ = register("cod");
    public static final Item f_42527_ = register("salmon");
    public static final Item f_42529_ = register("pufferfish");
    public static final Item f_42656_ = register("name_tag");
    public static final Item f_151050_ = register("raw_iron");
    public static final Item f_42521_ = register("egg");
    public static final Item f_42279_ = register("turtle_egg");
    public static final Item f_42594_ = register("cobblestone");

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
