/*
 * Stand-in for the app's update server (updates.example), which can't be reached here.
 * It answers GET /AutoLoanCalculatorPRO/update.txt with the content of stubs/update.txt, the
 * version it publishes, read anew on each request. The app's URL stays as it is: the emulator's
 * JVM gets http.proxyHost=127.0.0.1 and http.proxyPort=<this server's port>.
 * Usage: java UpdateServer <port> [published file]
 */
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

public final class UpdateServer {
    private UpdateServer() {
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/update.txt"));
    }

    static HttpServer start(int port, final File published) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/AutoLoanCalculatorPRO/update.txt", exchange -> {
            byte[] body = Files.readAllBytes(published.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
