// Stand-in for the app's backend, which can't be had here: a loopback server on the served okhttp3
// mockwebserver that answers each request from the JSON file a data folder holds for its path.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendStandIn extends Dispatcher {

    /** A request the app made: its method, path (query included) and posted body. */
    public static class Posted {
        public final String method;
        public final String path;
        public final String body;

        Posted(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final File dataDir;
    private final MockWebServer server = new MockWebServer();
    private final List<Posted> requests = new CopyOnWriteArrayList<>();

    public BackendStandIn(File dataDir) {
        this.dataDir = dataDir;
        server.setDispatcher(this);
    }

    /** Starts on loopback and returns the base URL (ending in "/") to give the app as api.base.url. */
    public String start() throws IOException {
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Every request so far, in order, with what was posted. */
    public List<Posted> requests() {
        return requests;
    }

    /** The file that answers a path: the path without its query, "/" turned into "_", plus ".json". */
    public static String fileName(String path) {
        int query = path.indexOf('?');
        String plain = query < 0 ? path : path.substring(0, query);
        while (plain.startsWith("/")) {
            plain = plain.substring(1);
        }
        return plain.replaceAll("[^A-Za-z0-9_.-]", "_") + ".json";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        requests.add(new Posted(request.getMethod(), path, request.getBody().readUtf8()));
        File file = new File(dataDir, fileName(path));
        if (!file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            return new MockResponse()
                    .setHeader("Content-Type", "application/json;charset=UTF-8")
                    .setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e.getMessage()));
        }
    }
}
