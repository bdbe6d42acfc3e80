/*
 * Compares two key names by the offset, in the stored JSON text, of each name in quotes followed
 * by a colon.
 */
package com.evnetia.star;

import java.util.Comparator;

// 按键名在 JSON 文本中出现的位置排序
class KeyOrderComparator implements Comparator {
    private final String json;
    final GameApplication app;

    KeyOrderComparator(GameApplication application, String json) {
        this.app = application;
        this.json = json;
    }

    public int compareKeyPositions(String str1, String str2) {
        // A key that is not found gets -1 and sorts before every found key. In {"b":1,"a":2}, "b"
        // sits at 1 and "a" at 7.
        int p1 = this.json.indexOf("\"" + str1 + "\":");
        return p1 - this.json.indexOf("\"" + str2 + "\":");
    }

    @Override
    public int compare(Object obj, Object another) {
        return compareKeyPositions((String) obj, (String) another);
    }
}
