// Stand-in for Firebase Auth's web sign-in screen (see FirebaseAuth), which an OAuth provider's
// web flow starts: the provider's page redirects back to it (a VIEW intent whose data names the
// provider's user as "user"), which ends the flow signed in with that user; leaving the screen
// without that redirect cancels the flow.
package com.google.firebase.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class GenericIdpActivity extends Activity {
    static final String EXTRA_PROVIDER_ID = "com.google.firebase.auth.PROVIDER_ID";

    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        answer(intent);
    }

    private void answer(Intent intent) {
        Uri redirect = intent.getData();
        String user = redirect == null ? null : redirect.getQueryParameter("user");
        if (user == null) return;
        answered = true;
        FirebaseAuth.getInstance().finishWebSignIn(user);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (!answered) FirebaseAuth.getInstance().finishWebSignIn(null);
        super.onDestroy();
    }
}
