/*
 * Adds one brewing recipe during common setup: a potion item with the mod's radiation immunity
 * potion, made from one specific input item and one specific ingredient.
 */
package teldator.recipes.brewing;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import teldator.init.ToxicStormModPotions;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CraftRadiationImmunityBrewingRecipe implements IBrewingRecipe {

    @SubscribeEvent
    public static void init(final FMLCommonSetupEvent event) {
        // `enqueueWork` runs the registration as queued setup work instead of inside the event
        // handler itself.
        event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new CraftRadiationImmunityBrewingRecipe()));
    }

    @Override
    public boolean isInput(ItemStack input) {
        return Ingredient.m_43927_(new ItemStack(Items.f_42590_)).test(input);
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return Ingredient.m_43927_(new ItemStack(Items.f_42410_)).test(ingredient);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // Both checks are repeated here, so a mismatched input or ingredient yields the constant
        // `ItemStack.f_41583_` rather than the potion.
        if (isInput(input) && isIngredient(ingredient)) {
            return PotionUtils.m_43549_(new ItemStack(Items.f_42589_),
                    ToxicStormModPotions.RADIATION_IMMUNITY_POTION.get());
        }
        return ItemStack.f_41583_;
    }
}
