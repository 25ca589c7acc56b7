package net.minecraft.world.level.block;

import java.util.stream.Stream;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/** Stand-in for a Minecraft block; explosionResistance is open, as the mod's access transformer makes it. */
public class Block {

    public float explosionResistance;
    private final StateDefinition<Block, BlockState> stateDefinition;

    public Block(final float destroySpeed, final float explosionResistance, final int states) {
        this.explosionResistance = explosionResistance;
        this.stateDefinition = new StateDefinition<>(
            Stream.generate(() -> new BlockState(destroySpeed)).limit(states).toList());
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }
}
