/*
 * Empty package-private class that declares no members.
 */
package com.elvano.sdk.platform.common.util;

class Placeholder {
}
