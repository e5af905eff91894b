/*
 * Holds a shared default scan flow config and a mutable card scanner reference that starts null.
 */
package app.cardscan.flow;

import com.getbouncer.cardscan.ui.ScanFlow;

import scanner.Scanner;

public final class ScanStateHolder {
    public static final ScanFlow.DefaultConfig DEFAULT_CONFIG = new ScanFlow.DefaultConfig();
    public Scanner cardScanner;
}
