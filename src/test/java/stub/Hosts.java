package stub;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test host helpers: the phone's main-thread callbacks, and waiting on the stand-ins. */
public final class Hosts {
    private Hosts() {
    }

    /** Retrofit takes its Android platform, as on a phone (callbacks on the main looper); OkHttp keeps the JVM's. */
    public static void phone() {
        String vm = System.getProperty("java.vm.name");
        new OkHttpClient();
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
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
