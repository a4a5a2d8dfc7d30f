/*
 * Runs one of many unrelated jobs as a Runnable, choosing the job by the integer kind set at
 * construction and casting the stored target to the type that job needs. The caller must pair each
 * kind with a target of the matching type, or the cast throws ClassCastException. The jobs include
 * finishing WorkManager workers, syncing launcher shortcuts, expiring a stored app set id, ad
 * consent and ad-load callbacks, timer ticks and a demo solver for the game activities, a LiveData
 * value hand-off and a database invalidation check. Kinds 9, 13, 14 and 23 hand off to private
 * helpers below, and any kind outside 0 through 25 reaches the default case.
 */
package app.task;

import F.j_2;
import F.k_2;
import F.m_2;
import F.n_2;

import T.x_2;

import X0.L_2;
import X0.P_2;
import X0.Q_2;

import Y0.y_2;
import Y0.z_2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzfg;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;
import com.google.android.gms.games.internal.v2.appshortcuts.zzh;
import com.google.android.gms.games.internal.v2.appshortcuts.zzs;
import com.meldatia.game.placeit.DemoActivity;
import com.meldatia.game.placeit.GameView;
import com.meldatia.game.placeit.InstantActivity;
import com.meldatia.game.placeit.MainActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.locks.Lock;

import callbacks.Puzzle;
import callbacks.PuzzlePiece;
import callbacks.PieceView;
import app.callbacks.PurchaseUpdateListener;
import app.callbacks.ActivityTimerTask;
import app.callbacks.AdConsentHandler;
import app.callbacks.ConsentInfoUpdateListener;
import app.callbacks.ConfirmDialogListener;
import app.callbacks.DemoAnimationListener;
import app.callbacks.DialogClickListener;
import app.callbacks.FadeOutAnimationListener;

public final class DispatchTask implements Runnable {
  /**
   * Picks the switch case in run: 0 through 25 each have their own case, and every other value,
   * negatives included, goes to the default.
   */
  public final int kind;
  /**
   * The object the chosen case works on; each case casts it to its own type, so it has to agree
   * with kind.
   */
  public final Object target;

