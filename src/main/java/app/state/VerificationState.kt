package app.state

/** Where a payer's verification stands. */
class VerificationState(val verified: Boolean = false)
