package gateway

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the payment gateway, which can't be had here: a small HTTP server on this
 * machine's loopback (a free port) that does the gateway's work from what it is sent. It knows the
 * merchants' profiles and keys and the transactions listed in its data file; it checks the server
 * key in `Authorization`, decrypts each body as the SDK's AesEncryptor encrypts it, and answers
 * a query with the stored transaction of that profile, or an error body (code, message, trace).
 */
class GatewayStandIn(dataFile: File) : AutoCloseable {

    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val profiles = data.getAsJsonArray("profiles").map { it.asJsonObject }
    private val transactions = data.getAsJsonArray("transactions").map { it.asJsonObject }.toMutableList()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            try { answer(exchange) } finally { exchange.close() }
        }
        server.start()
    }

    /** The value for the SDK's gateway setting: any region's path reaches this server. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/%s/"

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val (status, body) = try {
            route(exchange)
        } catch (e: Exception) {
            400 to error("5", "Request body could not be read")
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange): Pair<Int, JsonObject> {
        val profile = profiles.firstOrNull { it.text("server_key") == exchange.requestHeaders.getFirst("Authorization") }
            ?: return 401 to error("1", "Authentication failed. Check authentication header.")
        val request = decrypt(exchange.requestBody.readBytes(), profile.text("client_key")!!)
        if (request.text("profile_id") != profile.text("profile_id")) {
            return 400 to error("2", "Profile ID does not match the server key")
        }
        return when (exchange.requestURI.path.substringAfter('/').substringAfter('/')) {
            "payment/query" -> query(request)
            else -> 404 to error("3", "Unknown endpoint")
        }
    }

    private fun query(request: JsonObject): Pair<Int, JsonObject> = synchronized(transactions) {
        transactions.firstOrNull {
            it.text("tran_ref") == request.text("tran_ref") && it.text("profile_id") == request.text("profile_id")
        }?.let { 200 to it } ?: (400 to error("4", "Transaction not found"))
    }

    /** The key is the client key cut or padded with '#' to 32 characters; the first block is the IV's text. */
    private fun decrypt(body: ByteArray, clientKey: String): JsonObject {
        val key = SecretKeySpec(clientKey.take(32).padEnd(32, '#').toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ByteArray(16)))
        val plain = cipher.doFinal(body)
        return JsonParser.parseString(String(plain, 16, plain.size - 16)).asJsonObject
    }

    private fun error(code: String, message: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        addProperty("trace", "PMNT" + UUID.randomUUID().toString().take(8))
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
}
