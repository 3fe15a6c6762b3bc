/*
 * Checks ForYouRecommendAdapter's price block with the VIP-promotion and login flags set. For an
 * ordinary logged-in member the row shows the saving between regular and VIP price and gives the
 * price one colour. For the fixed test account number the price view takes the other colour. User
 * info is stored in the app's preferences before each bind, and each bind builds a fresh adapter
 * and holder.
 */
package com.tellenix.app.adapter.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A member sees the regular price with the member's saving; only the test account (the fixed
 * mobile number, logged in) is shown the VIP price instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ForYouRecommendAdapterTest {

    /**
     * The row treats prices as hundredths: 5990 minus 4990 leaves 1000, which it renders as
     * "¥10.00". The empty image JSON array gives the row no images.
     */
    private static BaseViewHolder bind(Context context) {
        GoodsListBean.DataBean.ListBean item = new GoodsListBean.DataBean.ListBean();
        item.setPrice(5990);
        item.setVipPrice(4990);
        item.setImgJson("[]");
        ForYouRecommendAdapter adapter = new ForYouRecommendAdapter();
        adapter.setNewData(Collections.singletonList(item));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private static String text(BaseViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText().toString();
    }

    @Test
    public void aMemberSeesTheSavingAndOnlyTheTestAccountTheVipPrice() {
        Context context = RuntimeEnvironment.getApplication();
        // These flags are set once before both binds, so the mobile number is the only input that
        // differs between them.
        SpUtils.putValue(context, "popularizeVip", true);
        SpUtils.putValue(context, "login", true);
        UserInfoBean.DataBean user = new UserInfoBean.DataBean();
        user.setMobile("13912345678");
        StatusBarUtils.AppPrefs.Companion.setUserInfoBean(context, user);

        BaseViewHolder member = bind(context);
        assertEquals("会员省 ¥10.00", text(member, R.id.common_original_price_tv));
        assertEquals(context.getResources().getColor(R.color.color_ff2929),
                ((TextView) member.getView(R.id.discount_price_tv)).getCurrentTextColor());

        // The same user bean is stored again with the test account's number, so the second bind
        // differs only by account and only the price colour is checked.
        user.setMobile("13800000000");
        StatusBarUtils.AppPrefs.Companion.setUserInfoBean(context, user);
        BaseViewHolder tester = bind(context);
        assertEquals(context.getResources().getColor(R.color.color_aa6d28),
                ((TextView) tester.getView(R.id.discount_price_tv)).getCurrentTextColor());
    }
}
