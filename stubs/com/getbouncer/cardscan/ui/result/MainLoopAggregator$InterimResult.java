package com.getbouncer.cardscan.ui.result;

import detection.InterimState;

/**
 * Stand-in for the card-scan library's interim result of its main loop: what the detector has
 * seen so far.
 */
public final class MainLoopAggregator$InterimResult {
    private final InterimState state;

    public MainLoopAggregator$InterimResult(InterimState state) {
        this.state = state;
    }

    public InterimState getState() {
        return state;
    }
}
