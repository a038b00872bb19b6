// Stand-in for the ad service's banner view: the app only holds a field of this type.
package com.google.android.gms.ads;

/**
 * In this stub the class is not a View, unlike the real ViewGroup.
 */
public final class AdView {
}
