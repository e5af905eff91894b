// Stand-in for another payment library's passive challenge: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.challenge

class PassiveChallengeActivity {
    companion object {
        fun p(activity: PassiveChallengeActivity): Any = activity
    }
}

class PassiveChallengeArgs

class PassiveChallengeViewModel(val args: PassiveChallengeArgs) {
    companion object {
        fun a(args: PassiveChallengeArgs): Any = PassiveChallengeViewModel(args)
    }
}
