// Stand-in for AndroidX's IntentSenderRequest.
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
    public IntentSender i;
    public Intent j;
    public int k;
    public int l;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, unlike AndroidX, which parcels the sender, fill-in intent and flags.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
