/*
 * Caches the binding from the subclass's inflateBinding and gives subclasses short access to the
 * application's preferences, editor and application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.databinding.ViewDataBinding;

import com.selreza.countdownngaythi.activities.BaseActivity;
import com.selreza.countdownngaythi.application.DnntApplication;

/**
 * Base for screens built from a binding: BaseActivity sets the binding's root as the content view.
 * The binding is inflated once, on the first getBinding call.
 */
public abstract class BaseBindingActivity extends BaseActivity {
    private ViewDataBinding binding;

    protected abstract ViewDataBinding inflateBinding();

    @Override
    public ViewDataBinding getBinding() {
        if (binding == null) {
            // If inflateBinding returns null, the next getBinding call inflates again.
            binding = inflateBinding();
        }
        return binding;
    }

    protected SharedPreferences getPrefs() {
        // Fetched from the application on each call rather than kept in a field.
        return DnntApplication.getInstance().getPreferences();
    }

    protected SharedPreferences.Editor getPrefsEditor() {
        return DnntApplication.getInstance().getEditor();
    }

    protected Context getAppContext() {
        return getApplicationContext();
    }
}
