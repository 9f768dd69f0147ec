// Stand-in for Minecraft's ResourceKey: a name within a registry.
package net.minecraft.resources;

public record ResourceKey<T>(String registry, ResourceLocation location) {
}
