package net.minecraft.world.level.block.state;

/** Stand-in for one state of a Minecraft block; destroySpeed (its hardness) is open, as the mod's access transformer makes it. */
public class BlockState {

    public float destroySpeed;

    public BlockState(final float destroySpeed) {
        this.destroySpeed = destroySpeed;
    }
}
