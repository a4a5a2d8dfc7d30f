// Stand-in for Play services' SignInButton: a plain button; size 2 is the icon-only form.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public final class SignInButton extends Button {
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSize(0);
    }

    public void setSize(int size) {
        // Only the text changes here, unlike Play services, which restyles the button.
        setText(size == 2 ? "G" : "Sign in");
    }
}
