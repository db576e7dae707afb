/*
 * Runs Google sign-in, either silently or through the sign-in activity. On success it runs an
 * optional pending Runnable directly or posts it through MainThreadPoster. The client exists only
 * when Toggle.instance was enabled at construction. An interactive sign-in returns through
 * AppServices.onActivityResult into handleSignInResult, so pendingAction and pendingPost must hold
 * until that result arrives.
 */
package app.launcher;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import app.config2.Toggle;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import threading.MainThreadPoster;

public class SignInManager {

    public AndroidLauncher activity;
    public GoogleSignInClient signInClient;
    /**
     * Cleared only after a successful sign-in. Any new signIn call overwrites it.
     */
    public Runnable pendingAction;
    public boolean pendingPost;
    public boolean signInAvailable = false;



    public SignInManager(AndroidLauncher activity) {
        this.activity = activity;
        initClient();
    }

    /**
     * A failed or cancelled sign-in makes getResult throw ApiException, which shows a dialog and
     * logs the message.
     */
    public void handleSignInResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

        try {
            // If this throws ApiException, the pending action is neither run nor cleared.
            GoogleSignInAccount account = task.getResult(ApiException.class);

            if (pendingAction != null) {
                // When pendingPost is true, the action goes to MainThreadPoster instead of running
                // inside this callback.
                if (pendingPost) {
                    MainThreadPoster.instance.post(pendingAction);
                } else {
                    pendingAction.run();
                }
            }

            pendingAction = null;
        } catch (ApiException apiException) {
            new AlertDialog.Builder(activity)
                    .setMessage("Can't login.")
                    .setNeutralButton(android.R.string.ok, null)
                    .show();

            Log.d("sc7up", "Error: " + apiException.getMessage());
        }
    }

    /**
     * Without the toggle, signInClient stays null and signInAvailable stays false. signIn needs
     * the client, so it must be called only when signInAvailable is true.
     */
    public void initClient() {

        if (Toggle.instance.isEnabled()) {
            signInAvailable = true;

            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.z).build();

            signInClient = GoogleSignIn.getClient(activity, gso);
        }
    }

    /**
     * With startIntent, the sign-in activity opens at once. Otherwise a silent sign-in runs first,
     * and the activity opens on failure only when startOnFailure is true. The pending action is
     * stored first so either result path can find it.
     */
    public final void signIn(final boolean startIntent, final boolean startOnFailure, Runnable pending, boolean postResume) {

        pendingAction = pending;
        pendingPost = postResume;

        if (startIntent) {
            launchSignInIntent();
        } else {
            signInClient.silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {

                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        if (pendingAction != null) {
                            if (pendingPost) {
                                MainThreadPoster.instance.post(pendingAction);
                            } else {
                                pendingAction.run();
                            }
                        }

                        pendingAction = null;
                    } else {
                        // With startOnFailure false, a failed silent attempt keeps the pending
                        // action and reports nothing.
                        if (startOnFailure) {
                            launchSignInIntent();
                        }
                    }
                }
            });
        }
    }

    public static Runnable getPendingAction(SignInManager self) {
        return self.pendingAction;
    }

    public static boolean isPendingPost(SignInManager self) {
        return self.pendingPost;
    }

    public static void setPendingAction(SignInManager self, Runnable pendingAction) {
        self.pendingAction = pendingAction;
    }

    public static void launchFromUi(SignInManager self) {
        self.launchSignInIntent();
    }

    public void retrySignIn() {
        if (signInAvailable) {
            // A silent attempt with no pending action and no fallback, so a failure passes
            // quietly.
            signIn(false, false, null, false);
        }
    }


    public final void launchSignInIntent() {
        try {
            // 9002 is the request code matched in AppServices.onActivityResult
            activity.startActivityForResult(signInClient.getSignInIntent(), 9002);
        } catch (Exception ignored) {
        }
    }
}
