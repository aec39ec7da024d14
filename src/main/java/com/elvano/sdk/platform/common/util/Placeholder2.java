package com.elvano.sdk.platform.common.util;

/**
 * 占位符
 */
class Placeholder2 {
}
