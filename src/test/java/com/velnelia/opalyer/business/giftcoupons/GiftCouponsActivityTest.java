/*
 * Logs in, opens the coupon page and checks that the pager's first and third pages each list
 * exactly one coupon with the expected name. The same check runs on a fresh activity and on one
 * rebuilt by recreate(). recreate() tears the activity down and recreates it as on a configuration
 * change, so the pages must refill after their fragments are restored.
 */
package com.velnelia.opalyer.business.giftcoupons;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.logIn;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The coupon page lists the user's coupons of each state.
 */
public class GiftCouponsActivityTest extends AppTestBase {

    /**
     * Takes the pager child at the page index, so it relies on the pager's children being in page
     * order.
     */
    private static RecyclerView list(GiftCouponsActivity activity, int page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.giftcoupons_vp);
        return (RecyclerView) pager.getChildAt(page).findViewById(R.id.giftcoupons_fragment_list);
    }

    private static String firstName(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.giftcoupons_fragment_item_kind)).getText().toString();
    }

    private static void assertEachStateListsItsCoupons(final GiftCouponsActivity activity) throws Exception {
        waitFor(() -> list(activity, 0).getChildCount() == 1);
        assertEquals("Double flowers", firstName(list(activity, 0)));

        ((ViewPager) activity.findViewById(R.id.giftcoupons_vp)).setCurrentItem(2);
        // Switching to page 2 makes the pager build that page, so its list can load.
        waitFor(() -> list(activity, 2).getChildCount() == 1);
        assertEquals("New year coupon", firstName(list(activity, 2)));
    }

    @Test
    public void theCouponPageListsTheUsersCoupons() throws Exception {
        logIn(server, "10001", "Alice");
        assertEachStateListsItsCoupons(Robolectric.buildActivity(GiftCouponsActivity.class).setup().get());
    }

    @Test
    public void aRecreatedCouponPageStillListsEachStatesCoupons() throws Exception {
        logIn(server, "10001", "Alice");
        assertEachStateListsItsCoupons(Robolectric.buildActivity(GiftCouponsActivity.class).setup().recreate().get());
    }
}
