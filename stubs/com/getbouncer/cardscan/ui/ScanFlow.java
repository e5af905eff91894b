package com.getbouncer.cardscan.ui;

/**
 * Stand-in for the card-scan library's scan flow; only its default configuration is used here.
 */
public final class ScanFlow {
    private ScanFlow() {
    }

    /** The scan flow's configuration when none is given. */
    public static final class DefaultConfig {
    }
}
