package app.platform

import android.util.Log

/** The platform's log. */
class PlatformLog {
    /** Logs [message] at [level] (Android's levels), with [t]'s stack trace when given. */
    fun log(message: String, level: Int, t: Throwable?) {
        Log.println(level, "PlatformLog", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }

    companion object {
        @JvmField
        val instance = PlatformLog()
    }
}
