// Stand-in for a cross-promotion SDK (not served by any registry): one promoted app.
package com.promo.ads;

public class PromoApp {
}
