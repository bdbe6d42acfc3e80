/*
 * Comparator for sorting AdEntry objects so the heaviest weight comes first.
 */
package com.evnetia.star;

import com.evnetia.star.model.AdEntry;

import java.util.Comparator;

class AdEntryComparator implements Comparator {
    final BaseApplication owner;

    AdEntryComparator(BaseApplication owner) {
        this.owner = owner;
    }

    public int compareItems(AdEntry o1, AdEntry o2) {
        // Negating the difference reverses the order: weights 5 and 2 give -(5-2) = -3, so the
        // weight-5 entry sorts before the other.
        return -(o1.weight - o2.weight);
    }

    @Override
    public int compare(Object obj, Object another) {
        return compareItems((AdEntry) obj, (AdEntry) another);
    }
}
