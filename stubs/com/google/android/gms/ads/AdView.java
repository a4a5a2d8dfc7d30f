// Stand-in for the Mobile Ads SDK's AdView: a plain grey bar marked "Ad" once loaded; no ad without consent.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class AdView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called at once, inside this call, unlike the Mobile Ads SDK, which loads
     * over the network and reports back later.
     */
    public void loadAd(AdRequest request) {
        if (!MobileAds.mayServe(getContext())) {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No ad to show."));
            }
            return;
        }
        loaded = true;
        invalidate();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = adSize == null ? getDefaultSize(0, heightSpec) : adSize.getHeightInPixels(getContext());
        setMeasuredDimension(getDefaultSize(0, widthSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loaded) {
            return;
        }
        canvas.drawColor(Color.LTGRAY);
        paint.setTextSize(getHeight() / 2f);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.7f, paint);
    }
}
