package a.b.a;

import android.view.View;

/**
 * Shows and hides a question's explanation panel.
 */
public class z {

    public static class c_2 {

        // Hides the panel; it keeps its space, as in the layout's starting state.
        public static void a(View panel) {
            panel.setVisibility(View.INVISIBLE);
        }

        public static void b(View panel) {
            panel.setVisibility(View.VISIBLE);
        }
    }
}
