// Stand-in for another payment library's card account ranges: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.cards

class DefaultCardAccountRangeRepositoryFactory {
    companion object {
        fun b(factory: DefaultCardAccountRangeRepositoryFactory): Any = factory
    }
}

class DefaultCardAccountRangeStore {
    companion object {
        fun a(store: DefaultCardAccountRangeStore): Any = store
    }
}
