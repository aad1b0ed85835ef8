/*
 * Stand-in for the image host that the fragments' fixed URLs name (https://storage.googleapis.com),
 * which can't be reached from here. It serves, over HTTPS on port 443 of this machine, the files
 * under a folder by request path: /bucket/a%20b/1.jpg is the file bucket/a b/1.jpg under it, with
 * its Content-Length; a missing file is a 404. The host name is sent here by a setting
 * (-Djdk.net.hosts.file), and the key store is the one that the build makes (target/host.p12),
 * named by javax.net.ssl.keyStore and javax.net.ssl.keyStorePassword.
 *
 * Run: java -Djavax.net.ssl.keyStore=... -Djavax.net.ssl.keyStorePassword=... host.ImageHost FOLDER
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ImageHost {

    public static void main(String[] args) throws Exception {
        start(new File(args[0]));
        System.out.println("Servindo " + args[0] + " em https://storage.googleapis.com/");
    }

    public static HttpsServer start(final File folder) throws Exception {
        char[] senha = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keyStore.load(in, senha);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, senha);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // The app opens a second request before it reads the first, so each one gets its own thread.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // getPath() is already decoded: %20 arrives as a space.
                File file = new File(folder, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, file.length());
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file.toPath(), out);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
