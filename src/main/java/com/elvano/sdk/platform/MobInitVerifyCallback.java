/*
 * Receives the outcome of a phone-number pre-verification from the cn.fly.verify library. On
 * success it copies the security phone, operator, privacy name, privacy URL and slogan into a
 * PreVerifyResult2 and stores that as the session in SdkConfigManager. On failure it only logs the
 * code, message and cause, so any session stored earlier stays as it was.
 */
package com.elvano.sdk.platform;

import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.entity.PreVerifyResult2;

class MobInitVerifyCallback extends OperationCallback<PreVerifyResult> {
    final SdkManager manager;

    MobInitVerifyCallback(SdkManager manager){
        this.manager = manager;
    }

    /**
     * Privacy name, privacy URL and slogan come from the result's UI element, while phone and
     * operator come from the result itself.
     */
    public void handleVerifyResult(PreVerifyResult preVerifyResult) {
        //预取号参数
        String securityPhone = preVerifyResult.getSecurityPhone();
        String operator = preVerifyResult.getOperator();
        String privacyName = preVerifyResult.getUiElement().getPrivacyName();
        String privacyUrl = preVerifyResult.getUiElement().getPrivacyUrl();
        String slogan = preVerifyResult.getUiElement().getSlogan();
        PreVerifyResult2 preVerifyResult1 = new PreVerifyResult2();
        preVerifyResult1.setOperator(operator);
        preVerifyResult1.setPrivacyName(privacyName);
        preVerifyResult1.setPrivacyUrl(privacyUrl);
        preVerifyResult1.setSlogan(slogan);
        preVerifyResult1.setSecurityPhone(securityPhone);
        Logger.debug("mobSdkInit-onComplete:" + preVerifyResult1.toString());
        // The copied data is kept only here, by replacing the session in SdkConfigManager; nothing
        // is returned to the manager.
        SdkConfigManager.getInstance().setSession(preVerifyResult1);
    }

    @Override
    public void onComplete(PreVerifyResult preVerifyResult) {
        handleVerifyResult(preVerifyResult);
    }

    @Override
    public void onFailure(VerifyException e) {
        Logger.debug("mobSdkInit-VerifyException，"+"Code："+e.getCode()+"，Message："+e.getMessage()+"，Cause："+e.getCause());
    }
}
