package stub;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.common.net.HttpUrl;
import com.prilania.qslmarket.module.start.LoginActivity;

import org.robolectric.Robolectric;

import java.io.IOException;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stub.server.MarketStub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test host helpers: the phone's main-thread callbacks, and waiting on the stand-ins. */
public final class Hosts {
    private Hosts() {
    }

    /** Retrofit takes its Android platform, as on a phone (callbacks on the main looper); OkHttp keeps the JVM's. */
    public static void phone() {
        // Kept so the real value can be put back after the switch.
        String vm = System.getProperty("java.vm.name");
        // Order matters. OkHttp is created before the property changes so it keeps its JVM
        // platform. Retrofit's builder is created while the property reads Dalvik.
        new OkHttpClient();
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        // Restores the real VM name for all other code.
        System.setProperty("java.vm.name", vm);
    }

    private static MarketStub market;

    /** The market stand-in, started once, with the app's base URL setting pointed at it. */
    public static MarketStub market() throws IOException {
        if (market == null) {
            phone();
            market = MarketStub.start(0);
        }
        // Set on every call because tests point BASE_API_URL elsewhere.
        HttpUrl.BASE_API_URL = market.baseUrl();
        return market;
    }

    /** Logs in through the app's login screen with the code the stand-in logged; returns the screen it went to. */
    public static Intent signIn(String phone) throws IOException {
        MarketStub stub = market();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone_nm)).setText(phone);
        login.findViewById(R.id.tv_get_verify_code).performClick();
        waitUntil(() -> stub.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_input_verify_code)).setText(stub.lastCode(phone));
        login.findViewById(R.id.button_finish).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Sleeping 20 ms between checks lets background threads make progress. The final assert
        // checks once more after the deadline and fails with a message.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
