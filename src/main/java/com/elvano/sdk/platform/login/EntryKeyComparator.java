/*
 * Orders Map.Entry pairs by their String keys in natural String order, which compares UTF-16 code
 * units, so "B" sorts before "a".
 */
package com.elvano.sdk.platform.login;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator {

    final LoginManager loginManager;

    EntryKeyComparator(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // This is a raw Comparator, so arguments that are not entries throw ClassCastException.
        return compareEntries((Map.Entry<String, String>) o1, (Map.Entry<String, String>) o2);
    }

    public int compareEntries(Map.Entry<String,String> o1, Map.Entry<String,String> o2) {
        String key1 = o1.getKey();
        String key2 = o2.getKey();
        return key1.compareTo(key2);
    }
}
