package com.evdetra.sdk;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.act.fragment.changepwd.VerifyStatusFragment;
import com.evdetra.sdk.act.fragment.realname.RealNameAuthFragment;
import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.UserCacheUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.Hosts;
import stub.server.GatewayStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {
    private static final String MEMBER = "YJY10004";
    private static GatewayStub gateway;
    private ActivityController<EvdeTraActivity> controller;
    private EvdeTraActivity activity;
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

    @Before
    public void startRealNameAuth() {
        gateway.member(MEMBER).certName = null;
        EvdeTraManager.getInstance().clenSdkCache();
        EvdeTraManager.getInstance().init(new EvdeTraConfiguration(app()).setMemberId(MEMBER).setPartnerToken("PTN880001")
                .setSignatureKey("qsl-sign-880001").setCipherKey("qslDesKey880001").setBaseUrl(gateway.baseUrl()), new SdkInitLister() {
            public void initStart() { }
            public void initFail() { }
            public void initSucess() { started = true; }
        });
        Hosts.waitUntil(() -> started);
        shadowOf(app()).clearNextStartedActivities();
        EvdeTraManager.getInstance().realNameAuth(app());
        controller = Robolectric.buildActivity(EvdeTraActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        activity = controller.get();
        Hosts.waitUntil(() -> shown() instanceof RealNameAuthFragment);
    }

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.evdetra_content);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) shown().getView().findViewById(id);
    }

    @Test
    public void nameAndIdNumberCertifyTheMember() {
        ((EditText) view(R.id.et_open_account_name)).setText("四海");
        ((EditText) view(R.id.et_idcard)).setText("44030119900101123X");
        view(R.id.btn_real_name).performClick();
        Hosts.waitUntil(() -> shown() instanceof VerifyStatusFragment);
        assertEquals("四海", gateway.member(MEMBER).certName);
        assertEquals("44030119900101123X", gateway.member(MEMBER).certNum);
        assertTrue(UserCacheUtil.isIdCertification());
    }

    @Test
    public void emptyIdNumberIsRefused() {
        ((EditText) view(R.id.et_open_account_name)).setText("四海");
        assertFalse(view(R.id.btn_real_name).isEnabled());
        view(R.id.btn_real_name).performClick();
        Hosts.waitUntil(() -> "参数异常".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof RealNameAuthFragment);
        assertNull(gateway.member(MEMBER).certName);
        assertFalse(UserCacheUtil.isIdCertification());
    }
}
