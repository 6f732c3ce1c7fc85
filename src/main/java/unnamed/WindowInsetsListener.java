/*
 * Callback given a view and its insets snapshot that returns an insets snapshot.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets);
}
