// Stand-in for another payment library's event reporter: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.paymentsheet.analytics

class EventReporter
