// Stand-in for an ad SDK (not served by any registry): one ad, its click URL a() and image URL b().
package com.a.a;

public interface c_2 {
    String a();

    String b();
}
