/*
 * Orders map entries by key with String.compareTo, which is case-sensitive and compares char
 * values, so "Zone" sorts before "appId"; a null key throws.
 */
package com.elvano.sdk.platform.login;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator2 implements Comparator<Map.Entry<String, String>> {
    final LoginManager manager;
    EntryKeyComparator2(LoginManager manager) {
        this.manager = manager;
    }
    @Override
    public int compare(Map.Entry<String, String> paramEntry1, Map.Entry<String, String> paramEntry2) {
        return paramEntry1.getKey().compareTo(paramEntry2.getKey());
    }
}
