package com.elvano.sdk.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.AccountManager2;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.module.ViewFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import standin.StandInServer;
import standin.Wait;

/** Steps the SdkManager tests share: a fresh SDK in one skin against the stand-in server, its pages, views by text. */
final class Sdk {

    static final String YZ6 = "ElvaNo6.0", QZ = "QiZ";

    /** What the game's AccountCallback heard. */
    static final class Calls implements AccountCallback {
        AuthInfo success;
        String failure;
        int logouts;

        @Override
        public void onLoginSuccess(AuthInfo info) {
            success = info;
        }

        @Override
        public void onLoginFailed(int code, String msg) {
            failure = msg;
        }

        @Override
        public void onLogoutSuccess() {
            logouts++;
        }
    }

    private Sdk() {
    }

    static GameConfig config(String sdkType) {
        GameConfig config = new GameConfig();
        config.setSdkType(sdkType);
        config.setAppId("1001");
        config.setGameId("1001");
        config.setOpId("1");
        config.setEnableGuest(true);
        config.setThirdLogin(true);
        return config;
    }

    /** The host of the skin's account server. */
    static String sdkHost(String sdkType) {
        return YZ6.equals(sdkType) ? "sdk.platform-one.example" : "sdk.platform-two.example";
    }

    /** Text of the toast shown last. */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Drops the singletons an earlier test left, starts the server, and inits the SDK from a game activity. */
    static Activity init(String sdkType) throws Exception {
        reset();
        return init(Robolectric.buildActivity(Activity.class).setup().get(), sdkType);
    }

    static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{SdkManager.class, LoginManager.class, AccountManager2.class, ViewFactory.class,
                ToastUtils.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        StandInServer.start();
    }

    /** Inits the SDK again from the game activity and waits for onCompleted. */
    static Activity init(Activity game, String sdkType) throws Exception {
        boolean[] done = {false};
        SdkManager.getInstance().init(game, config(sdkType), () -> done[0] = true);
        Wait.until(() -> done[0]);
        return game;
    }

    /** The SDK page started last, created and shown; null when none was started. */
    static SdkActivity page() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(SdkActivity.class, intent).setup().get();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first shown view whose text holds text, or null. */
    static TextView text(View root, String text) {
        return find(root, text, false);
    }

    private static TextView find(View root, String text, boolean exact) {
        if (root instanceof TextView && root.isShown() && (exact ? ((TextView) root).getText().toString().equals(text)
                : ((TextView) root).getText().toString().contains(text))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills the page's text fields in order and ticks its agreement boxes. */
    static void fill(View root, String... texts) {
        java.util.List<View> views = new java.util.ArrayList<>();
        collect(root, views);
        int i = 0;
        for (View view : views) {
            if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(true);
            } else if (view instanceof EditText && i < texts.length) {
                ((EditText) view).setText(texts[i++]);
            }
        }
    }

    private static void collect(View root, java.util.List<View> into) {
        if (root.isShown()) {
            into.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), into);
            }
        }
    }

    /** The first shown view of that type (that takes clicks, if asked), or null. */
    static <T extends View> T view(View root, Class<T> type, boolean clickable) {
        java.util.List<View> views = new java.util.ArrayList<>();
        collect(root, views);
        for (View view : views) {
            if (type.isInstance(view) && (!clickable || view.hasOnClickListeners())) {
                return type.cast(view);
            }
        }
        return null;
    }

    /** Clicks the send-code button: the first clickable label after the page's second text field. */
    static TextView sendCode(View root) {
        java.util.List<View> views = new java.util.ArrayList<>();
        collect(root, views);
        int fields = 0;
        for (View view : views) {
            fields += view instanceof EditText ? 1 : 0;
            if (fields == 2 && view instanceof TextView && !(view instanceof EditText) && view.hasOnClickListeners()) {
                view.performClick();
                return (TextView) view;
            }
        }
        throw new AssertionError("no send-code button");
    }

    /** Clicks the page's first shown button (the skins' XButton; the qz one shows an image, no text). */
    static void submit(View root) {
        java.util.List<View> views = new java.util.ArrayList<>();
        collect(root, views);
        for (View view : views) {
            if (view.getClass().getSimpleName().endsWith("XButton")) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button");
    }

    /** Clicks the view showing that text, else one holding it (or its nearest parent that takes clicks), or fails. */
    static void click(View root, String text) {
        View view = find(root, text, true) != null ? find(root, text, true) : text(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
