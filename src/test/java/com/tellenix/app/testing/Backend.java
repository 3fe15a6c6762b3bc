package com.tellenix.app.testing;

import android.util.SparseArray;

import com.tellenix.app.util.netUtil.RetrofitClient;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.BackendStandIn;

/**
 * Test rule: the backend stand-in on loopback over a fresh data folder, with api.base.url pointing the app at it.
 * RetrofitClient keeps one client per ApiType for the process, so the rule drops them before and after.
 */
public class Backend extends ExternalResource {
    private File dir;
    private BackendStandIn server;

    @Override
    protected void before() throws Throwable {
        dir = Files.createTempDirectory("backend").toFile();
        server = new BackendStandIn(dir);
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

    public List<BackendStandIn.Posted> requests() {
        return server.requests();
    }

    private static void dropClients() {
        try {
            Field instances = RetrofitClient.class.getDeclaredField("instances");
            instances.setAccessible(true);
            ((SparseArray<?>) instances.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
