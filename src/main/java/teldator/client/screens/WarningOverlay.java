/*
 * Before each GUI render, reads the client's synced map data and, while its WarningTimer is above
 * zero, draws WarningText 20 pixels down. It starts the text half its measured width left of half
 * the GUI-scaled width, so the text sits centred.
 */
package teldator.client.screens;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import teldator.network.ToxicStormModVariables;

/**
 * Draws the storm's warning text centred near the top of the screen while its timer runs.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class WarningOverlay {
	@SubscribeEvent
	public static void eventHandler(RenderGuiEvent.Pre event) {
		var minecraft = Minecraft.m_91087_();
		// Client levels get the synced copy, not the saved data.
		if (ToxicStormModVariables.MapVariables.get(minecraft.f_91073_).WarningTimer > 0) {
			String text = ToxicStormModVariables.MapVariables.get(minecraft.f_91073_).WarningText;
			event.getGuiGraphics().m_280056_(minecraft.f_91062_, text, event.getWindow().m_85445_() / 2 - minecraft.f_91062_.m_92895_(text) / 2, 20, -65536, false);
		}
	}
}
