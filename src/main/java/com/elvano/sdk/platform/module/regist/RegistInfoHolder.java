/*
 * Lazily created single instance that holds a pending account, password and code as plain strings
 * until they are overwritten; each getter returns null until its setter has run.
 */
package com.elvano.sdk.platform.module.regist;

public class RegistInfoHolder {

    private static RegistInfoHolder instance;
    
    private String pendingAccount;
    private String pendingPassword;
    private String pendingCode;

    private RegistInfoHolder() {
        // Private constructor for singleton
    }

    /**
     * The first call creates the instance and every later call returns that same object, so values
     * set anywhere are visible everywhere.
     */
    public static RegistInfoHolder getInstance() {
        if (instance == null) {
            instance = new RegistInfoHolder();
        }
        return instance;
    }

    public void setPendingAccount(String pendingAccount) {
        this.pendingAccount = pendingAccount;
    }

    public String getPendingAccount() {
        return pendingAccount;
    }

    public void setPendingPassword(String pendingAccount) {
        this.pendingPassword = pendingAccount;
    }

    public String getPendingPassword() {
        return pendingPassword;
    }
    public void setPendingCode(String pendingCode) {
        this.pendingCode = pendingCode;
    }

    public String getPendingCode() {
        return pendingCode;
    }
}
