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
 * merchants' profiles, keys and regions and the transactions listed in its data file; it checks
 * the server key in `Authorization` at the path of the region where that profile lives, decrypts
 * each body as the SDK's AesEncryptor encrypts it, and answers a query with the stored transaction
 * of that profile, or an error body (code, message, trace).
 * Its payment endpoint creates a transaction from the request and decides it from its content: an
 * alternative method's payment gets a redirect to a page of the stand-in's that approves it and
 * returns to the return address; a recurring payment is approved for a token that the profile
 * holds (listed in the data file, or issued by an earlier payment), after the 3-D Secure page when
 * the token's card needs it, and refused otherwise; a card failing the Luhn check or past its
 * expiry is declined, a card whose number starts with 4000 must pass the 3-D Secure page, any
 * other is approved, and a tokenised one gets a new token; a wallet's token (Samsung Pay) is taken
 * as the payment.
 */
class GatewayStandIn(dataFile: File) : AutoCloseable {

    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val profiles = data.getAsJsonArray("profiles").map { it.asJsonObject }
    private val transactions = data.getAsJsonArray("transactions").map { it.asJsonObject }.toMutableList()
    private val tokens = data.getAsJsonArray("tokens").map { it.asJsonObject }.toMutableList()
    private var nextReference = 2612100000L
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            try { answer(exchange) } finally { exchange.close() }
        }
        server.start()
    }

    /** The value for the SDK's gateway setting: each region's path reaches this server. */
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
        if (exchange.requestURI.path.startsWith("/page/")) return page(exchange, exchange.requestURI.path.substringAfterLast('/'))
        val region = exchange.requestURI.path.substringAfter('/').substringBefore('/')
        val profile = profiles.firstOrNull {
            it.text("server_key") == exchange.requestHeaders.getFirst("Authorization") && it.text("region") == region
        }
            ?: return 401 to error("1", "Authentication failed. Check authentication header.")
        val request = decrypt(exchange.requestBody.readBytes(), profile.text("client_key")!!)
        if (request.text("profile_id") != profile.text("profile_id")) {
            return 400 to error("2", "Profile ID does not match the server key")
        }
        return when (exchange.requestURI.path.substringAfter('/').substringAfter('/')) {
            "payment/query" -> query(request)
            "payment/request" -> pay(request)
            else -> 404 to error("3", "Unknown endpoint")
        }
    }

    private fun query(request: JsonObject): Pair<Int, JsonObject> = synchronized(transactions) {
        transactions.firstOrNull {
            it.text("tran_ref") == request.text("tran_ref") && it.text("profile_id") == request.text("profile_id")
        }?.let { 200 to it } ?: (400 to error("4", "Transaction not found"))
    }

    private fun pay(request: JsonObject): Pair<Int, JsonObject> = synchronized(transactions) {
        val amount = request.get("cart_amount")?.asDouble ?: 0.0
        if (request.text("cart_id").isNullOrEmpty() || request.text("cart_currency")?.length != 3 || amount <= 0.0) {
            return 400 to error("6", "Cart id, a currency code and a positive amount are required")
        }
        val reference = "TST${nextReference++}"
        val transaction = JsonObject().apply {
            for (name in listOf("profile_id", "cart_id", "cart_description", "cart_currency")) add(name, request.get(name))
            addProperty("tran_ref", reference)
            addProperty("tran_type", request.text("tran_type") ?: "Sale")
            addProperty("cart_amount", "%.2f".format(amount))
        }
        val token = request.text("token")
        when {
            request.text("tran_class").equals("recurring", ignoreCase = true) -> {
                val held = tokens.firstOrNull { it.text("token") == token && it.text("profile_id") == request.text("profile_id") }
                    ?: return 400 to error("7", "The token is not valid for this profile")
                transaction.addProperty("token", token)
                if (held.get("three_d_secure")?.asBoolean == true) redirect(transaction) else decide(transaction, "A", "Authorised")
            }
            request.has("card_details") -> card(request, transaction)
            request.getAsJsonArray("payment_methods")?.size() ?: 0 > 0 -> redirect(transaction)
            token != null -> decide(transaction, "A", "Authorised")
            else -> return 400 to error("8", "No payment method was given")
        }
        transactions.add(transaction)
        200 to transaction.deepCopy()
    }

    private fun card(request: JsonObject, transaction: JsonObject) {
        val card = request.getAsJsonObject("card_details")
        val pan = card.text("pan").orEmpty()
        val year = card.text("expiry_year")?.toIntOrNull()?.let { if (it < 100) it + 2000 else it } ?: 0
        val month = card.text("expiry_month")?.toIntOrNull() ?: 0
        val now = java.time.YearMonth.now()
        when {
            !luhn(pan) -> return decide(transaction, "D", "Invalid card number")
            month !in 1..12 || java.time.YearMonth.of(year, month) < now -> return decide(transaction, "D", "Card expired")
            pan.startsWith("4000") -> redirect(transaction)
            else -> decide(transaction, "A", "Authorised")
        }
        if (request.get("tokenise")?.asBoolean == true) {
            val token = "TOK-${request.text("profile_id")}-${UUID.randomUUID().toString().take(8)}"
            tokens.add(JsonObject().apply {
                addProperty("profile_id", request.text("profile_id")); addProperty("token", token)
                addProperty("three_d_secure", pan.startsWith("4000"))
            })
            transaction.addProperty("token", token)
        }
    }

    private fun luhn(pan: String): Boolean = pan.length in 12..19 && pan.all { it.isDigit() } &&
        pan.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> if (d > 9) d - 9 else d } else it } }.sum() % 10 == 0

    /** The payer must pass the stand-in's page, which returns to the return address. */
    private fun redirect(transaction: JsonObject) {
        val address = url.substringBefore("/%s/")
        val reference = transaction.text("tran_ref")
        transaction.addProperty("redirect_url", "$address/page/$reference")
        transaction.addProperty("return", "$address/return/$reference")
        decide(transaction, "P", "Pending")
    }

    /** The payer's visit to the gateway's page: the payment is approved and the page returns. */
    private fun page(exchange: HttpExchange, reference: String): Pair<Int, JsonObject> = synchronized(transactions) {
        val transaction = transactions.firstOrNull { it.text("tran_ref") == reference && it.has("redirect_url") }
            ?: return 404 to error("4", "Transaction not found")
        transaction.remove("redirect_url")
        exchange.responseHeaders.add("Location", transaction.remove("return").asString)
        decide(transaction, "A", "Authorised")
        302 to JsonObject()
    }

    private fun decide(transaction: JsonObject, status: String, message: String) {
        transaction.add("payment_result", JsonObject().apply {
            addProperty("response_status", status)
            addProperty("response_code", if (status == "A") "831000" else "400")
            addProperty("response_message", message)
            addProperty("transaction_time", java.time.Instant.now().toString())
        })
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
