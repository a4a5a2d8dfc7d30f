/*
 * Holds one callback whose meaning is picked by kind, with j as the payload it acts on. Method a
 * is the billing-setup listener, d the consent-form error listener and b a Play Games call. Each
 * method casts j to what its kind stores there and never looks at kind itself.
 */
package E;

import app.callbacks.AdConsentHandler;

import com.meldatia.game.placeit.MainActivity;

/**
 * The kind decides what j holds: 3 the product list of a product-details query, 4 the
 * AdConsentHandler told of a consent-form load error, 6 the achievement id this Play Games call
 * unlocks, 9 the MainActivity told that billing is connected.
 */
public final class m_2 implements T.f_2, X0.i_2, Y0.c_2 {
    public final int kind;
    public Object j;

    public m_2(int kind) {
        this.kind = kind;
    }

    public m_2(int kind, Object j) {
        this.kind = kind;
        this.j = j;
    }

    /**
     * Billing set up (kind 9): with code 0 the product is looked up and the owned purchases read.
     */
    @Override
    public final void a(T.e_2 result) {
        // Any non-zero response code leaves billingReady untouched and starts no query.
        if (result.a == 0) {
            MainActivity main = (MainActivity) j;
            main.billingReady = true;
            MainActivity.queryProductDetails(main);
            main.queryPurchases();
        }
    }

    @Override
    public final void d(Y0.q_2 error) {
        ((AdConsentHandler) j).initAdsWithConsent(error);
    }

    @Override
    public final Object b(Y0.l_2 games) {
        // Unlocks the achievement whose id is in j; the call hands back null as its result value.
        games.e((String) j);
        return null;
    }
}
