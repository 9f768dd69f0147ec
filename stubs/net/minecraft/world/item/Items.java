// Stand-in for Minecraft's Items: the items that the mod names.
package net.minecraft.world.item;

public class Items {
	public static final Item f_41852_ = new Item("air");
	public static final Item f_42589_ = new Item("potion");
	public static final Item f_42590_ = new Item("glass_bottle");
	public static final Item f_42410_ = new Item("apple");
}
