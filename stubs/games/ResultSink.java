// Stand-in for the Play Games internal receiver of resolution results.
package games;

import android.content.Intent;

import com.google.android.gms.internal.games_v2.zzq;

import tasks.CallbackKey;

public interface ResultSink {
    void deliverFailure(CallbackKey key, int requestCode, Intent data, boolean retry, boolean cancelled);

    void deliverResult(CallbackKey key, zzq result);
}
