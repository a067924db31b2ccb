package com.evdetra.sdk;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.act.fragment.balance.BalanceDetailFragment;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.service.SdkInitLister;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.Hosts;
import stub.server.GatewayStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    private static final String MEMBER = "YJY10003";
    private static final long HOUR = 3600_000L;
    private static GatewayStub gateway;
    private boolean started;

    @BeforeClass
    public static void startGateway() throws Exception {
        Hosts.phone();
        gateway = GatewayStub.start(0);
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Records a flow of the given amount on the stand-in, that many hours ago. */
    private static void flow(int hoursAgo, int amount) {
        GatewayStub.Flow flow = new GatewayStub.Flow();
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
        flow(61 * 24, 999);
        for (int i = 25; i >= 1; i--) {
            flow(i, i);
        }
        for (int i = 1; i <= 25; i++) {
            expected.add(i);
        }
        EvdeTraManager.getInstance().clenSdkCache();
        EvdeTraManager.getInstance().init(new EvdeTraConfiguration(app()).setMemberId(MEMBER).setPartnerToken("PTN880001")
                .setSignatureKey("qsl-sign-880001").setCipherKey("qslDesKey880001").setBaseUrl(gateway.baseUrl()), new SdkInitLister() {
            public void initStart() { }
            public void initFail() { }
            public void initSucess() { started = true; }
        });
        Hosts.waitUntil(() -> started);
        shadowOf(app()).clearNextStartedActivities();
        EvdeTraManager.getInstance().switchAccoutdetail(app());
        ActivityController<EvdeTraActivity> controller = Robolectric.buildActivity(EvdeTraActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        EvdeTraActivity activity = controller.get();
        Hosts.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.evdetra_content) instanceof BalanceDetailFragment);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.evdetra_content);
        ListView list = shown.getView().findViewById(R.id.balance_detail_lv);
        Hosts.waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(expected.subList(0, 20), amounts(list));

        list.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Hosts.waitUntil(() -> list.getAdapter().getCount() > 20);
        assertEquals(expected, amounts(list));
        controller.pause().stop().destroy();
    }
}
