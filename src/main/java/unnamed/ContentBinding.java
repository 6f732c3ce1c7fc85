/*
 * Wraps an already found view as a ViewBinding. bind looks nothing up and keeps whatever view it
 * is given, null included.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.layout_main_content, included in activity_main as includedLayout.
 */
public final class ContentBinding implements ViewBinding {
    private final View rootView;

    private ContentBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentBinding bind(View view) {
        return new ContentBinding(view);
    }
}
