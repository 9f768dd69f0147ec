// Stand-in for Minecraft's GuiGraphics: records what is drawn in a frame instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
	public record Text(String text, int x, int y, int color) {
	}

	public final List<Text> drawn = new ArrayList<>();

	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		// Shadow is ignored here; Minecraft draws one when it is set.
		drawn.add(new Text(text, x, y, color));
		return x + font.m_92895_(text);
	}
}
