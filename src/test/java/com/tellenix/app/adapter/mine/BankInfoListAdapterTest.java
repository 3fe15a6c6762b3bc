/*
 * Checks that BankInfoListAdapter, set on an IndexableLayout, sorts banks by the pinyin initial of
 * each name and puts a header before each group. Two banks given in Z, G order come out as a G
 * header, its bank, a Z header and its bank, four rows in all.
 */
package com.tellenix.app.adapter.mine;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.mine.BankInfoListItemBean;

import me.yokeyword.indexablerv.IndexableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The bank list is grouped under the pinyin initials of the bank names (IndexableRecyclerView stand-in). */
@RunWith(RobolectricTestRunner.class)
public class BankInfoListAdapterTest {

    @Test
    public void groupsBanksUnderTheirInitials() {
        Context context = RuntimeEnvironment.getApplication();
        IndexableLayout layout = new IndexableLayout(context);
        layout.setLayoutManager(new LinearLayoutManager(context));
        BankInfoListAdapter adapter = new BankInfoListAdapter(context);
        layout.setAdapter(adapter);
        // Data is given after the adapter is set on the layout and before the layout pass, with
        // the Z bank first so that sorting has to move it.
        adapter.setDatas(Arrays.asList(bank("招商银行"), bank("工商银行")));
        // The fixed 480 by 1600 size leaves room for all four rows to be laid out as children.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 1600);

        // The layout's first child is the RecyclerView that holds headers and bank rows together.
        RecyclerView rows = (RecyclerView) layout.getChildAt(0);
        assertEquals(4, rows.getChildCount());
        assertEquals("G", text(rows.getChildAt(0), R.id.tv_index));
        assertEquals("工商银行", text(rows.getChildAt(1), R.id.tv_name));
        assertEquals("Z", text(rows.getChildAt(2), R.id.tv_index));
        assertEquals("招商银行", text(rows.getChildAt(3), R.id.tv_name));
    }

    /**
     * Only the name varies; every other field has the same fixed value.
     */
    private static BankInfoListItemBean bank(String name) {
        return new BankInfoListItemBean("code", name, "no", "branch", "branchNo", "city", "cityCode", 1, "province", "provinceCode");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
