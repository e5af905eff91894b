// Stand-in for another payment library's link wallet: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.link.ui.wallet

import functions.ActionCallback

/** Hands what [source] gives to [onResult]. */
fun s(onResult: Function1<Any?, Unit>, source: ActionCallback): Any = onResult(source.invoke())
