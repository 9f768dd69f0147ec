// Stand-in for Minecraft's Blocks: the flat world's blocks and the ones that the mod names.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block f_50016_ = new Block("air");
	public static final Block f_50752_ = new Block("bedrock");
	public static final Block f_50493_ = new Block("dirt");
	public static final Block f_50440_ = new Block("grass_block");
	public static final Block f_49992_ = new Block("sand");
	public static final Block f_50077_ = new Block("tnt");
}
