// Stand-in for a Facebook Audience Network ad (an ad service, not rebuilt here).
package com.facebook.ads;

public interface Ad {
}
