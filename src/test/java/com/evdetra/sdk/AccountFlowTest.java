/*
 * Drives the balance-detail screen against the gateway, which is started once for the class and
 * stopped after it. The test records flows for one member, opens the screen through the Sdk helper
 * and reads amounts from the list adapter. It checks the first page, then the full list after a
 * scroll loads the next page.
 */
package com.evdetra.sdk;

import android.os.Looper;
import android.widget.ListView;

import com.evdetra.sdk.act.fragment.balance.BalanceDetailFragment;
import com.evdetra.sdk.model.ResultFlows;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.Hosts;
import stub.Sdk;
import stub.server.GatewayStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stub.Sdk.gateway;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    private static final String MEMBER = "YJY10003";
    private static final long HOUR = 3600_000L;
    private final Sdk sdk = new Sdk();

    @BeforeClass
    public static void startGateway() throws Exception {
        Sdk.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    /** Records a flow of the given amount on the stand-in, that many hours ago. */
    private static void flow(int hoursAgo, int amount) {
        GatewayStub.Flow flow = new GatewayStub.Flow();
        // The multiplication by the long HOUR widens hoursAgo, so 61 days (1464 hours) gives
        // 5,270,400,000 ms without int overflow.
        flow.time = System.currentTimeMillis() - hoursAgo * HOUR;
        flow.amount = new BigDecimal(amount);
        flow.describe = "充值";
        flow.balance = new BigDecimal(amount);
        gateway.member(MEMBER).flows.add(flow);
    }

    private static List<Integer> amounts(ListView list) {
        List<Integer> amounts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            amounts.add(((ResultFlows.Flow) list.getAdapter().getItem(i)).getAmount().intValue());
        }
        return amounts;
    }

    @Test
    public void flowsOfLastSixtyDaysNewestFirstAndNextPageOnScroll() {
        List<Integer> expected = new ArrayList<>();
        // This flow lies outside the last sixty days and must never appear in the list.
        flow(61 * 24, 999);
        // Amount i is recorded i hours ago, so newest first reads 1, 2, ..., 25.
        for (int i = 25; i >= 1; i--) {
            flow(i, i);
        }
        for (int i = 1; i <= 25; i++) {
            expected.add(i);
        }
        sdk.init(MEMBER, () -> true);
        sdk.open(EvdeTraManager.getInstance()::switchAccoutdetail);
        Hosts.waitUntil(() -> sdk.shown() instanceof BalanceDetailFragment);
        ListView list = sdk.view(R.id.balance_detail_lv);
        Hosts.waitUntil(() -> list.getAdapter().getCount() > 0);
        // The first page holds the 20 newest flows.
        assertEquals(expected.subList(0, 20), amounts(list));

        list.smoothScrollToPosition(19);
        // Advances the main looper by two seconds so the smooth scroll can run and reach the last
        // row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Hosts.waitUntil(() -> list.getAdapter().getCount() > 20);
        // After the scroll, all 25 flows must appear in order, and the 999 flow must still be
        // absent.
        assertEquals(expected, amounts(list));
        sdk.close();
    }
}
