/*
 * Runs the entry screen. On creation it hands signup-validation and email-change deep links from
 * the host activity's intent to DeepLinkHandler. Once the view is inflated, it asks the server
 * whether the installed version is still accepted. Every outcome except an explicit incompatible
 * answer leads to checkLoginStatus, which either tries a silent token refresh for a stored session
 * or shows the login and register buttons. setLoadingState swaps the progress bar and the two
 * buttons, and it is the shared UI state that most paths end in.
 */
package com.fenleren.android.connection.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenleren.android.R;
import com.fenleren.android.network.ApiClient;
import com.fenleren.android.summary.error.User;
import com.fenleren.android.common.CommonSettings;
import com.fenleren.android.common.EventLogger;
import com.fenleren.android.common.a.AnalyticsEvent;
import com.fenleren.android.connection.deeplink.DeepLinkHandler;
import com.fenleren.android.documentnavigation.courses.CourseNavigator;
import com.fenleren.android.model.common.VersionCheck;
import com.fenleren.android.navigation.IntentFactory;
import com.fenleren.android.user.CurrentUserRepository;
import com.fenleren.android.util.ErrorUtils;
import com.fenleren.android.util.NetworkStatusChecker;
import com.fenleren.android.utils.SessionPreferences;
import com.fenleren.signup.ChooseAccountTypeActivity;
import com.rd.PageIndicatorView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConnectionFragment extends Fragment {

    /**
     * These are looked up by id in onViewCreated and stay null until then, so setLoadingState
     * checks each one for null before using it.
     */
    private Button loginButton;
    private Button registerButton;

    private ProgressBar progressBar;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, once per created
     * view.
     */
    private Unbinder unbinder;
    /**
     * Only autoLogin assigns this field; checkVersion builds its own local checker instead.
     */
    private NetworkStatusChecker connectionChecker;


    //region Life cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the host activity's launch intent, so deep links are handled each time the
        // fragment is created, including on recreation, before any view exists.
        handleIntent(getActivity().getIntent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment:
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // This binding attaches debounced click listeners to register_button and login_button that
        // call the two @OnClick methods; the buttons are found again separately in onViewCreated.
        unbinder = ButterKnife.bind(this, view);

        // The login status check is started from here, through the version check's outcome. When
        // offline, it runs synchronously before onViewCreated has assigned the buttons, so
        // setLoadingState then changes nothing.
        checkVersion();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ViewPager)getView().findViewById(R.id.viewpager)).setAdapter(new CarouselPagerAdapter(view.getContext()));
        ((PageIndicatorView)getView().findViewById(R.id.pageIndicatorView)).setAnimationType(com.rd.animation.type.AnimationType.DROP);
        // These lookups only keep references for setLoadingState; click handling comes from the
        // ButterKnife binding.
        loginButton = (Button) getView().findViewById(R.id.login_button);
        registerButton = (Button) getView().findViewById(R.id.register_button);
        progressBar = (ProgressBar) getView().findViewById(R.id.autoLoginProgressBar);
    }

    @Override
    public void onDestroyView() {
        // Removes the click listeners set by ButterKnife. A second unbind on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //endregion

    //region Init

    protected void handleIntent(Intent intent) {
        String action = intent.getAction();
        String dataString = intent.getDataString();
        // Only VIEW intents that carry a data URI are checked. The two tests are independent, so a
        // link that matches both runs both handlers in this order.
        if (Intent.ACTION_VIEW.equals(action) && dataString != null) {
            if (DeepLinkHandler.INSTANCE.isValidationEmailLink(dataString)) {
                DeepLinkHandler.INSTANCE.handleSignupLink(dataString);
            }
            if (DeepLinkHandler.INSTANCE.isEmailChangeLink(dataString)) {
                DeepLinkHandler.INSTANCE.handleUpdateLink(dataString);
            }

        }
    }

    //endregion

    //region Login Management

    @OnClick
    void clickRegisterButton(){
        Intent activity = new Intent(getContext(), ChooseAccountTypeActivity.class);
        // Creation d'un compte desactivee : on ouvre l'aide a la place
        startActivity(new IntentFactory(getContext()).getHelpIntent());
    }

    @OnClick
    void clickLoginButton(){
        openLogin(getContext());
    }

    /**
     * A stored connected flag leads to a silent refresh; without it the buttons are revealed so
     * the user can log in manually.
     */
    private void checkLoginStatus() {
        if(SessionPreferences.INSTANCE.isConnected(getContext())) {
            autoLogin();
        }
        else {
            setLoadingState(false);
        }
    }

    private void autoLogin() {
        // Hides the buttons and shows the spinner first. Each branch below either resets this with
        // setLoadingState(false) or finishes the activity.
        setLoadingState(true);

        if(SessionPreferences.INSTANCE.isConnected(getContext())){
            // The manager is given the activity as its Context and keeps it for the duration of
            // the asynchronous refresh.
            LoginManager loginManager = new LoginManager(getActivity());

            Context context = getContext();
            // getContext returns null once the fragment is detached, which can happen because this
            // runs from an asynchronous version-check response.
            if (context != null){

                connectionChecker = new NetworkStatusChecker(context);
                if(connectionChecker.isOnline()){
                    // Online path: the stored long token is exchanged for a new token. Success
                    // opens the course screen without returning here.
                    loginManager.refreshSession(new LoginManager.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            // The callback can arrive after the fragment is detached, so the
                            // activity is touched only while it is still attached.
                            if(getActivity() != null && isAdded()) {
                                CourseNavigator.INSTANCE.startCourseActivity(getActivity(), false);
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onLoginFailure(String message) {
                            if(getActivity() != null && isAdded()) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                setLoadingState(false);
                            }
                        }
                    });
                }
                else {
                    // The snackbar is shown only when the host is a ConnectionActivity; in other
                    // hosts this block, including the loading reset, is skipped.
                    if (getActivity() != null && isAdded() && getActivity() instanceof ConnectionActivity) {
                        ConnectionActivity parentActivity = (ConnectionActivity) getActivity();
                        parentActivity.showNoInternetSnackbar();
                        setLoadingState(false);
                    }

                    // Offline path: the current user is fetched through the repository, which may
                    // answer without the network. Only a premium user, with CommonSettings.ENABLED
                    // set, is sent straight to the courses.
                    CurrentUserRepository.INSTANCE.fetchCurrentUser()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver() {
                                @Override
                                public void onSuccess(Object o) {
                                    User user = (User) o;
                                    handleUser(user);
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                public void handleUser(User user){
                                    if (CommonSettings.ENABLED) {
                                        if (user.isPremium()) {
                                            CourseNavigator.INSTANCE.startCourseActivity(getActivity(), false);
                                            getActivity().finish();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Fetch errors are only logged; the buttons are already
                                    // visible again by then.
                                    EventLogger.INSTANCE.logThrowable(AnalyticsEvent.OFFLINE, e);
                                }
                            });
                    // Runs right after subscribing, without waiting for the user fetch, so the
                    // buttons reappear even if handleUser later leaves the screen.
                    setLoadingState(false);
                }
            }
            else{
                setLoadingState(false);
            }
        }
        else{
            setLoadingState(false);
        }
    }

    void openLogin(Context context) {
        // Login itself happens in the screen launched by LoginNavigator; this fragment only opens
        // it.
        LoginNavigator.Companion.launch(context);
    }

    //endregion

    //region Version management

    private void checkVersion() {
        NetworkStatusChecker connectionChecker = new NetworkStatusChecker(getContext());
        if(connectionChecker.isOnline()){
            // Sends the installed version name, which is an empty string when it cannot be read,
            // and handles the response asynchronously.
            ApiClient.createApi().getVersionCheck(getAppVersionName()).enqueue(new Callback<VersionCheck>() {
                @Override
                public void onResponse(Call<VersionCheck> call, Response<VersionCheck> response) {
                    if(response.isSuccessful()){
                        VersionCheck check = response.body();

                        // Only a successful response with an incompatible flag blocks the user.
                        // Error responses and network failures still go on to checkLoginStatus, so
                        // a server problem does not stop login.
                        if (check.isCompatible())
                            checkLoginStatus();
                        else
                            showVersionNotSupportedDialog();
                    }
                    else {
                        String errorMsg = ErrorUtils.getErrorBody(response);
                        checkLoginStatus();
                    }
                }

                @Override
                public void onFailure(Call<VersionCheck> call, Throwable e) {
                    EventLogger.INSTANCE.logThrowable(AnalyticsEvent.OTHER, e);
                    checkLoginStatus();
                }
            });
        }
        else {
            checkLoginStatus();
        }
    }

    /**
     * Returns this package's versionName. Any exception, for example when the fragment has no
     * activity, is logged, and an empty string is returned.
     */
    private String getAppVersionName(){
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(getContext().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                EventLogger.INSTANCE.logThrowable(AnalyticsEvent.OTHER, e);
            }
            return info.versionName;
        } catch (Exception e) {
            EventLogger.INSTANCE.logThrowable(AnalyticsEvent.OTHER, e);
        }
        return "";
    }

    private void showVersionNotSupportedDialog() {
        if (getActivity() != null) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.FenlerenDialogStyle);
            alertDialogBuilder.setMessage(R.string.version_not_supported);
            alertDialogBuilder.setPositiveButton(R.string.update, (dialog, which) -> openStoreForUpdate(dialog, which));
            // The dialog cannot be dismissed, so the update button, which also finishes the
            // activity, is the only way out.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();
        }
    }

    private void openStoreForUpdate(DialogInterface dialog, int which){
        // The package id is fixed here rather than read from the Context, so the store listing
        // opened does not depend on the running application id.
        final String appPackageName = "com.fenleren.android";
        try {
            // The store app's URI scheme is tried first. If no activity handles it, the web
            // listing is opened instead, and a failure there is only logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (Exception e){
                EventLogger.INSTANCE.logThrowable(AnalyticsEvent.OTHER, e);
            }
        }

        try {
            // The activity is finished whatever happened with the store launch. If the fragment is
            // already detached, getActivity is null and the resulting exception is logged.
            getActivity().finish();
        } catch(Exception e){
            EventLogger.INSTANCE.logThrowable(AnalyticsEvent.OTHER, e);
        }
    }

    //endregion

    private void setLoadingState(Boolean state){
        // true means busy: the spinner is shown and the buttons become INVISIBLE, which keeps
        // their layout space. false removes the spinner with GONE and shows both buttons.
        if(state) {
            if(progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if(loginButton != null) {
                loginButton.setVisibility(View.INVISIBLE);
            }
            if(registerButton != null) {
                registerButton.setVisibility(View.INVISIBLE);
            }
        }
        else{
            if(progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if(loginButton != null) {
                loginButton.setVisibility(View.VISIBLE);
            }
            if(registerButton != null) {
                registerButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
