// Stand-in for the Play Billing client (connects at once, answers purchase flows unpaid, owns what tests give).
package T;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class b_2 {
    static b_2 last;

    public final SharedPreferences store;
    public final o_2 listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean ready;

    public b_2(F.b_2 pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    /**
     * pendingPurchases is ignored here, and each new client becomes last, the client
     * deliverPurchase reports to; Play Billing's client has no such static.
     */
    public b_2(F.b_2 pendingPurchases, Context context, o_2 purchasesListener) {
        store = context.getSharedPreferences("billing_standin", Context.MODE_PRIVATE);
        listener = purchasesListener;
        last = this;
    }

    // Acknowledges the owned purchase with the params' token; 8 when no owned purchase has it.
    public void a(I1.A_2 params, f_2 ackListener) {
        JSONArray owned = owned(store);
        int code = 8;
        try {
            for (int i = 0; i < owned.length(); i++) {
                JSONObject purchase = owned.getJSONObject(i);
                if (params.j.equals(purchase.optString("token", purchase.optString("purchaseToken")))) {
                    purchase.put("acknowledged", true);
                    code = 0;
                }
            }
        } catch (JSONException e) {
            code = 6;
        }
        store.edit().putString("owned", owned.toString()).commit();
        ackListener.a(new e_2(code));
    }

    public boolean b() {
        return ready;
    }

    // No payment can be made here, so the flow answers 3 (billing unavailable).
    public e_2 c(Activity activity, d params) {
        return new e_2(3);
    }

    // One product details record for each product of the query.
    public void d(P.g_2 params, p_2 detailsListener) {
        ArrayList details = new ArrayList();
        for (Object product : (List) params.j) {
            details.add(new g_2());
        }
        detailsListener.a(new e_2(0), details);
    }

    /**
     * Here setup always succeeds with code 0 once the main looper runs the posted m_2; Play
     * Billing's startConnection can instead report an error result or a lost service.
     */
    public void e(f_2 setupListener) {
        handler.post(new m_2(this, setupListener));
    }

    // Runs call on executor; onTimeout runs instead when it has not finished after timeoutMillis.
    public static Future f(Callable call, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler, Executor executor) {
        FutureTask task = new FutureTask(call);
        executor.execute(task);
        timeoutHandler.postDelayed(() -> {
            if (!task.isDone()) {
                task.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return task;
    }

    public e_2 g() {
        return x_2.k;
    }

    public Executor j() {
        return handler::post;
    }

    public Handler s() {
        return handler;
    }

    public void u(int reason, int operation, e_2 result) {
        Log.w("BillingClient", "Operation " + operation + " failed (" + reason + "), code " + result.a);
    }

    // Connection state: 2 = connected.
    public void m(int state) {
        ready = state == 2;
    }

    // The purchases this user owns.
    public List q() {
        ArrayList purchases = new ArrayList();
        JSONArray owned = owned(store);
        for (int i = 0; i < owned.length(); i++) {
            try {
                purchases.add(new Purchase(owned.getJSONObject(i).toString()));
            } catch (JSONException e) {
                Log.w("BillingClient", "Unreadable purchase record", e);
            }
        }
        return purchases;
    }

    static JSONArray owned(SharedPreferences store) {
        try {
            return new JSONArray(store.getString("owned", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    // Test hook: from now on the user owns this purchase.
    public static void addOwnedPurchase(Context context, Purchase purchase) {
        SharedPreferences store = context.getSharedPreferences("billing_standin", Context.MODE_PRIVATE);
        JSONArray owned = owned(store);
        owned.put(purchase.c);
        store.edit().putString("owned", owned.toString()).commit();
    }

    // Test hook: the purchase is made now; the latest client owns it and tells its purchases listener.
    public static void deliverPurchase(Purchase purchase) {
        b_2 client = last;
        JSONArray owned = owned(client.store);
        owned.put(purchase.c);
        client.store.edit().putString("owned", owned.toString()).commit();
        ArrayList purchases = new ArrayList();
        purchases.add(purchase);
        client.listener.onPurchasesUpdated(new e_2(0), purchases);
    }
}
