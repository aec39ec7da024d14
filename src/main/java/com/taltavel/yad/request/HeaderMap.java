/*
 * String-to-string header map whose copy constructor makes a shallow copy.
 */
package com.taltavel.yad.request;

import java.util.HashMap;

public class HeaderMap extends HashMap<String, String> {
    public HeaderMap() {

    }

    public HeaderMap(HeaderMap other) {
        super(other);
    }
}
