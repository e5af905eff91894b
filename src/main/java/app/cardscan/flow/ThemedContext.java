package app.cardscan.flow;

import android.content.Context;
import android.view.ContextThemeWrapper;

import viewstate.Idle;

/**
 * The scan screen's view model: its state (Idle, Scanning or Done) on a themed context that the
 * screen's views are made on.
 */
public class ThemedContext extends ContextThemeWrapper {
    public Object state = Idle.INSTANCE;

    public ThemedContext(Context base, int theme) {
        super(base, theme);
    }

    public static void setState(ThemedContext viewModel, Object state) {
        viewModel.state = state;
    }
}
