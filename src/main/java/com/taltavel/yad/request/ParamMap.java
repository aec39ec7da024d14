package com.taltavel.yad.request;

import java.util.HashMap;

/**
 * String-to-string request parameter map, merged into requests by the build methods.
 */
public class ParamMap extends HashMap<String, String> {
    public ParamMap() {

    }

    public ParamMap(ParamMap other) {
        super(other);
    }
}
