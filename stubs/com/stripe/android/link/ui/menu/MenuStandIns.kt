// Stand-in for another payment library's link menu: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.link.ui.menu

class LinkMenuItem

/** A click on [item]. */
fun b(onClick: Function1<LinkMenuItem, Unit>, item: LinkMenuItem): Any = onClick(item)
