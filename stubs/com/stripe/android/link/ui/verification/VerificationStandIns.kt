// Stand-in for another payment library's link verification: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.link.ui.verification

import app.state.VerificationState
import functions.ActionCallback

/** Runs [hook] once the payer is verified. */
fun d(state: VerificationState, hook: ActionCallback): Any? = if (state.verified) hook.invoke() else Unit
