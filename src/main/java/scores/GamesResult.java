/*
 * Carries one of several unrelated payloads in one object, with kind recording which constructor
 * ran and so how the shared statusCode, primary and secondary fields must be cast. Kind 0 unpacks
 * a three-row DataHolder into a player id and scores keyed by time span, and only that kind gets a
 * custom toString. Kind 3 holds a sink, callback key and request code that onResult uses to report
 * a finished task. Kind 4 holds a launcher, key and fallback request code that launch uses to
 * start an intent sender for a result. Kinds 1 and 6 only store their arguments.
 */
package scores;

import util.Describer;
import util.Preconditions;

import launch.DeferredLaunch;

import games.Logger;
import games.ResultSink;

import signin.SignInResult;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.activity.a_2;
import androidx.activity.e_2;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.d;
import androidx.fragment.app.i_2;

import compat.ActivityHelper;
import compat.PermissionHelper;

import contract.Task;

import callbacks.Puzzle;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.games_v2.zzq;
import com.google.android.gms.internal.games_v2.zzx;

import tasks.CallbackKey;
import tasks.PendingTask;
import tasks.ResultListener;

import java.util.ArrayList;
import java.util.Arrays;

public final class GamesResult implements ResultListener {
    /**
     * Set by each constructor; launch expects the fields stored by the kind 4 constructor and
     * onResult those stored by the kind 3 constructor, since both cast primary and secondary
     * without checking.
     */
    public final int kind;
    /**
     * Means different things by kind: a request code for kinds 3 and 4, a status code for kinds 0
     * and 1, a name value for kind 6.
     */
    public int statusCode;
    public Object primary;
    public Object secondary;

    /**
     * Sets only the tag, so statusCode stays 0 and primary and secondary stay null.
     */
    public GamesResult(int kind) {
        this.kind = kind;
    }

    public GamesResult(int statusCode, String playerId, ArrayList tuples) {
        this.kind = 1;
        this.statusCode = statusCode;
        this.primary = playerId;
        this.secondary = tuples;
    }

