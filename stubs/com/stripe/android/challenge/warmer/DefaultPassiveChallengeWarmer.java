package com.stripe.android.challenge.warmer;

import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerCompleted;

/**
 * Stand-in for another payment library's challenge warmer (a member that no served package has):
 * it keeps the latest completion that its warm-up activity reported.
 */
public final class DefaultPassiveChallengeWarmer {
    public static volatile PassiveChallengeWarmerCompleted lastCompleted;

    private DefaultPassiveChallengeWarmer() {
    }

    public static void a(PassiveChallengeWarmerCompleted completed) {
        lastCompleted = completed;
    }
}
