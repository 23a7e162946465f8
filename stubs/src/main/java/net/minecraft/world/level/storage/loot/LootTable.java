// Stand-in for Minecraft's LootTable.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());
    private final JsonObject json;

    public LootTable(JsonObject json) {
        this.json = json;
    }

    /**
     * Reads only integer rolls, entry weights and names; conditions, functions, bonus rolls and
     * counts are ignored, unlike Minecraft's loot tables.
     */
    public List<ItemStack> m_230922_(LootContext context) {
        List<ItemStack> items = new ArrayList<>();
        if (!json.has("pools")) {
            return items;
        }
        for (JsonElement pool : json.getAsJsonArray("pools")) {
            JsonObject p = pool.getAsJsonObject();
            for (int roll = p.has("rolls") ? p.get("rolls").getAsInt() : 1; roll > 0; roll--) {
                int total = 0;
                for (JsonElement entry : p.getAsJsonArray("entries")) {
                    total += weight(entry.getAsJsonObject());
                }
                int pick = context.getRandom().m_188503_(total);
                for (JsonElement entry : p.getAsJsonArray("entries")) {
                    pick -= weight(entry.getAsJsonObject());
                    if (pick < 0) {
                        String name = entry.getAsJsonObject().get("name").getAsString();
                        items.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(name))));
                        break;
                    }
                }
            }
        }
        return items;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }
}
