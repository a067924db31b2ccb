package stub;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evdetra.sdk.EvdeTraConfiguration;
import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.SdkInitLister;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stub.server.GatewayStub;

import static org.robolectric.Shadows.shadowOf;

/** The SDK against the gateway stand-in: a member's init, an entry's screen, and what that screen shows. */
public final class Sdk {
    /**
     * Shared by every test in the class; startGateway must run before init, which reads its base
     * URL.
     */
    public static GatewayStub gateway;
    /**
     * Filled only by the handler set at the end of init, so codes the SDK reports during init
     * itself are not recorded.
     */
    public final List<Integer> results = new ArrayList<>();
    public ActivityController<EvdeTraActivity> controller;
    public EvdeTraActivity activity;

    /** For @BeforeClass: Retrofit as on a phone, then the gateway on a free port. */
    public static void startGateway() throws IOException {
        Hosts.phone();
        gateway = GatewayStub.start(0);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static EvdeTraConfigBuilder config(String member, String baseUrl) {
        return new EvdeTraConfiguration(app()).setMemberId(member).setPartnerToken("PTN880001")
                .setSignatureKey("qsl-sign-880001").setCipherKey("qslDesKey880001").setBaseUrl(baseUrl);
    }

    /** The screen the entry asks to start, or null when the SDK refused it. */
    public static Intent entry(Consumer<Context> entry) {
        // Cleared first, so a screen started by an earlier entry is not returned for this one.
        shadowOf(app()).clearNextStartedActivities();
        entry.accept(app());
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Closes an open screen, inits the SDK afresh as the member until it started and ready holds; results takes its codes. */
    public void init(String member, BooleanSupplier ready) {
        if (controller != null) {
            close();
        }
        // An array, because the listener below can only write to an effectively final local.
        boolean[] started = {false};
        EvdeTraManager.getInstance().clenSdkCache();
        EvdeTraManager.getInstance().init(config(member, gateway.baseUrl()), new SdkInitLister() {
            public void initStart() { }
            public void initFail() { }
            public void initSucess() { started[0] = true; }
        });
        // && asks ready only once initSucess has run; initFail leaves started false, so a failed
        // init never meets this.
        Hosts.waitUntil(() -> started[0] && ready.getAsBoolean());
        EvdeTraManager.getInstance().setEvdeTraResult((code, msg, json) -> results.add(code));
    }

    public void open(Consumer<Context> entry) {
        controller = Robolectric.buildActivity(EvdeTraActivity.class, entry(entry)).setup();
        activity = controller.get();
    }

    /** Pauses the SDK's screen, so its fragments stop taking the gateway's events in later tests. */
    public void close() {
        controller.pause().stop().destroy();
    }

    public Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.evdetra_content);
    }

    /**
     * The cast is unchecked: a T that is not the view's class fails with ClassCastException where
     * the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        return (T) shown().getView().findViewById(id);
    }
}
