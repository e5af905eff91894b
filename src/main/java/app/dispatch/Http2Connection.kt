package app.dispatch

import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.Executor

/** Error codes of an HTTP/2 stream or connection. */
enum class StreamErrorCode(val httpCode: Int) {
    PROTOCOL_ERROR(1), REFUSED_STREAM(7)
}

/** HTTP/2 settings by identifier; those never set keep their defaults. */
class Settings {
    private val values = sortedMapOf<Int, Int>()

    operator fun set(id: Int, value: Int) {
        values[id] = value
    }

    /** Takes every value that [other] sets, over this one's. */
    fun merge(other: Settings) = values.putAll(other.values)

    fun initialWindowSize(): Int = values[INITIAL_WINDOW_SIZE] ?: DEFAULT_INITIAL_WINDOW_SIZE

    internal fun entries(): Map<Int, Int> = values

    companion object {
        const val INITIAL_WINDOW_SIZE = 4
        const val DEFAULT_INITIAL_WINDOW_SIZE = 65535
    }
}

/** One stream of a connection, with the room its peer leaves it to send. */
class Stream(val id: Int, @JvmField var windowSize: Long) {
    var errorCode: StreamErrorCode? = null
        private set

    fun close(code: StreamErrorCode, cause: IOException?) {
        errorCode = code
    }
}

/** Writes a connection's own frames: pings and settings, each flushed at once. */
class FrameWriter(out: OutputStream) {
    private val sink = DataOutputStream(out)

    /** A PING frame carrying two numbers, an acknowledgement when [ack]. */
    @Synchronized
    fun flush(payload1: Int, payload2: Int, ack: Boolean) {
        header(8, TYPE_PING, if (ack) FLAG_ACK else 0)
        sink.writeInt(payload1)
        sink.writeInt(payload2)
        sink.flush()
    }

    @Synchronized
    fun writeSettings(settings: Settings) {
        header(settings.entries().size * 6, TYPE_SETTINGS, 0)
        for ((id, value) in settings.entries()) {
            sink.writeShort(id)
            sink.writeInt(value)
        }
        sink.flush()
    }

    private fun header(length: Int, type: Int, flags: Int) {
        sink.writeByte(length ushr 16 and 0xff)
        sink.writeShort(length and 0xffff)
        sink.writeByte(type)
        sink.writeByte(flags)
        sink.writeInt(0)
    }

    private companion object {
        const val TYPE_SETTINGS = 4
        const val TYPE_PING = 6
        const val FLAG_ACK = 1
    }
}

/**
 * An HTTP/2 connection: its streams, the settings its peer sent, and the listener told of new
 * streams and settings (on [settingsQueue]).
 */
class StreamConnection(
    val connectionName: String,
    val lifecycleSender: FrameWriter,
    val settingsQueue: Executor,
    val listener: Listener = Listener()
) {
    var peerSettings = Settings()
    val streams = mutableMapOf<Int, Stream>()
    var failure: IOException? = null
        private set

    /** Fails the connection: every stream is closed with [streamCode]. */
    @Synchronized
    fun failConnection(connectionCode: StreamErrorCode, streamCode: StreamErrorCode, cause: IOException?) {
        failure = cause ?: IOException(connectionCode.name)
        streams.values.forEach { it.close(streamCode, cause) }
        streams.clear()
    }

    /** Hears of the peer's streams and settings; by default refuses the streams it opens. */
    open class Listener {
        @Throws(IOException::class)
        open fun onStream(stream: Stream) = stream.close(StreamErrorCode.REFUSED_STREAM, null)

        open fun onSettings(connection: StreamConnection, settings: Settings) {}
    }
}

/** Reads the peer's frames for [connection]. */
class ConnectionReader(val connection: StreamConnection)
