package net.minecraft.world.level.block.state;

import java.util.List;

/** Stand-in for Minecraft's list of the states an owner, such as a block, can be in. */
public class StateDefinition<O, S> {

    private final List<S> states;

    public StateDefinition(final List<S> states) {
        this.states = states;
    }

    public List<S> getPossibleStates() {
        return states;
    }
}
