// Stand-in for the Facebook SDK's login button (not served): a button that signs the stand-in account in when
// clicked and hands the result to the registered callback, as soon as one is registered (the SDK's login screen
// answers only after the click, so a callback that the click itself registers still gets it).
package com.facebook.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends AppCompatButton {
    private FacebookCallback<LoginResult> callback;
    private OnClickListener externalListener;
    private List<String> permissions;
    private boolean loginPending;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) setText("Facebook");
        super.setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        if (externalListener != null) externalListener.onClick(view);
        synchronized (this) {
            loginPending = true;
            answerPendingLogin();
        }
    }

    private synchronized void answerPendingLogin() {
        if (!loginPending || callback == null) return;
        loginPending = false;
        FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> target.onSuccess(LoginManager.getInstance().logIn()));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        externalListener = listener;
    }

    public void setPermissions(List<String> permissions) {
        // The permissions are stored but never asked for; the SDK's button requests them at login.
        this.permissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        synchronized (this) {
            // The manager is ignored and results come straight to the callback; the SDK's button
            // delivers them through the manager's onActivityResult.
            this.callback = callback;
            answerPendingLogin();
        }
    }
}
