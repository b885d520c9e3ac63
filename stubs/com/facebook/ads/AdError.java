// Stand-in for a Facebook Audience Network error (an ad service, not rebuilt here): "no ad to serve".
package com.facebook.ads;

public class AdError {
}
