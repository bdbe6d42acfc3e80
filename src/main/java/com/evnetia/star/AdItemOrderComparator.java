/*
 * Comparator that sorts AdItem objects by descending sortOrder: orders 1 and 4 give -(1-4) = 3, so
 * the 4 comes first.
 */
package com.evnetia.star;

import java.util.Comparator;

class AdItemOrderComparator implements Comparator {
    final BaseApplication owner;

    AdItemOrderComparator(BaseApplication owner) {
        this.owner = owner;
    }

    public int compareItems(AdItem o1, AdItem o2) {
        return -(o1.sortOrder - o2.sortOrder);
    }

    @Override
    public int compare(Object obj, Object another) {
        return compareItems((AdItem) obj, (AdItem) another);
    }
}
