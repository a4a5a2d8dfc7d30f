/*
 * Pairs a success flag with an intent; GamesResult.onResult delivers the intent only when success
 * is true.
 */
package signin;

import android.content.Intent;

public final class SignInResult {
    public final boolean success;
    public final Intent intent;

    public SignInResult(boolean success, Intent intent) {
        this.success = success;
        this.intent = intent;
    }
}
