/*
 * Drives the real-name certification screen for a member whose certification the test clears on
 * the stub gateway first. A filled name and ID number must end on the status page, with both
 * stored on the gateway and the local user cache marked certified. A missing ID number must leave
 * the form open with nothing stored. Before each test the member is reset, the SDK is initialised
 * and the screen is opened, and the test waits for the form fragment; afterwards the activity is
 * closed.
 */
package com.evdetra.sdk;

import android.widget.EditText;

import com.evdetra.sdk.act.fragment.changepwd.VerifyStatusFragment;
import com.evdetra.sdk.act.fragment.realname.RealNameAuthFragment;
import com.evdetra.sdk.utils.UserCacheUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.Hosts;
import stub.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stub.Sdk.gateway;

@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {
    private static final String MEMBER = "YJY10004";
    private final Sdk sdk = new Sdk();

    @BeforeClass
    public static void startGateway() throws Exception {
        Sdk.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void startRealNameAuth() {
        // Clearing certName makes the member uncertified, so the flow opens the form. It also
        // undoes the certification stored by the previous test.
        gateway.member(MEMBER).certName = null;
        sdk.init(MEMBER, () -> true);
        sdk.open(EvdeTraManager.getInstance()::realNameAuth);
        // The screen opens asynchronously; typing before the fragment is shown would find no
        // views.
        Hosts.waitUntil(() -> sdk.shown() instanceof RealNameAuthFragment);
    }

    @After
    public void closeActivity() {
        sdk.close();
    }


    @Test
    public void nameAndIdNumberCertifyTheMember() {
        ((EditText) sdk.view(R.id.et_open_account_name)).setText("四海");
        ((EditText) sdk.view(R.id.et_idcard)).setText("44030119900101123X");
        sdk.view(R.id.btn_real_name).performClick();
        // The status page is the sign that the gateway accepted the request, so the stored values
        // are read only after it appears.
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyStatusFragment);
        assertEquals("四海", gateway.member(MEMBER).certName);
        assertEquals("44030119900101123X", gateway.member(MEMBER).certNum);
        assertTrue(UserCacheUtil.isIdCertification());
    }

    @Test
    public void emptyIdNumberIsRefused() {
        ((EditText) sdk.view(R.id.et_open_account_name)).setText("四海");
        // The button is expected to be disabled. The direct click below must still produce only
        // the parameter-error toast, with no certification sent.
        assertFalse(sdk.view(R.id.btn_real_name).isEnabled());
        sdk.view(R.id.btn_real_name).performClick();
        Hosts.waitUntil(() -> "参数异常".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sdk.shown() instanceof RealNameAuthFragment);
        // Neither the gateway nor the cache may show a certification after the refusal.
        assertNull(gateway.member(MEMBER).certName);
        assertFalse(UserCacheUtil.isIdCertification());
    }
}
