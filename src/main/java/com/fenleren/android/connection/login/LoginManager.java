/*
 * Authenticates against the API. login sends email/password, Facebook or Google credentials
 * according to loginType, and refreshSession exchanges the stored long token; both save the
 * returned Token before calling the LoginCallback. fetchAccountLinks and loadUserProfile run their
 * RxJava singles on the io scheduler and deliver results on the main thread. Results reach callers
 * only through the callbacks, and fetch errors also dispatch a LoginFailureEvent. When
 * loadUserProfile is called with showNotice, it sets the session flag that refreshSession and the
 * entry screen check.
 */
package com.fenleren.android.connection.login;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.fenleren.android.R;
import com.fenleren.android.network.ApiClient;
import com.fenleren.android.account2.AccountLink;
import com.fenleren.android.account2.AccountLinks;
import com.fenleren.android.token.Token;
import com.fenleren.android.summary.error.User;
import com.fenleren.android.common.EventLogger;
import com.fenleren.android.common.a.AnalyticsEvent;
import com.fenleren.android.connection.TokenStorage;
import com.fenleren.android.events.AnalyticsTracker;
import com.fenleren.android.events.EventDispatcher;
import com.fenleren.android.events.LoginFailureEvent;
import com.fenleren.android.events.LoginSuccessEvent;
import com.fenleren.android.model.login.EmailPassword;
import com.fenleren.android.model.login.FacebookAccessToken;
import com.fenleren.android.model.login.GoogleAccessToken;
import com.fenleren.android.user.CurrentUserRepository;
import com.fenleren.android.util.ErrorUtils;
import com.fenleren.android.utils.SessionPreferences;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LoginManager {

    /**
     * Chooses which credentials login sends; it is changed only through setLoginType.
     */
    enum LoginType{
        EMAIL,
        FACEBOOK,
        GOOGLE
    }

    public interface LoginCallback{
        void onLoginSuccess();
        void onLoginFailure(String errorMessage);
    }

    public interface AccountLinksCallback{
        void onAccountLinksFound(List<AccountLink> children);
    }

    /**
     * Defaults to EMAIL, so login uses email and password unless setLoginType is called first.
     */
    private LoginType loginType = LoginType.EMAIL;
    private Context context;

    /**
     * The context is kept for the manager's lifetime and used inside asynchronous callbacks for
     * session preferences, string resources and event dispatch.
     */
    public LoginManager(Context context) {
        this.context = context;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    /**
     * Only the arguments for the current loginType are used. The email and password are ignored
     * for Google, and all three are ignored for Facebook, which reads the SDK's current access
     * token.
     */
    public void login(String email, String password, String googleIdToken, LoginCallback callback){
        Call<Token> call;
        if(loginType == LoginType.FACEBOOK) {
            com.facebook.AccessToken fbToken = com.facebook.AccessToken.getCurrentAccessToken();
            if(fbToken != null){
                c.a.a_2.a(fbToken.toString());
                call = ApiClient.createApi().loginWithFacebook(new FacebookAccessToken(fbToken.getToken()));
            }
            else{
                // Without a current Facebook token no request is made, and the failure callback
                // gets an empty message.
                callback.onLoginFailure("");
                return;
            }
        }
        else if(loginType == LoginType.GOOGLE) {
            call = ApiClient.createApi().loginWithGoogle(new GoogleAccessToken(googleIdToken));
        }
        else{
            EmailPassword credentials = new EmailPassword(email, password);
            call = ApiClient.createApi().login(credentials);
        }

        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if(response.isSuccessful()){
                    Token token = response.body();
                    // The token is saved before the callback runs, so code in onLoginSuccess can
                    // already rely on the new token.
                    TokenStorage.instance.saveToken(token);
                    callback.onLoginSuccess();
                }
                else {
                    String errorMsg = ErrorUtils.getErrorBody(response);
                    // Error bodies containing "400" are not sent to the remote logger; every error
                    // body is still passed to the callback.
                    if(!errorMsg.contains("400")) com.remote.logging.Logger.getInstance().log("Login response fail: " + errorMsg);
                    callback.onLoginFailure(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                EventLogger.INSTANCE.logThrowable(AnalyticsEvent.LOGIN, t);
                // Network-level failures report the Throwable's message, which can be null.
                callback.onLoginFailure(t.getMessage());
            }
        });
    }

    public void refreshSession(LoginCallback callback){
        // When the session flag is off, this returns without making a request or calling the
        // callback.
        if(SessionPreferences.INSTANCE.isConnected(context)) {
            String refreshToken = TokenStorage.instance.getLongToken();
            Call<Token> call = ApiClient.createApi().refreshToken(refreshToken);
            call.enqueue(new Callback<Token>() {
                @Override
                public void onResponse(Call<Token> call, Response<Token> response) {
                    if (response.isSuccessful()) {
                        Token token = response.body();
                        TokenStorage.instance.saveToken(token);
                        callback.onLoginSuccess();
                    } else {
                        String errorMsg = ErrorUtils.getErrorBody(response);
                        if(!errorMsg.contains("400")) com.remote.logging.Logger.getInstance().log("Login response fail: " + errorMsg);
                        callback.onLoginFailure(errorMsg);
                    }
                }

                @Override
                public void onFailure(Call<Token> call, Throwable t) {
                    EventLogger.INSTANCE.logThrowable(AnalyticsEvent.LOGIN, t);
                    callback.onLoginFailure(t.getMessage());
                }
            });
        }
    }

    public void fetchAccountLinks(LoginCallback loginCallback, AccountLinksCallback accountLinksCallback) {
        // Account links are requested with the long token, the same value that refreshSession
        // sends.
        String token = TokenStorage.instance.getLongToken();
        ApiClient.createApi().getAccountLinks(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onAccountLinksLoaded((AccountLinks) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventLogger.INSTANCE.logThrowable(AnalyticsEvent.OTHER, e);
                        // Both the caller's failure callback and a LoginFailureEvent are raised
                        // for one error.
                        loginCallback.onLoginFailure(e.getMessage());
                        onUserFetchFailed(e.getMessage());
                    }

                    public void onAccountLinksLoaded(AccountLinks accountLinks) {
                        boolean hasParentLink = false;

                        // A null or empty list of links counts as a failure with a fixed message,
                        // not as a plain success.
                        if (accountLinks != null && accountLinks.getLinks().size() > 0) {
                            List<AccountLink> children = new ArrayList<>();
                            for(AccountLink link: accountLinks.getLinks()) {
                                if (link.getUser().isParent()) {
                                    hasParentLink = true;
                                }
                                // Any active student-or-parent link is collected, so an active
                                // parent link is added to children too.
                                if (link.isActive() && link.getUser().isStudentOrParent()) {
                                    children.add(link);
                                }
                            }
                            // The child list is offered only if at least one link qualified and
                            // any linked user is a parent. For example, one active student link
                            // plus one inactive parent link gives children of size one and calls
                            // onAccountLinksFound; the same student link alone calls
                            // onLoginSuccess.
                            if (children.size() >= 1 && hasParentLink) {
                                accountLinksCallback.onAccountLinksFound(children);
                            } else {
                                loginCallback.onLoginSuccess();
                            }
                        }
                        else {
                            loginCallback.onLoginFailure("no account links found");
                        }
                    }
                });
    }

    /**
     * When showNotice is false, the user is checked and the callback runs, but no success event is
     * sent and the connected flag is not set.
     */
    public void loadUserProfile(final boolean showNotice, LoginCallback callback) {
        CurrentUserRepository.INSTANCE.fetchCurrentUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Object o) {
                            onUserLoaded((User) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            EventLogger.INSTANCE.logThrowable(AnalyticsEvent.OTHER, e);
                            callback.onLoginFailure(e.getMessage());
                            onUserFetchFailed(e.getMessage());
                        }

                        public void onUserLoaded(User user) {
                            // Accounts that are neither student nor parent are rejected with a
                            // localized message, and the cached current user is cleared.
                            if (!user.isStudentOrParent()) {
                                callback.onLoginFailure(context.getString(R.string.app_is_for_student_only));
                                CurrentUserRepository.INSTANCE.clearCurrentUser();
                            } else {
                                if (showNotice) {
                                    EventDispatcher.INSTANCE.dispatch(context, new LoginSuccessEvent(user));
                                    // This is the flag that checkLoginStatus and refreshSession
                                    // read on later launches.
                                    SessionPreferences.INSTANCE.setConnected(context, true);
                                }
                                callback.onLoginSuccess();
                                // The analytics user is set only after the success callback has
                                // run.
                                com.android.a.a.ServiceLocator.Companion.get(AnalyticsTracker.class).setUser(user);
                            }
                        }
                    });
    }

    // --- Private action methods ---
    private void onUserFetchFailed(String errorMsg) {
        // Raised by both fetch paths, alongside the callback's own failure, so listeners and the
        // remote log both see the message.
        EventDispatcher.INSTANCE.dispatch(context, new LoginFailureEvent(errorMsg));
        com.remote.logging.Logger.getInstance().log("Get user response fail: " + errorMsg);
    }
}
