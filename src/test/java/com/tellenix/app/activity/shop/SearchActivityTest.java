/*
 * Robolectric test of the search screen and the result screen it opens, signed in, with replies
 * from "shop/search". It types a word, sends the keyboard's search action and checks three things:
 * the started intent, the history saved in SpUtils and the request the result screen sends. The
 * result screen is started from the captured intent, so its extras are those the search screen
 * wrote.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Search, as HomeFragment and the category screens open it, and the result screen it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class SearchActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.serve("shop/search");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    @Test
    public void aSearchOpensTheResultsForTheWordAndKeepsItInHistory() throws Exception {
        Activity search = StartExample.start(new Intent(app, SearchActivity.class));
        // The member banner text shows that the search screen's own startup request was answered
        // before the search is typed.
        assertTrue(StartExample.screenText(search).contains("乐享会员，开通仅需"));
        EditText field = search.findViewById(R.id.et_search_content);
        field.setText("口罩");
        // The keyboard search action is sent to the field directly, the same path as pressing
        // search on the soft keyboard.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent next = shadowOf(search).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // History is kept as one string under "label" with a comma after each word, so one search
        // gives "口罩,".
        assertEquals("口罩,", SpUtils.getValue(app, "label", ""));

        Activity results = StartExample.start(next);
        String text = StartExample.screenText(results);
        assertTrue(text.contains("全部"));
        assertTrue(text.contains("医用口罩 50只"));
        // The keyword must reach the all/search request percent-encoded as UTF-8 in the query
        // string, not as raw characters.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("all/search") && r.path.contains("keywords=%E5%8F%A3%E7%BD%A9")));
    }
}
