package com.tellenix.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import com.tellenix.app.util.netUtil.RetrofitClient;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import server.BackendStandIn;

/**
 * Test rule: the backend stand-in on loopback over a fresh data folder, with api.base.url pointing the app at it.
 * RetrofitClient keeps one client per ApiType for the process, so the rule drops them before and after.
 */
public class Backend extends ExternalResource {
    private final String dataFolder;
    private File dir;
    private BackendStandIn server;

    public Backend() {
        this(null);
    }

    /** Starts with the answers of a data folder under src/test/resources/backend (e.g. "mine"). */
    public Backend(String dataFolder) {
        this.dataFolder = dataFolder;
    }

    @Override
    protected void before() throws Throwable {
        dir = Files.createTempDirectory("backend").toFile();
        server = new BackendStandIn(dir);
        if (dataFolder != null) {
            serve(dataFolder);
        }
        System.setProperty("api.base.url", server.start());
        dropClients();
    }

    @Override
    protected void after() {
        try {
            server.stop();
        } catch (IOException ignored) {
        }
        System.clearProperty("api.base.url");
        dropClients();
    }

    /** Makes the stand-in answer this path (e.g. "/v1_1_4/login/logout") with this JSON. */
    public Backend reply(String path, String json) throws IOException {
        Files.write(new File(dir, BackendStandIn.fileName(path)).toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Adds the answers of a data folder under src/test/resources/backend (files named as the stand-in names them). */
    public Backend serve(String folder) throws IOException {
        for (File answer : new File("src/test/resources/backend/" + folder).listFiles()) {
            if (answer.isFile()) {
                Files.copy(answer.toPath(), new File(dir, answer.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return this;
    }

    public List<BackendStandIn.Posted> requests() {
        return server.requests();
    }

    /** The path (query included) of the first request whose path starts with the prefix, or null. */
    public String requested(String prefix) {
        for (BackendStandIn.Posted posted : server.requests()) {
            if (posted.path.startsWith(prefix)) {
                return posted.path;
            }
        }
        return null;
    }

    /** How many requests went to this path (given without the leading "/" or query). */
    public int count(String path) {
        int n = 0;
        for (BackendStandIn.Posted p : server.requests()) {
            if (plainPath(p).equals("/" + path)) {
                n++;
            }
        }
        return n;
    }

    /** The last request to this path (given without the leading "/" or query), or null. */
    public BackendStandIn.Posted last(String path) {
        BackendStandIn.Posted found = null;
        for (BackendStandIn.Posted p : server.requests()) {
            if (plainPath(p).equals("/" + path)) {
                found = p;
            }
        }
        return found;
    }

    /** The body last posted to this path (given without the leading "/" or query), or null. */
    public String posted(String path) {
        BackendStandIn.Posted found = last(path);
        return found == null ? null : found.body;
    }

    private static String plainPath(BackendStandIn.Posted p) {
        int query = p.path.indexOf('?');
        return query < 0 ? p.path : p.path.substring(0, query);
    }

    /**
     * Runs the main looper until no call of the app's Retrofit clients is open and the callbacks their answers
     * posted have run (five seconds at most): for a reply that shows nothing to wait for, such as a failure.
     */
    public static void settle() throws InterruptedException {
        Screens.idleUntil(() -> openCalls() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static int openCalls() {
        List<RetrofitClient> clients = new ArrayList<>();
        SparseArray<?> byType = (SparseArray<?>) clientsField("instances");
        for (int i = 0; i < byType.size(); i++) {
            clients.add((RetrofitClient) byType.valueAt(i));
        }
        for (Object client : ((Map<?, ?>) clientsField("urlInstances")).values()) {
            clients.add((RetrofitClient) client);
        }
        int open = 0;
        for (RetrofitClient client : clients) {
            open += ((OkHttpClient) client.retrofit.callFactory()).dispatcher().runningCallsCount();
        }
        return open;
    }

    private static void dropClients() {
        ((SparseArray<?>) clientsField("instances")).clear();
    }

    /** A static field of RetrofitClient that holds its clients (by ApiType, or by URL). */
    private static Object clientsField(String name) {
        try {
            Field field = RetrofitClient.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
