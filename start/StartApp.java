/*
 * A one-off Robolectric run that starts its own PreregServer on a free port and sets
 * prereg.server.url. It then plays Splash until it finishes and builds MainActivity from the
 * intent Splash started. Finally it prints MainActivity's visible view tree, plus any dialog
 * showing over it, and stops the server, which happens only if nothing before it threw.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cx.preregmaster.MainActivity;
import com.cx.preregmaster.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prereg.server.PreregServer;

/**
 * The start command (see README): starts the server stand-in on a free local port, points the
 * app at it, launches Splash under Robolectric, waits past its 2 s timer and prints what
 * MainActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PreregServer server = new PreregServer();
        server.listen(0);
        System.setProperty("prereg.server.url", "http://localhost:" + server.port() + "/");
        System.out.println("Server stand-in on http://localhost:" + server.port() + "/");

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("Splash is showing");
        // Unlike Screens.waitFor, this loop has no time limit, so the run hangs if Splash never
        // finishes.
        while (!splash.isFinishing()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("MainActivity shows:");
        print(main.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("and over it a dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        server.stop();
    }

    static void print(View view, String indent) {
        // An invisible or gone view returns here, so its whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with no id and no text is not printed, but its children still are, at one indent
        // deeper.
        if (view.getId() != View.NO_ID || !text.isEmpty()) {
            // For example, a TextView with id title showing Hi prints as TextView #title "Hi".
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
