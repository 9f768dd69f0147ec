// Stand-in for Minecraft's SpriteSet: the frames of a particle, read from its particles/<name>.json.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

/**
 * This is a class holding its sprites, while Minecraft's SpriteSet is an interface whose sprites
 * come from the particle texture atlas.
 */
public class SpriteSet {
	public static final ResourceLocation MISSING = new ResourceLocation("missingno");
	public final List<TextureAtlasSprite> sprites = new ArrayList<>();

	public TextureAtlasSprite m_5819_(int age, int lifetime) {
		return sprites.get(age * (sprites.size() - 1) / lifetime);
	}

	/** A texture without its image under textures/particle/ becomes the missing sprite. */
	public static SpriteSet load(ResourceLocation particle) {
		SpriteSet set = new SpriteSet();
		String path = "/assets/" + particle.namespace() + "/particles/" + particle.path() + ".json";
		try (InputStream in = Objects.requireNonNull(SpriteSet.class.getResourceAsStream(path), "Missing particle definition " + path)) {
			for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures")) {
				ResourceLocation name = new ResourceLocation(texture.getAsString());
				boolean found = SpriteSet.class.getResource("/assets/" + name.namespace() + "/textures/particle/" + name.path() + ".png") != null;
				set.sprites.add(new TextureAtlasSprite(found ? name : MISSING));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return set;
	}
}
