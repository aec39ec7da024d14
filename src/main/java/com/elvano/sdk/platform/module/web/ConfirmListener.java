package com.elvano.sdk.platform.module.web;

/**
 * Told before the pay page is left from the "leave payment?" dialog.
 */
interface ConfirmListener {
    void onConfirm();
}