    public void launch(IntentSenderRequest request) {
        Bundle options = null;
        d registry =
                (d) this.secondary;
        String key = (String) this.primary;
        registry.e.add(key);
        Integer num = (Integer) registry.c.get(key);
        // Prefers the code stored for this key on the launcher, so a stored 7 is used as is, and
        // only a missing entry falls back to statusCode.
        int requestCode = num != null ? num.intValue() : this.statusCode;
        a_2 owner = (a_2) registry;
        e_2 activity = owner.i;
        // Wraps the request in an intent under the intent-sender action, so the action checks
        // below send it to the intent-sender branch.
        Intent intent =
                new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
        // The parcelable request is read back out of these extras further down, so the activity's
        // class loader is attached when the extras have none.
        if (intent.getExtras() != null
                && intent.getExtras().getClassLoader() == null) {
            intent.setExtrasClassLoader(activity.getClassLoader());
        }
        if (intent.hasExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) {
            Bundle optionsBundle = intent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
            intent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
            options = optionsBundle;
        } else {
            options = null;
        }
        if ("androidx.activity.result.contract.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            if (permissions == null) {
                permissions = new String[0];
            }
            for (int i = 0; i < permissions.length; i++) {
                if (TextUtils.isEmpty(permissions[i])) {
                    throw new IllegalArgumentException(
                            "Permission request for permissions "
                                    + Arrays.toString(permissions)
                                    + " must not contain null or empty values"
                    );
                }
            }
            PermissionHelper.requestPermissions(activity, permissions, requestCode);
        } else if ("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST".equals(intent.getAction())) {
            // Reads back the request just stored and passes its four fields in order to the start
            // call, along with the resolved request code, extra flags 0 and any options found
            // above.
            IntentSenderRequest intentSenderRequest = intent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST");
            try {
                ActivityHelper.startIntentSenderForResult(
                        activity,
                        intentSenderRequest.i,
                        requestCode,
                        intentSenderRequest.j,
                        intentSenderRequest.k,
                        intentSenderRequest.l,
                        0,
                        options);
            } catch (IntentSender.SendIntentException e) {
                // report the send failure from the main thread
                new Handler(Looper.getMainLooper())
                        .post(new DeferredLaunch(requestCode, 2, owner, e));
            }
        } else {
            ActivityHelper.startActivityForResult(activity, intent, requestCode, options);
        }
    }

    @Override
    public void onResult(PendingTask task) {
        // These casts match the kind 3 constructor: sink in primary, callback key in secondary,
        // request code in statusCode.
        ResultSink sink = (ResultSink) this.primary;
        boolean successful = task.isSuccessful();
        CallbackKey key = (CallbackKey) this.secondary;
        int requestCode = this.statusCode;
        if (!successful) {
            Exception exception = task.getException();
            // A failed task must carry an exception; the check runs before it is logged.
            Logger.checkNotNull(exception);
            Logger.warn("GamesApiManager", "Resolution failed", exception);
            // A failure and a canceled resolution send identical arguments to deliverFailure: the
            // request code with no data.
            sink.deliverFailure(key, requestCode, null, false, true);
        } else {
            SignInResult result = (SignInResult) task.getResult();
            if (result.success) {
                Logger.debug("GamesApiManager", "Resolution successful");
                // Only a sign-in result with success set has its intent wrapped and delivered with
                // the request code under the key.
                zzx resolution = new zzx(result.intent);
                sink.deliverResult(key, new zzq(requestCode, resolution));
            } else {
                Logger.debug("GamesApiManager", "Resolution attempt was canceled");
                sink.deliverFailure(key, requestCode, null, false, true);
            }
        }
    }

    public GamesResult(ResultSink sink, CallbackKey key, int requestCode) {
        // These are the fields onResult casts back when the task completes.
        this.kind = 3;
        this.primary = sink;
        this.secondary = key;
        this.statusCode = requestCode;
    }

    public GamesResult(DataHolder dataHolder) {
        this.kind = 0;
        // statusCode comes from the holder, and the precondition below demands exactly three rows
        // before any row is read.
        this.statusCode = dataHolder.m;
        int numWindows = dataHolder.p;
        this.secondary = new SparseArray<>();
        Preconditions.require(numWindows == 3);
        for (int i = 0; i < numWindows; i++) {
            // Each row maps to a window index that every column read on that row uses.
            int windowIndex = dataHolder.N(i);
            if (i == 0) {
                dataHolder.M(0, windowIndex, "leaderboardId");
                // Only row 0 supplies the player id for the whole result.
                this.primary = dataHolder.M(0, windowIndex, "playerId");
            }
            // Rows without hasResult add nothing, so that span has no entry and toString prints
            // null for it.
            if (dataHolder.L(i, windowIndex, "hasResult")) {
                dataHolder.O("rawScore", i);
                // The raw score is read straight from the row's window at the column index looked
                // up by name.
                long rawScore = dataHolder.l[windowIndex].getLong(i, dataHolder.k.getInt("rawScore"));
                String tempPrimary = dataHolder.M(i, windowIndex, "formattedScore");
                String tempSecondary = dataHolder.M(i, windowIndex, "scoreTag");
                boolean newBest = dataHolder.L(i, windowIndex, "newBest");
                ScoreResult scoreResult = new ScoreResult(
                        rawScore,
                        tempPrimary,
                        tempSecondary,
                        newBest);
                SparseArray sparseArray = (SparseArray) this.secondary;
                dataHolder.O("timeSpan", i);
                int timeSpan = dataHolder.l[windowIndex].getInt(i, dataHolder.k.getInt("timeSpan"));
                // Scores are keyed by the row's timeSpan value, not its row number: a row at index
                // 2 with timeSpan 0 is stored under 0 and shown as DAILY.
                sparseArray.put(timeSpan, scoreResult);
            }
        }
    }

    public GamesResult(d launcher, String str, int number,
                       Task inputContract) {
        // Kind 4 keeps the launcher, key string and fallback request code that launch reads.
        this.kind = 4;
        this.secondary = launcher;
        this.primary = str;
        this.statusCode = number;
    }

    /**
     * Kind 6 is a puzzle set: primary its key, statusCode its name string, secondary its puzzles.
     */
    public GamesResult(String setKey, int nameRes, Puzzle[] puzzles) {
        this.kind = 6;
        this.primary = setKey;
        this.statusCode = nameRes;
        this.secondary = puzzles;
    }

    public String toString() {
        // Only kind 0 gets a field listing; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 0:
                Describer describer = new Describer(this);
                describer.add("PlayerId", (String) this.primary);
                describer.add("StatusCode", Integer.valueOf(this.statusCode));
                // Spans 0, 1 and 2 are looked up by key and named DAILY, WEEKLY and ALL_TIME, so
                // scores stored under any other key never appear in the output.
                for (int i = 0; i < 3; i++) {
                    ScoreResult score = (ScoreResult) ((SparseArray) this.secondary).get(i);
                    String str;
                    if (i == 0) {
                        str = "DAILY";
                    } else if (i == 1) {
                        str = "WEEKLY";
                    } else if (i == 2) {
                        str = "ALL_TIME";
                    } else {
                        throw new IllegalArgumentException(i_2.a("Unknown time span ",
                                i));
                    }
                    // Each span adds a TimesSpan and Result pair under the same names, so the
                    // output lists the three spans in order.
                    describer.add("TimesSpan", str);
                    describer.add("Result", score == null ? "null" : score.toString());
                }
                return describer.toString();
            default:
                return super.toString();
        }
    }
}
