// Stand-in for the server-ads server (outside code that can't be had): a plain HTTP server on
// 127.0.0.1 at a free port that answers the app's GET /ads?appKey=... with the ad data in
// ads.json beside this class. Whatever plays the host (the start) runs it and points the app's
// "ads.server.url" setting at url().
package adserver

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object AdServer {
    private var server: HttpServer? = null

    /** Starts the server once; answers its base URL, e.g. http://127.0.0.1:40123/. */
    fun url(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/ads") { exchange ->
                val body = AdServer::class.java.getResourceAsStream("ads.json")!!.use { it.readBytes() }
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
            server = this
        }
        return "http://127.0.0.1:${running.address.port}/"
    }
}
