package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.HttpUtils;
import com.elvano.sdk.platform.login.NewNoticeManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Runs the main looper (in 50 ms steps of its clock and of real time) until the condition holds; fails after 20 s. */
public final class Wait {

    private Wait() {
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in 20 s");
    }

    /**
     * Lets every request the test started finish inside it: runs the main looper until no task of the
     * framework's HTTP and bitmap pools or of AsyncTask runs and no answer they posted waits (checked
     * 50 ms after each run, so a task handed on during the run has started), then stops the notice
     * polling timer a login starts, whose next poll would land in a later test. Fails after 20 s.
     */
    public static void settled() throws Exception {
        ThreadPoolExecutor[] pools = {pool(HttpUtils.class), pool(BitmapUtils.class), (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR};
        until(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            for (ThreadPoolExecutor pool : pools) {
                if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
                    return false;
                }
            }
            return shadowOf(Looper.getMainLooper()).isIdle();
        });
        Field timer = NewNoticeManager.class.getDeclaredField("timer");
        timer.setAccessible(true);
        if (timer.get(NewNoticeManager.getInstance()) != null) {
            ((Timer) timer.get(NewNoticeManager.getInstance())).cancel();
        }
    }

    private static ThreadPoolExecutor pool(Class<?> owner) throws Exception {
        Field executor = owner.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        return (ThreadPoolExecutor) executor.get(null);
    }
}