  public DispatchTask(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        Worker worker = (Worker) target;
        try {
          // Runs doWork on this thread and hands its result to n.k. Any Throwable, errors
          // included, goes to n.l instead, so a failure ends up at the same holder and does not
          // escape run.
          m_2 result = worker.doWork();
          worker.n.k(result);
        } catch (Throwable e) {
          worker.n.l(e);
        }
        return;
      }
      case 1: {
        PlayGamesAppShortcutsActivity activity = (PlayGamesAppShortcutsActivity) target;
        // Starts the stored intent for a result, finishes the activity, then ends the process with
        // System.exit(0), so the return below is never reached.
        activity.startActivityForResult(activity.i, 1005000001);
        activity.finish();
        System.exit(0);
        return;
      }
      case 2: {
        M0.c_2 owner = (M0.c_2) target;
        ShortcutManager shortcuts = owner.a.getSystemService(ShortcutManager.class);
        // getSystemService gives null when the shortcut service is missing, and then the whole
        // case is skipped.
        if (shortcuts != null) {
          zzs config = a.a_2.n(owner.a);
          y_2 dynamic = M0.c_2.w(shortcuts.getDynamicShortcuts());
          y_2 pinned = M0.c_2.w(shortcuts.getPinnedShortcuts());
          z_2 executor = z_2.INSTANCE;
          g1.l_2 task;
          // With a config whose k is positive, both shortcut lists go into a call built on a new
          // client with code 6744 and one required feature. Otherwise a task is made locally from
          // the converted dynamic and pinned lists, with the empty y_2.m in the other two slots.
          if (config != null && config.k > 0) {
            Object defaultOptions = M0.e_2.q;
            x0.a_2 api = x0.b_2.a;
            x0.f_2 settings = x0.f_2.b;
            Context context = owner.a;
            x0.d options = M0.e_2.q;
            M0.e_2 client = new M0.e_2(context, null, options, api, settings);
            androidx.fragment.app.a_2 callBuilder = androidx.fragment.app.a_2.b();
            callBuilder.c = 6744;
            callBuilder.e = new Feature[] {J0.e_2.a};
            callBuilder.b = false;
            callBuilder.d = new U0.e_2(client, config, dynamic, pinned);
            task = client.c(0, callBuilder.a()).d(executor, new A0.j_2(4, dynamic, pinned));
          } else {
            y_2 dynamic2 = M0.c_2.v(dynamic);
            y_2 empty = y_2.m;
            y_2 pinned2 = M0.c_2.v(pinned);
            task = K1.b_2.e(new zzh(dynamic2, empty, pinned2, empty));
          }
          // Either way, the task's outcome goes to a listener that runs on executor and carries
          // the shortcut manager; the listener is attached before task.m() is called.
          P.g_2 shortcutUpdater = new P.g_2(3, shortcuts);
          g1.i_2 completionListener = new g1.i_2(executor, shortcutUpdater);
          task.b.c(completionListener);
          task.m();
        }
        return;
      }
      case 3: {
        ConstraintTrackingWorker worker2 = (ConstraintTrackingWorker) target;
        // Reads the delegate worker's class name from the input data; an empty or missing name
        // ends the work at once with a j_2 result.
        String className = worker2.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        if (TextUtils.isEmpty(className)) {
          n_2.e().d(ConstraintTrackingWorker.s, "No worker to delegate to.");
          j_2 result = new j_2();
          worker2.q.k(result);
        } else {
          // The worker factory builds the delegate from that name; a null delegate also ends the
          // work with j_2.
          worker2.r = worker2.getWorkerFactory().a(worker2.getApplicationContext(), className, worker2.n);
          if (worker2.r == null) {
            n_2.e().a(ConstraintTrackingWorker.s, "No worker to delegate to.");
            j_2 result = new j_2();
            worker2.q.k(result);
          } else {
            // Looks up this worker's own spec by id; if none is found the work ends with j_2 as
            // well.
            O.i_2 workSpec = G.m_2.q(worker2.getApplicationContext()).c.n().h(worker2.getId().toString());
            if (workSpec == null) {
              j_2 result = new j_2();
              worker2.q.k(result);
            } else {
              Context applicationContext = worker2.getApplicationContext();
              R.a_2 taskExecutor = worker2.getTaskExecutor();
              K.c_2 constraintsTracker = new K.c_2(applicationContext, taskExecutor, worker2);
              // Tracks constraints for that single spec, then asks whether they hold for this id;
              // if they do not, the work ends with a k_2 result, which is logged as a retry
              // request.
              constraintsTracker.c(Collections.singletonList(workSpec));
              if (!constraintsTracker.a(worker2.getId().toString())) {
                n_2.e().a(ConstraintTrackingWorker.s, androidx.fragment.app.i_2.b("Constraints not met for delegate ", className, ". Requesting retry."));
                k_2 retry = new k_2();
                worker2.q.k(retry);
              } else {
                n_2.e().a(ConstraintTrackingWorker.s, k.e_2.c("Constraints met for delegate ", className));
                try {
                  // The delegate's startWork future gets a listener, run on the background
                  // executor, that holds this worker and the future.
                  i1.a_2 future = worker2.r.startWork();
                  future.a(new H.a_2(5, worker2, future), worker2.getBackgroundExecutor());
                } catch (Throwable e) {
                  n_2 logger = n_2.e();
                  String tag = ConstraintTrackingWorker.s;
                  logger.a(tag, androidx.fragment.app.i_2.b("Delegated worker ", className, " threw exception in startWork."), e);
                  Object lock;
                  // If startWork throws, flag p chooses between a retry (k_2) and a j_2 result,
                  // and it is read while holding lock o.
                  lock = worker2.o;
                  synchronized (lock) {
                    if (worker2.p) {
                      n_2.e().a(tag, "Constraints were unmet, Retrying.");
                      k_2 retry = new k_2();
                      worker2.q.k(retry);
                    } else {
                      j_2 result = new j_2();
                      worker2.q.k(result);
                    }
                  }
                }
              }
            }
          }
        }
        return;
      }
      case 4: {
        T.m_2 owner = (T.m_2) target;
        T.b_2 conn = owner.b;
        conn.m(0);
        // The single error object x_2.l is passed to both conn.u and owner.a, so both receive the
        // same value.
        T.e_2 error = x_2.l;
        conn.u(24, 6, error);
        owner.a(error);
        return;
      }
      case 5: {
        // Clears the stored app set id once it has gone unused past its expiry.
        U0.e_2 appSetId = (U0.e_2) target;
        // A missing timestamp reads as -1, which leaves expiry at -1 and skips the clear.
        long lastUsed = U0.e_2.o((Context) appSetId.j).getLong("app_set_id_last_used_time", -1L);
        long expiry;
        if (lastUsed != -1L) {
          // 33696000000 ms is 390 days. For example, a last use at 0 gives an expiry of
          // 33696000000, and only a clock strictly past that clears the id.
          expiry = lastUsed + 33696000000L;
        } else {
          expiry = -1L;
        }
        if (expiry != -1L && System.currentTimeMillis() > expiry) {
          Context context = (Context) appSetId.j;
          // The id and its timestamp are removed in two separate commits. A failed commit is only
          // logged and does not stop the other removal.
          if (!U0.e_2.o(context).edit().remove("app_set_id").commit()) {
            Log.e("AppSet", "Failed to clear app set ID generated for App " + context.getPackageName());
          }
          if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
            Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.getPackageName());
          }
        }
        return;
      }
      case 6:
        // Catches any Exception from the wrapped Runnable and logs it instead of letting it
        // propagate; Errors are not caught.
        try {
          ((Runnable) target).run();
        } catch (Exception e) {
          a.a_2.e("Executor", "Background execution failure.", e);
        }
        return;
      case 7: {
        P_2 error = new P_2("Web view timed out.", 4);
        // Takes the pending callback out of i and leaves null there, so a later call finds null
        // and sends nothing.
        X0.i_2 callback = (X0.i_2) ((X0.j_2) target).i.getAndSet(null);
        if (callback != null) {
          callback.d(error.a());
        }
        return;
      }
      case 8: {
        ConsentInfoUpdateListener consentListener = (ConsentInfoUpdateListener) target;
        MainActivity activity = consentListener.activity;
        AdConsentHandler handler = new AdConsentHandler(activity);
        // When the consent check a() already returns true, ads start with a null argument and no
        // form is loaded.
        if (((Q_2) ((L_2) X0.c_2.a(activity).o).zza_2()).a()) {
          handler.initAdsWithConsent(null);
        } else {
          // Builds and loads the consent form.
          X0.k_2 formLoader = (X0.k_2) ((L_2) X0.c_2.a(activity).m).zza_2();
          X0.y_2.a();
          A0.j_2 successListener = new A0.j_2(15, activity, handler);
          E.m_2 failureListener = new E.m_2(4, handler);
          formLoader.getClass();
          X0.y_2.a();
          X0.l_2 form = (X0.l_2) formLoader.b.get();
          // If no form is available, the failure listener gets a P_2 error with code 3 and nothing
          // is built.
          if (form == null) {
            failureListener.d(new P_2("No available form can be built.", 3).a());
          } else {
            X0.d formFactory = (X0.d) formLoader.a.zza_2();
            formFactory.getClass();
            X0.c_2 component = formFactory.a;
            w0.g_2 application = (w0.g_2) component.j;
            L_2 webViewProvider = L_2.a(new X0.f_2(application, 1));
            w0.g_2 formHolder = new w0.g_2(form);
            Z0.d formProvider = new Z0.d(6);
            w0.g_2 application2 = (w0.g_2) component.j;
            L_2 componentN = (L_2) component.n;
            U0.e_2 componentP = (U0.e_2) component.p;
            L_2 componentK = (L_2) component.k;
            X.h_2 formBuilder = new X.h_2(application2, webViewProvider, componentN, componentP, formProvider, componentK, 2);
            A0.j_2 formCallback = new A0.j_2(16, webViewProvider, formBuilder);
            L_2 componentL = (L_2) component.l;
            L_2 loaderProvider = L_2.a(new X.h_2(application2, componentL, webViewProvider, componentK, formHolder, formCallback, 1));
            // formProvider.j must still be unset at this point; finding it already set throws
            // IllegalStateException.
            if ((L_2) formProvider.j != null) {
              throw new IllegalStateException();
            }
            // The provider is linked to the loader only after that check. Its zza_2 result is then
            // asked to load and report to the success or failure listener.
            formProvider.j = loaderProvider;
            ((X0.j_2) formProvider.zza_2()).a(successListener, failureListener);
          }
        }
        return;
      }
      case 9:
        clearPendingFlag();
        return;
      case 10:
        try {
          androidx.activity.e_2.d((androidx.activity.e_2) target);
        } catch (IllegalStateException e) {
          // Only an IllegalStateException with exactly this message, raised once state has been
          // saved, is swallowed; any other is rethrown.
          if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
            throw e;
          }
        }
        return;
      case 11:
        ((androidx.fragment.app.d) target).m.onDismiss(null);
        return;
      case 12:
        ((A0.j_2) target).h();
        throw null;
      case 13:
        dispatchLiveDataValue();
        return;
      case 14:
        notifyObserverCallback();
        return;
      case 15: {
        zzbk listener = ((k0.t_2) target).i.i;
        // When no listener is set, nothing is sent. A RemoteException from zze(1) is logged and
        // not rethrown.
        if (listener != null) {
          try {
            listener.zze(1);
          } catch (RemoteException e) {
            zzo.zzk("Could not notify onAdFailedToLoad event.", e);
          }
        }
        return;
      }
      case 16: {
        // Same null check and logging as the previous case, but the listener is read directly from
        // the zzfg target.
        zzbk listener = ((zzfg) target).i;
        if (listener != null) {
          try {
            listener.zze(1);
          } catch (RemoteException e) {
            zzo.zzk("Could not notify onAdFailedToLoad event.", e);
          }
        }
        return;
      }
      case 17: {
        Thread.currentThread();
        zzb task = (zzb) target;
        task.getClass();
        task.zza();
        return;
      }
      case 18: {
        // Moves the unplaced piece that comes first in row order to its home position.
        ActivityTimerTask task = (ActivityTimerTask) target;
        DemoActivity demo = (DemoActivity) task.activity;
        Puzzle layout = demo.board;
        // Cost is row * size + col. With size 4, a piece at row 1, col 2 costs 6 and beats one at
        // row 2, col 0 costing 8. Because the comparison is strict, ties keep the lower index, and
        // only costs below 10000 can be chosen.
        int bestCost = 10000;
        int bestIndex = -1;
        for (int index = 0; index < layout.pieces.size(); index++) {
          PuzzlePiece piece = layout.piece(index);
          if (!piece.placed) {
            int cols = layout.size;
            int cost = piece.row * cols + piece.col;
            if (cost < bestCost) {
              bestIndex = index;
              bestCost = cost;
            }
          }
        }
        // bestIndex stays -1 only when no unplaced piece was chosen, which ends the demo in the
        // else branch.
        if (bestIndex != -1) {
          PuzzlePiece piece = demo.board.piece(bestIndex);
          int oldX = piece.x;
          int oldY = piece.y;
          int newX = demo.boardX + piece.targetX;
          int newY = demo.boardY + piece.targetY;
          piece.x = newX;
          piece.y = newY;
          // The stored position is moved to the target first. The animation starts at the old
          // offset (dx, dy) and ends at zero, so the view slides from its old spot to the new one.
          // For example, old x 100 and new x 40 give dx 60.
          float dx = (float) oldX - (float) piece.x;
          float dy = (float) oldY - (float) piece.y;
          Animation animation = new TranslateAnimation(Animation.ABSOLUTE, dx, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, dy, Animation.ABSOLUTE, 0.0F);
          animation.setInterpolator(new DecelerateInterpolator());
          animation.setDuration(500L);
          animation.setAnimationListener(new FadeOutAnimationListener(demo, piece));
          GameView gameView = demo.gameView;
          // Marks the chosen index on the game view and redraws before the moving view appears.
          gameView.highlightIndex = bestIndex;
          gameView.invalidate();
          View pieceView = demo.movingPiece;
          // The moving view is sized from the piece, placed at its new position shifted down by
          // topOffset, and given that piece's bitmap before the animation starts.
          int left = piece.x;
          int top = piece.y + demo.topOffset;
          int size = demo.cellSize;
          int width = piece.widthInCells() * size;
          int height = piece.heightFor(demo.cellSize);
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pieceView.getLayoutParams();
          layoutParams.width = width;
          layoutParams.height = height;
          layoutParams.leftMargin = left;
          layoutParams.topMargin = top;
          pieceView.setLayoutParams(layoutParams);
          demo.movingPiece.setImageBitmap(demo.gameView.getPiece(bestIndex).bitmap);
          DemoActivity.showView(demo.movingPiece);
          demo.movingPiece.startAnimation(animation);
        } else {
          // Cancels this timer task so that no further ticks run.
          task.cancel();
          demo.finishDemo();
          // The result bitmap and closing animation happen only when isSolved accepts the final
          // state.
          if (demo.board.isSolved(demo.boardX, demo.boardY, demo.snapTolerance)) {
            // Draws all pieces into one bitmap of the finished board.
            Bitmap bitmap = Bitmap.createBitmap(demo.boardWidth, demo.boardHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (PieceView pieceView : demo.gameView.getPieceViews()) {
              RelativeLayout.LayoutParams params = pieceView.layoutParams;
              // Each view is drawn at its margin minus the board origin, turning screen positions
              // into bitmap positions; for example, leftMargin 150 with boardX 50 draws at x 100.
              canvas.drawBitmap(pieceView.bitmap, params.leftMargin - demo.boardX, params.topMargin - demo.boardY, null);
            }
            demo.resultBitmap = bitmap;
            Animation animation = AnimationUtils.loadAnimation(demo.context, 2130771969);
            animation.setAnimationListener(new DemoAnimationListener(demo));
            // The loaded animation is posted to start after 500 ms, the same length as the slide
            // animation.
            new Handler().postDelayed(new H.a_2(23, demo, animation), 500L);
          }
        }
        return;
      }
      case 19: {
        InstantActivity activity = (InstantActivity) ((ActivityTimerTask) target).activity;
        TextView timerView = activity.timerText;
        long secondsLeft = activity.secondsLeft;
        // Shows seconds as mm:ss; for example, 125 seconds shows 02:05.
        timerView.setText(String.format("%02d:%02d", secondsLeft / 60L, secondsLeft % 60L));
        // At exactly 10 elapsed seconds the status text changes and the view starts pulsing. This
        // branch comes first, so on that tick the secondsLeft check is skipped.
        if (activity.elapsedSeconds == 10L) {
          activity.statusText.setText(2131624010);
          View animatedView = activity.animatedView;
          animatedView.clearAnimation();
          Animation animation = new AlphaAnimation(1.0F, 0.3F);
          animation.setDuration(500L);
          animation.setInterpolator(new LinearInterpolator());
          // It repeats without end and reverses each cycle, so the view pulses between 1.0 and 0.3.
          animation.setRepeatCount(Animation.INFINITE);
          animation.setRepeatMode(Animation.REVERSE);
          animatedView.startAnimation(animation);
        } else if (activity.secondsLeft <= 0L) {
          // When time runs out, the timer is cancelled and cleared, elapsed seconds are reset to
          // 0, and showQuitDialog(false) is called.
          Timer timer = activity.timer;
          if (timer != null) {
            timer.cancel();
          }
          activity.timer = null;
          activity.elapsedSeconds = 0L;
          activity.showQuitDialog(false);
        }
        return;
      }
      case 20:
        InstantActivity.restartTimer(((ConfirmDialogListener) target).activity);
        return;
      case 21: {
        MainActivity activity2 = (MainActivity) ((ActivityTimerTask) target).activity;
        TextView timerView = activity2.timerText;
        long secondsLeft = activity2.secondsLeft;
        timerView.setText(String.format("%02d:%02d", secondsLeft / 60L, secondsLeft % 60L));
        // Once the countdown reaches zero, the timer stops and the end-of-round dialog is built.
        if (activity2.secondsLeft <= 0L) {
          activity2.stopTimer();
          // Results are sent only when at least one check happened, stars are positive and the
          // player is signed in. The same star count goes out twice, under the current set's label
          // and under a second fixed label.
          if (activity2.checkCount > 0) {
            int stars = activity2.starCount;
            if (stars > 0 && activity2.isSignedIn()) {
              // setIndex picks one of these four ids, so it must be 0 to 3 or the lookup throws
              // ArrayIndexOutOfBoundsException.
              int[] ids = new int[]{2131624028, 2131624029, 2131624030, 2131624031};
              Y0.o_2.b();
              Y0.l_2 sink = Y0.g_2.a(Y0.o_2.a());
              E.r_2 batch = new E.r_2(3, sink);
              String label = activity2.getString(ids[activity2.setIndex]);
              long count = stars;
              batch.d(new Y0.r_2(label, count));
              String label2 = activity2.getString(2131624027);
              batch.d(new Y0.r_2(label2, count));
            }
          }
          // With zero checks a fixed message is shown; otherwise the format string receives
          // checkCount and starCount in that order.
          String message = activity2.checkCount == 0 ? activity2.getString(2131624094) : String.format(activity2.getString(2131623980), activity2.checkCount, activity2.starCount);
          MainActivity host = activity2.activity;
          ContextThemeWrapper wrapper = new ContextThemeWrapper(host, 2131689474);
          AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
          // setCancelable(false) makes the buttons the only way to close the dialog.
          builder.setIcon(2131230804).setTitle(2131624000).setMessage(message).setCancelable(false);
          // The neutral button is added only when isPro is set. Both buttons use this task as
          // listener, with codes 0 and 1.
          if (activity2.isPro) {
            builder.setNeutralButton(activity2.boldLabel(2131624059), new DialogClickListener(this, 0));
          }
          builder.setNegativeButton(2131623960, new DialogClickListener(this, 1));
          builder.show();
        }
        return;
      }
      case 22: {
        PurchaseUpdateListener task = (PurchaseUpdateListener) target;
        MainActivity activity3 = task.activity;
        SharedPreferences prefs = MainActivity.prefs;
        // Ad visibility is updated first, then the banner ad is loaded.
        activity3.updateAdVisibility();
        task.activity.loadBannerAd();
        return;
      }
      case 23:
        runInvalidationTracker();
        return;
      case 24:
        ((y0.k_2) target).e();
        return;
      case 25: {
        x0.c_2 client = ((y0.k_2) ((Z0.d) target).j).j;
        // Disconnects the client with a reason built from its class name plus a fixed suffix.
        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
        return;
      }
      // Any kind without its own case sends a ConnectionResult with status 4 to p.b.
      default:
        ((y0.s_2) target).p.b(new ConnectionResult(4));
        return;
    }
  }

  /**
   * Sets c to false and calls b() while holding owner.a, so code locked on the same object sees
   * both happen as one step.
   */
  private final void clearPendingFlag() {
    K0.l_2 owner = (K0.l_2) target;
    synchronized (owner.a) {
      owner.c = false;
      owner.b();
    }
  }

  /**
   * Inside the lock, takes the pending value f and puts the marker k back in its place. Outside
   * the lock, it stores the value on the main thread and notifies observers, throwing
   * IllegalStateException on any other thread. It increments g and stores the value in e. If h is
   * already set, it only sets i and returns. Otherwise it sets h, walks the observers, and clears
   * h at the end.
   */
  private final void dispatchLiveDataValue() {
    Object pendingValue;
    synchronized (((androidx.lifecycle.m_2) target).a) {
      pendingValue = ((androidx.lifecycle.m_2) target).f;
      ((androidx.lifecycle.m_2) target).f = androidx.lifecycle.m_2.k;
    }
    androidx.lifecycle.m_2 liveData = (androidx.lifecycle.m_2) target;
    liveData.getClass();
    e.b_2.E().e_3.getClass();
    if (!Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
      throw new IllegalStateException(androidx.fragment.app.i_2.b("Cannot invoke ", "setValue", " on a background thread"));
    }
    liveData.g++;
    liveData.e = pendingValue;
    if (liveData.h) {
      liveData.i = true;
      return;
    }
    liveData.h = true;
    // Notifies the observers again whenever a dispatch is invalidated part way.
    do {
      liveData.i = false;
      f.f_2 observers = liveData.b;
      observers.getClass();
      f.d iterator = new f.d(observers);
      observers.k.put(iterator, Boolean.FALSE);
      while (iterator.hasNext()) {
        liveData.a((androidx.lifecycle.l_2) ((Map.Entry) iterator.next()).getValue());
        // Setting i during a notification stops this pass; the outer loop then clears i and starts
        // again from the first observer.
        if (liveData.i) {
          break;
        }
      }
    } while (liveData.i);
    liveData.h = false;
  }

  /**
   * Under lock j, calls k() on the inner l of callback l when that callback is set; a null
   * callback skips the call.
   */
  private final void notifyObserverCallback() {
    synchronized (((g1.i_2) target).j) {
      g1.h_2 callback = (g1.h_2) ((g1.i_2) target).l;
      if (callback != null) {
        callback.l.k();
      }
    }
  }

  private final void runInvalidationTracker() {
    Lock lock;
    Set set;
    // Holds the read lock from c.h while deciding whether to collect. Collection happens only when
    // a() is true, flag d switches from true to false, and the database is not inside a
    // transaction; otherwise set stays null and nothing is dispatched.
    lock = ((v.d) target).c.h.readLock();
    set = null;
    try {
      lock.lock();
      if (!((v.d) target).a()) {
      } else if (!((v.d) target).d.compareAndSet(true, false)) {
      } else if (((SQLiteDatabase) ((v.d) target).c.c.C().j).inTransaction()) {
      } else {
        v.g_2 database = ((v.d) target).c;
        // When f is set, collection runs between writable.a() and writable.f(). j() is called only
        // after collecting succeeds, and f() always runs in finally.
        if (database.f) {
          z.b_2 writable = database.c.C();
          writable.a();
          try {
            set = collectInvalidatedTables();
            writable.j();
          } finally {
            writable.f();
          }
        } else {
          set = collectInvalidatedTables();
        }
      }
    } catch (IllegalStateException e) {
      Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
    } catch (SQLiteException e) {
      Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
    } finally {
      lock.unlock();
    }
    // Only a non-empty result reaches the map h, which is walked while holding h.
    if (set != null && !set.isEmpty()) {
      synchronized (((v.d) target).h) {
        f.b_2 iterator = (f.b_2) ((v.d) target).h.iterator();
        if (iterator.hasNext()) {
          ((v.c_2) ((Map.Entry) iterator.next()).getValue()).getClass();
          throw null;
        }
      }
    }
  }

  // Returns the ids of the tables flagged as invalidated.
  public HashSet collectInvalidatedTables() {
    HashSet hashSet = new HashSet();
    // Reads each row's first column as an int id; the cursor is closed in finally even if reading
    // throws.
    Cursor cursor = ((v.d) target).c.g(new Y0.q_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
    try {
      while (cursor.moveToNext()) {
        hashSet.add(Integer.valueOf(cursor.getInt(0)));
      }
    } finally {
      cursor.close();
    }
    // f.k() is called only when at least one id was found.
    if (!hashSet.isEmpty()) {
      ((v.d) target).f.k();
    }
    return hashSet;
  }
}
