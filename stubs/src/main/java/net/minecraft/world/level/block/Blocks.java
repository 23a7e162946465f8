// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block();
    public static final Block f_50069_ = new Block();
    public static final Block f_50440_ = new Block();
    public static final Block f_50493_ = new Block();
    public static final Block f_49990_ = new Block();
    public static final Block f_49992_ = new SandBlock();
    public static final Block f_49994_ = new GravelBlock();
    public static final Block f_50129_ = new Block();
}
