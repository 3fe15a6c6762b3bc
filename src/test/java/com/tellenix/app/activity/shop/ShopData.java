package com.tellenix.app.activity.shop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.tellenix.app.testing.Backend;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.BackendStandIn;

/** What the shop screen tests share on top of the Backend rule. */
final class ShopData {

    private ShopData() {
    }

    /** Serves every answer in src/test/resources/backend/shop/FOLDER (files named as the stand-in names them). */
    static void serve(Backend backend, String folder) throws Exception {
        for (File answer : new File("src/test/resources/backend/shop/" + folder).listFiles()) {
            String name = answer.getName();
            backend.reply(name.substring(0, name.length() - ".json".length()),
                    new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8));
        }
    }

    /** The body last posted to a path (given without the leading "/" or query), or null. */
    static String posted(Backend backend, String path) {
        String body = null;
        for (BackendStandIn.Posted p : backend.requests()) {
            int query = p.path.indexOf('?');
            if ((query < 0 ? p.path : p.path.substring(0, query)).equals("/" + path)) {
                body = p.body;
            }
        }
        return body;
    }

    /**
     * Clicks a view that ButterKnife wired. Its debouncer lets one click through and opens again
     * from the main looper; a test that ends before the looper runs leaves it shut for the tests
     * after it, so it is opened first.
     */
    static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }
}
