/*
 * Tests faceVerify outcomes. With no server demand it succeeds at once with a skip message. Once
 * StandInServer's "face check" list names the account, the FaceVerifyModel page opens. Starting
 * the check there fails with 11000 before setFaceAppId and succeeds after it, and a report ending
 * in " 1" is then stored. Heard keeps the message on success and the code on failure.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.elvano.sdk.platform.callback.FaceVerifyCallback;
import com.elvano.sdk.platform.common.config.SdkConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    /** What a FaceVerifyCallback heard. */
    static final class Heard implements FaceVerifyCallback {
        /**
         * Null until a callback; reset to null before each call so the wait sees only the new
         * answer.
         */
        String result;

        @Override
        public void onFaceVerifySuccess(int code, String msg) {
            result = "success " + msg;
        }

        @Override
        public void onFaceVerifyFailed(int code, String msg) {
            result = "failed " + code;
        }
    }

    @Test
    public void theFaceCheckTheServerAsksForPassesOrFails() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        Heard heard = new Heard();
        SdkManager.getInstance().faceVerify(game, heard);
        Wait.until(() -> heard.result != null);
        assertEquals("success 人脸核身请求成功，未触发人脸识别自动跳过。", heard.result);

        String name = SdkConfigManager.getInstance().getAccounts().getUsername();
        StandInServer.stored("face check").add(name);
        try {
            heard.result = null;
            SdkManager.getInstance().faceVerify(game, heard);
            SdkActivity page = ThirdLoginTest.page("FaceVerifyModel");
            // A new intent while the page is open must leave FaceVerifyModel on top, as the lookup
            // below checks.
            SdkManager.getInstance().onNewIntent(new Intent());
            page = ThirdLoginTest.page("FaceVerifyModel");
            Sdk.click(Sdk.root(page), "开始验证");
            Wait.until(() -> heard.result != null);
            // Before any face app id is set, starting the check fails with code 11000.
            assertEquals("failed 11000", heard.result);

            heard.result = null;
            SdkConfigManager.getInstance().getGameConfig().setFaceAppId("face1001");
            SdkManager.getInstance().faceVerify(game, heard);
            Sdk.click(Sdk.root(ThirdLoginTest.page("FaceVerifyModel")), "开始验证");
            Wait.until(() -> heard.result != null);
            assertEquals("success 刷脸成功", heard.result);
            // The report is stored asynchronously, so the test waits for an entry ending in " 1".
            Wait.until(() -> StandInServer.stored("face report").stream().anyMatch(report -> report.endsWith(" 1")));
        } finally {
            StandInServer.stored("face check").remove(name);
        }
    }
}
