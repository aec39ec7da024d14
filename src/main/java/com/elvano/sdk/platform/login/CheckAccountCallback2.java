/*
 * Handles the server's account-status check and ends every outcome in one AccountStatusCallback
 * call. The callback gets (true, status) only when the response is present, is marked successful
 * and carries an AccountStatus; every other outcome, including an HTTP failure, gives (false,
 * null). Just before the success call, three flags from that status are copied onto the shared
 * LoginManager, so manager state changes only on the full-success path.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.CheckAccountResponse;

class CheckAccountCallback2 extends ProgressRequestCallback<CheckAccountResponse> {
    final LoginManager manager;
    final LoginManager.AccountStatusCallback listener;

    CheckAccountCallback2(LoginManager manager,Context paramContext, LoginManager.AccountStatusCallback paramAccountStatus) {
        super(paramContext);
        this.manager = manager;
        this.listener = paramAccountStatus;
    }

    /**
     * The base class's success handling runs first. Then three checks run in order: null response,
     * unsuccessful response, missing status. Each one returns early after a (false, null) report,
     * so the manager fields keep their previous values.
     */
    public void onCheckAccountResponse(CheckAccountResponse paramCheckAccount) {
        super.onSuccess(paramCheckAccount);
        if(paramCheckAccount == null){
            if(listener != null){
                listener.onAccountStatus(false, null);
            }
            return;
        }
        if(!paramCheckAccount.isSuccess()){
            if(listener != null){
                listener.onAccountStatus(false, null);
            }
            return;
        }
        AccountStatus accountStatus = paramCheckAccount.getAccountStatus();
        if(accountStatus == null){
            if(listener != null){
                listener.onAccountStatus(false, null);
            }
            return;
        }
        manager.ready = accountStatus.isChare();
        manager.sessionValid = accountStatus.isReal();
        manager.verified = accountStatus.isAdDevice();

        if(listener != null){
            listener.onAccountStatus(true, paramCheckAccount.getAccountStatus());
        }
    }

    @Override
    public void onFailure(HttpException paramHttpException, String paramString) {
        if(listener != null){
            listener.onAccountStatus(false, null);
        }
    }

    @Override
    public void onSuccess(CheckAccountResponse paramCheckAccount) {
        onCheckAccountResponse(paramCheckAccount);
    }
}
