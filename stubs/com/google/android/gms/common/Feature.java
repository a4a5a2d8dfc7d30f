// Stand-in for Play services' Feature (an API feature a call needs).
package com.google.android.gms.common;

public final class Feature {
}
