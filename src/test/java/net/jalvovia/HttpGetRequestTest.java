package net.jalvovia;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HttpGetRequestTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A TLS context whose server key is a fresh self-signed certificate for 127.0.0.1, which it also trusts. */
    SSLContext selfSignedContext() throws Exception {
        // The keystore goes in the rule's temporary folder, which JUnit deletes after the test.
        File store = new File(folder.getRoot(), "server.p12");
        char[] password = "changeit".toCharArray();
        // The SAN entry is needed because an https URL with an IP address is checked against the
        // certificate's IP entries, not its CN.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so keytool cannot block on a full pipe;
        // its exit code must be 0.
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store also serves as the trust store, so a client using this context accepts
        // the self-signed certificate.
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    @Test
    public void getsTheBodyWithTheQueryAndHeadersSent() throws Exception {
        SSLContext context = selfSignedContext();
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/levels", exchange -> {
            String answer = exchange.getRequestURI().getRawQuery() + "|" + exchange.getRequestHeaders().getFirst("X-Key") + "|\u00fc";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            byte[] body = "no such level".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // HttpGetRequest takes only a URL and parameters, so the test swaps the JVM-wide default
        // socket factory and puts the old one back in finally.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("name", "x y&z");
            // A null value is expected to go out as a bare empty= with nothing after it.
            params.put("empty", null);
            String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/levels?v=1";
            // X-Key is added twice, and the server's first X-Key must be k1, the later value.
            HttpResponse response = new HttpGetRequest(url, params).addHeader("X-Key", "old").addHeader("X-Key", "k1").execute();
            assertEquals(200, response.code);
            // The parameters follow the existing v=1 after an &, with the space as + and & as %26.
            assertEquals("v=1&name=x+y%26z&empty=|k1|\u00fc", response.body);
            HttpResponse missing = new HttpGetRequest("https://127.0.0.1:" + server.getAddress().getPort() + "/missing", params).execute();
            assertEquals(404, missing.code);
            assertEquals("no such level", missing.body);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
            server.stop(0);
        }
    }
}
