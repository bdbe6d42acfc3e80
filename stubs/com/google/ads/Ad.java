// Stand-in for the AdMob SDK: the type its listeners receive.
package com.google.ads;

public interface Ad {
}
