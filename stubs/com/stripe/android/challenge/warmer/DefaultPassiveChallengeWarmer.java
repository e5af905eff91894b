package com.stripe.android.challenge.warmer;

import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerCompleted;

/**
 * Stand-in for another payment library's challenge warmer (a member that no served package has):
 * it takes the completion that its warm-up activity reports and does nothing with it.
 */
public final class DefaultPassiveChallengeWarmer {
    private DefaultPassiveChallengeWarmer() {
    }

    public static void a(PassiveChallengeWarmerCompleted completed) {
    }
}
