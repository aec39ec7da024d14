/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.elvano.sdk.platform.common.view.sendcode;

class SendCodeStub {
}
