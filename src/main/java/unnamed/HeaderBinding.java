/*
 * Wraps a header view that is already inflated so callers can reach it through ViewBinding; bind
 * looks up no child views and only keeps the given view as the root.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.layout_main_header, included in activity_main as headerLayout.
 */
public final class HeaderBinding implements ViewBinding {
    private final View rootView;

    private HeaderBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HeaderBinding bind(View view) {
        return new HeaderBinding(view);
    }
}
