// Stand-in for the StartApp SDK (not served by any registry): what its listeners report about.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
