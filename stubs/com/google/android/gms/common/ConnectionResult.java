// Stand-in for Play services' ConnectionResult.
package com.google.android.gms.common;

public final class ConnectionResult {
    public ConnectionResult(int statusCode) {
    }
}
