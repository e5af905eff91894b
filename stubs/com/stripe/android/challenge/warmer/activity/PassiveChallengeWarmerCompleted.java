package com.stripe.android.challenge.warmer.activity;

/**
 * Stand-in for another payment library's result of its challenge warm-up activity.
 */
public final class PassiveChallengeWarmerCompleted {
}
