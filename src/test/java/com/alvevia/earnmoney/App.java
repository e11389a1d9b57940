/*
 * Drives the app the way a user meets it, for Robolectric tests. launch starts whatever activity
 * the manifest names as launcher, next starts the activity that another one asked for, and signUp
 * chains both from the welcome screen into MainActivity with a new email on each call. The balance
 * helpers read and write the current user's record under users/<uid>, so a user must be signed in
 * first. announced and buyAfterRefusal let game tests check payouts and the buy dialog without
 * repeating those steps.
 */
package com.alvevia.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The app as a user meets it: started from the launcher, signed up through MainActivity.
class App {
    private static int accounts;

    static Welcomescreen launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent only names the class, so it is loaded by name. The cast on the next
        // line fails with ClassCastException if the launcher is not Welcomescreen.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return (Welcomescreen) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
    }

    // the next activity that this one started, started in turn
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // The shadow hands back the oldest intent not yet taken and removes it, so each call sees
        // the next start in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<?> started = Class.forName(intent.getComponent().getClassName());
        // asSubclass throws if the started class is not an expected subtype, so this also checks
        // which screen was opened.
        return Robolectric.buildActivity(started.asSubclass(expected), intent).setup().get();
    }

    static MainActivity signUp() throws Exception {
        Welcomescreen welcome = launch();
        welcome.getstarted.performClick();
        MainActivity main = next(welcome, MainActivity.class);
        fill(main, "user" + (++accounts) + "@mail.example", "secret1");
        main.signup.performClick();
        // Runs the main looper's queued tasks, so the sign-up completion listener has run before
        // the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void fill(MainActivity main, String email, String password) {
        ((EditText) main.findViewById(R.id.email)).setText(email);
        ((EditText) main.findViewById(R.id.password)).setText(password);
    }

    static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static void setRs(double rs) {
        FirebaseDatabase.getInstance().getReference("users").child(uid()).child("rs").setValue(rs);
    }

    /**
     * Returns whatever the listener stored by the time addValueEventListener returns; if it has
     * not fired, the result is null and rs() throws NullPointerException. The listener is never
     * removed, so each call adds one more.
     */
    static Users user() {
        final Users[] user = new Users[1];
        FirebaseDatabase.getInstance().getReference("users").child(uid()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                user[0] = snapshot.getValue(Users.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return user[0];
    }

    static double rs() {
        return user().getRs();
    }

    // what a message tells the balance gains: "You Won 1.20rs" 1.2, "You Lost 2rs" -2, else 0
    static double announced(String message) {
        Matcher said = Pattern.compile("(Won|Lost) ([0-9.]+)rs", Pattern.CASE_INSENSITIVE).matcher(message);
        // find() takes the first match anywhere in the text, and "Won" gives +1 while anything
        // else matched gives -1. Text with no match, such as "Try Again! ", gives 0.
        return !said.find() ? 0 : (said.group(1).equals("Won") ? 1 : -1) * Double.parseDouble(said.group(2));
    }

    // the "get spins" dialog that opener opens: no video; refused at a balance of 2; closed; at 5 a buy closes it
    static void buyAfterRefusal(View opener) {
        setRs(2);
        opener.performClick();
        // The dialog opened by the click just above; later clicks target its buttons by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.watchvid).performClick();
        assertEquals("Video Is Not Available", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.buyspin).performClick();
        assertEquals("You have not enough points to buy spin", ShadowToast.getTextOfLatestToast());
        // The refused buy must leave the balance exactly where it was set.
        assertEquals(2, rs(), 1e-9);
        dialog.findViewById(R.id.clic).performClick();
        assertFalse(dialog.isShowing());

        setRs(5);
        opener.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buyspin).performClick();
        // Ends with the dialog closed after a buy made at a balance of 5. Callers then check the
        // outcome and the final balance themselves.
        assertFalse(dialog.isShowing());
    }
}
