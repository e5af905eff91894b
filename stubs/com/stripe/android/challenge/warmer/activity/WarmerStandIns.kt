// Stand-in for another payment library's challenge warm-up: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.challenge.warmer.activity

class PassiveChallengeWarmerActivity {
    companion object {
        fun p(activity: PassiveChallengeWarmerActivity): Any = activity
    }
}

class PassiveChallengeWarmerArgs

class PassiveChallengeWarmerViewModel(val args: PassiveChallengeWarmerArgs) {
    companion object {
        fun a(args: PassiveChallengeWarmerArgs): Any = PassiveChallengeWarmerViewModel(args)
    }
}
