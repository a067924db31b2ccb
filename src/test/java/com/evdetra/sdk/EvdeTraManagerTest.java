/*
 * Checks the SDK manager's start-up gate against a stub gateway that is shared by the whole class.
 * Init reports start and then either success or failure to a listener, and the recharge entry and
 * the account query only work after a successful init. The gateway starts once before all tests
 * and stops after them. Each test begins with a cleared SDK cache, so a start left by an earlier
 * test never carries over. The listener appends each callback to a list, and the assertions
 * compare that list in order.
 */
package com.evdetra.sdk;

import android.content.Intent;

import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.net.ResultCallImpl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.Hosts;
import stub.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static stub.Sdk.gateway;

@RunWith(RobolectricTestRunner.class)
public class EvdeTraManagerTest {
    /**
     * Listener callbacks in arrival order. JUnit creates a new test instance per test, so each
     * test gets an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private final SdkInitLister lister = new SdkInitLister() {
        public void initStart() { calls.add("start"); }
        public void initFail() { calls.add("fail"); }
        public void initSucess() { calls.add("success"); }
    };

    @BeforeClass
    public static void startGateway() throws Exception {
        Sdk.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void notStarted() {
        // The manager is a singleton that an earlier init leaves started, so clearing its cache
        // here puts it back to not started.
        EvdeTraManager.getInstance().clenSdkCache();
    }

    private EvdeTraConfigBuilder config(String baseUrl) {
        return Sdk.config("YJY10002", baseUrl);
    }

    /**
     * The tests read a null intent as the manager refusing entry and a non-null one as entry
     * allowed.
     */
    private Intent recharge() {
        return Sdk.entry(EvdeTraManager.getInstance()::startRecharge);
    }

    private void init(EvdeTraConfigBuilder config) {
        EvdeTraManager.getInstance().init(config, lister);
        // Init answers asynchronously, so this blocks until either outcome arrives; without the
        // wait the assertions would race the callback.
        Hosts.waitUntil(() -> calls.contains("success") || calls.contains("fail"));
    }

    @Test
    public void initAgainstGatewayLetsCallsThrough() {
        init(config(gateway.baseUrl()));
        assertEquals(Arrays.asList("start", "success"), calls);
        assertEquals(EvdeTraActivity.class.getName(), recharge().getComponent().getClassName());
    }

    @Test
    public void refusedConfigurationOrUnreachableGatewayLeavesSdkNotStarted() throws Exception {
        // A null cipher key is refused before init begins, so the listener gets no call at all,
        // not even start.
        EvdeTraManager.getInstance().init(config(gateway.baseUrl()).setCipherKey(null), lister);
        assertEquals(0, calls.size());
        assertNull(recharge());

        int closedPort;
        // Binding port 0 takes a free port; closing the socket leaves that port unused, so a later
        // connection to it is refused and init ends in fail.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        init(config("http://127.0.0.1:" + closedPort + "/acquirer/interact"));
        assertEquals(Arrays.asList("start", "fail"), calls);
        assertNull(recharge());
    }

    @Test
    public void accountInfoGivesBalancesAfterInitAndNotStartBefore() {
        List<ResultAccount> got = new ArrayList<>();
        ResultCallImpl<ResultAccount> callback = new ResultCallImpl<ResultAccount>() {
            @Override
            public void onNext(ResultAccount t) { got.add(t); }
            @Override
            public void onError(BaseModel error) { got.add(null); }
        };
        EvdeTraManager.getInstance().getAccountInfo(callback);
        // Before init the answer comes synchronously with response code NotStart, which is why the
        // first entry is read without waiting.
        assertEquals("NotStart", got.get(0).responseCode);

        init(config(gateway.baseUrl()));
        EvdeTraManager.getInstance().getAccountInfo(callback);
        // After init the query goes to the gateway, so wait for the second entry.
        Hosts.waitUntil(() -> got.size() == 2);
        ResultAccount account = got.get(1);
        assertEquals("000", account.responseCode);
        // compareTo ignores BigDecimal scale, so 5000 and 5000.00 count as equal where equals
        // would not.
        assertEquals(0, new BigDecimal("5000.00").compareTo(account.getAccounts().get(0).getBalance()));
        assertEquals(0, new BigDecimal("200.00").compareTo(account.getAccounts().get(1).getBalance()));
    }

    @Test
    public void cleanedCacheMakesNextEntryRefuse() {
        init(config(gateway.baseUrl()));
        EvdeTraManager.getInstance().clenSdkCache();
        assertNull(recharge());
    }
}
