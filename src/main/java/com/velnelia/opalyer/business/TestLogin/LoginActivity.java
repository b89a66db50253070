/*
 * A screen that switches between logging in and logging out through the shared
 * MyApplication.utilityData.login state. A button click or the password field's IME action starts
 * a LoginTask or a LogoutTask. Each is an AsyncTask that does the blocking account work in the
 * background, then on the main thread hides the progress view and redraws the form through
 * updateLoginButton. A LoaderManager cursor over the device owner's profile email rows fills the
 * email field's autocomplete list. A separate thread re-reads the login state five seconds after
 * creation and redraws the button.
 */
package com.velnelia.opalyer.business.TestLogin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.OrderReporter;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.homepager.mygame.othersgame.MyGamesOthersPager;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String[] DUMMY_CREDENTIALS = new String[]{
            "foo@example.com:hello", "bar@example.com:world"
    };

    /**
     * Non-null while a login runs, so attemptLogin ignores repeated requests. It is cleared in
     * onPostExecute and onCancelled.
     */
    private LoginTask loginTask = null;
    private LogoutTask logoutTask = null;
    private TextView messageView;
    private View progressView;
    private View loginFormView;
    Button loginButton;
    private AutoCompleteTextView emailView;
    private EditText passwordView;
    /**
     * Set in onDestroy; LoginTask reads it only for its log line.
     */
    boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up the login form.

        final Handler mHandler = new Handler(Looper.getMainLooper());

        setContentView(R.layout.activity_login);
        messageView = (TextView) findViewById(R.id.t1);
        emailView = (AutoCompleteTextView) findViewById(R.id.email);
        // emailView is assigned just above, because the loader's result is fed into its adapter.
        initLoader2();

        passwordView = (EditText) findViewById(R.id.password);
        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // R.id.login is the field's custom IME action id; IME_NULL is what arrives when
                // Enter is pressed on a hardware keyboard.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        loginButton = (Button) findViewById(R.id.email_sign_in_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button logs in or out, depending on the current login flag.
                if (MyApplication.utilityData.login.isLogin) {
                    attemptLogout();
                } else {
                    attemptLogin();
                }
            }
        });

        loginFormView = findViewById(R.id.login_form);
        progressView = findViewById(R.id.login_progress);
        // updateLoginButton uses emailView, passwordView and messageView, so this call must stay
        // after all three are found.
        updateLoginButton(loginButton);

        // Waits five seconds off the main thread, then posts through the main-looper handler,
        // because views may only be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(5000);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        Logger.log("WEB","initLayout");
                        updateLoginButton(loginButton);
                    }
                });
            }
        }).start();


    }


    /**
     * Logged in: hides both input fields and shows the logout label. Logged out: shows the fields
     * and the login label. The message text is set to the same value in both cases.
     */
    private void updateLoginButton(Button loginButton) {
        if(MyApplication.utilityData.login.isLogin){
            emailView.setVisibility(View.GONE);
            passwordView.setVisibility(View.GONE);
            loginButton.setText("注销");
        } else {
            emailView.setVisibility(View.VISIBLE);
            passwordView.setVisibility(View.VISIBLE);
            loginButton.setText("登陆");
        }
        messageView.setText("很好");
    }

    /// LOADER MANAGER
    private void initLoader2() {
        // Loader id 0 with no arguments and this activity as callbacks, which leads to
        // onCreateLoader below.
        getLoaderManager().initLoader(0, null, this);
    }

    private void attemptLogin() {
        if (loginTask != null) {
            return;
        }
        // Old errors are cleared so a new attempt starts without stale messages.
        emailView.setError(null);
        passwordView.setError(null);

        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();

        showProgress(true);
        loginTask = new LoginTask(email, password);
        loginTask.execute((Void) null);
    }

    private void attemptLogout() {
        showProgress(true);
        logoutTask = new LogoutTask();
        logoutTask.execute((Void) null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // HONEYCOMB_MR2 is API 13. From there the views fade through alpha, and each end listener
        // sets the visibility again so the final state holds after the animation; older versions
        // only swap the visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            this.loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            this.loginFormView.animate().setDuration((long) shortAnimTime).alpha(show ? 0.0f : 1.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    LoginActivity.this.loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });
            this.progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            this.progressView.animate().setDuration((long) shortAnimTime).alpha(show ? 1.0f : 0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    LoginActivity.this.progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
            return;
        }
        this.progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        this.loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Reads the profile's data rows whose mimetype is the contacts email item type, with the
        // primary address first. Column 0 of PROJECTION, "data1", holds the address.
        return new CursorLoader(this, Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, "data"), ProfileQuery.PROJECTION, "mimetype = ?", new String[]{"vnd.android.cursor.item/email_v2"}, "is_primary DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        onEmailCursorLoaded(loader, cursor);
    }

    /**
     * Walks every row from the first one. An empty cursor is already after last, so the list stays
     * empty and the adapter offers no suggestions.
     */
    public void onEmailCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        List<String> emails = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            emails.add(cursor.getString(0));
            cursor.moveToNext();
        }
        setEmailAdapter(emails);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {

    }

    private void setEmailAdapter(List<String> emails) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, emails);
        this.emailView.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK: Back finishes the activity, and every other key
        // goes to the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        destroyed = true;
        if(passwordView==null){
            com.velnelia.opalyer.Root.logging.Logger.log("WEB","mPasswordView 已经被销毁了");
        }else {
            Logger.log("WEB","mPasswordView 没有被销毁");
        }
    }

    private interface ProfileQuery {
        String[] PROJECTION = new String[]{"data1", "is_primary"};
    }

    /**
     * An inner class, so it can clear loginTask and reach the activity's views when it finishes.
     */
    public class LoginTask extends AsyncTask<Void, Void, Boolean> {
        private final String password;
        private final String username;

        LoginTask(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        protected Boolean doInBackground(Void... params)
        {
            try {
                // Delays the login call by three seconds before contacting the server.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // On success the account steps run in this order: token init, user info, favourite
            // games, then isLogin is set before writeCache, then the uid report and the basket
            // fetch.
            if (MyApplication.utilityData.login.loginRealName(MyApplication.utilityData.login, this.username, this.password, null, "", "")) {
                MyApplication.utilityData.login.tokeninit();
                MyApplication.utilityData.login.getUserInfo();
                MyApplication.utilityData.login.getFavGameGindexs();
                MyApplication.utilityData.login.isLogin = true;
                MyApplication.utilityData.login.writeCache();
                OrderReporter.report(MyApplication.utilityData.login.uid);
                MyApplication.utilityData.login.getBuybasket();
                try {
                    // Sends a local "changeTitle" broadcast with its two extras and a global
                    // refresh broadcast for the games pager. A failure here is printed and still
                    // returns true.
                    Intent intent1 = new Intent();
                    intent1.setAction("changeTitle");
                    intent1.putExtra("type_welfare", 1);
                    intent1.putExtra("isneednotify", true);
                    LocalBroadcastManager.getInstance(MyApplication.appContext).sendBroadcast(intent1);
                    Intent intent = new Intent();
                    intent.setAction(MyGamesOthersPager.refreshAction);
                    MyApplication.appContext.sendBroadcast(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return Boolean.valueOf(true);
            }
            return Boolean.valueOf(false);
        }

        @Override
        protected void onPostExecute(Boolean success)
        {
            // Cleared first, so a new attempt can start even if a later step throws.
            loginTask = null;
            LoginActivity.this.showProgress(false);

            if(destroyed)
            {
                Logger.log("WEB","1isfinish:" + destroyed);
            } else {
                Logger.log("WEB","2isfinish:" + destroyed);
            }

            // Success needs no handling here, because updateLoginButton below hides the form. Any
            // failure shows the incorrect-password error, whatever the cause.
            if (success.booleanValue())
            {

            }
            else if(passwordView ==null)
            {
            }
            else
            {
                passwordView.setError(LoginActivity.this.getString(R.string.error_incorrect_password));
                passwordView.requestFocus();
            }

            updateLoginButton(loginButton);

            Logger.log("WEB","onPostExecute");
        }

        @Override
        protected void onCancelled()
        {
            Logger.log("WEB","cancelDialog");
            // A cancelled login also frees the guard and hides the progress view.
            loginTask = null;
            showProgress(false);
        }
    }

    /**
     * Logs out, blanks the stored user name and password, re-inits the token and user info,
     * empties the favourite games, clears isLogin and writes the cache. Any exception returns
     * false.
     */
    public class LogoutTask extends AsyncTask<Void, Void, Boolean>{

        @Override
        protected Boolean doInBackground(Void... voids) {
            try
            {
                MyApplication.utilityData.login.logout();
                MyApplication.utilityData.login.userName = "";
                MyApplication.utilityData.login.passWord = "";
                MyApplication.utilityData.login.tokeninit();
                MyApplication.utilityData.login.getUserInfo();
                if(MyApplication.utilityData.login.FavGame!=null) {
                    MyApplication.utilityData.login.FavGame.clear();
                }
                MyApplication.utilityData.login.isLogin = false;
                MyApplication.utilityData.login.writeCache();
                return Boolean.valueOf(true);
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean success)
        {
            onLogoutResult(success);
        }


        /**
         * Hides the progress view. A failed logout shows the incorrect-password error on the
         * password field, then the button is redrawn.
         */
        protected void onLogoutResult(Boolean success)
        {
            super.onPostExecute(success);

            showProgress(false);

            if (success) {

            } else {
                LoginActivity.this.passwordView.setError(LoginActivity.this.getString(R.string.error_incorrect_password));
                LoginActivity.this.passwordView.requestFocus();
            }

            updateLoginButton(loginButton);
        }

        protected void updateProgress(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
            updateProgress(values);
        }

        /**
         * AsyncTask's default onCancelled(Result) calls onCancelled(), so this path also reaches
         * the log line below.
         */
        @Override
        protected void onCancelled(Boolean success) {
            onLogoutCancelled(success);
        }

        protected void onLogoutCancelled(Boolean success) {
            super.onCancelled(success);
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
            Logger.log("WEB","cancelDialog");
        }
    }

}
