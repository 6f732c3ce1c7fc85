/*
 * Builds ActivityMainBinding for an inflated activity_main by looking up every view by id, passing
 * them to the superclass constructor, and then tagging the root. The two included layouts are
 * wrapped by HeaderBinding and ContentBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.selreza.countdownngaythi.R;

/**
 * Binding of R.layout.activity_main as the build would generate it: finds each view by id, in the
 * order ActivityMainBinding's constructor takes them. The layout binds no variables.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The arguments are positional and must follow ActivityMainBinding's constructor exactly.
        // Two views of the same type in swapped places would still compile but bind the wrong
        // views. The 0 is the count of observable local fields, of which there are none.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.appBackground),
                root.findViewById(R.id.titleText),
                root.findViewById(R.id.leftButton),
                root.findViewById(R.id.rightButton),
                root.findViewById(R.id.rootLayout),
                root.findViewById(R.id.fabItem1),
                root.findViewById(R.id.fabMenu),
                root.findViewById(R.id.fabItem2),
                root.findViewById(R.id.fabItem3),
                root.findViewById(R.id.fabItem4),
                root.findViewById(R.id.fabItem5),
                root.findViewById(R.id.fabMain),
                root.findViewById(R.id.layoutTop),
                root.findViewById(R.id.imageView1),
                root.findViewById(R.id.imageView2),
                root.findViewById(R.id.imageView3),
                root.findViewById(R.id.layoutAd),
                root.findViewById(R.id.adView),
                HeaderBinding.bind(root.findViewById(R.id.headerLayout)),
                ContentBinding.bind(root.findViewById(R.id.includedLayout)),
                root.findViewById(R.id.panelLayout1),
                root.findViewById(R.id.panelLayout2),
                root.findViewById(R.id.panelLayout3),
                root.findViewById(R.id.progressBar),
                root.findViewById(R.id.panelLayout4),
                root.findViewById(R.id.panelLayout5),
                root.findViewById(R.id.labelText1),
                root.findViewById(R.id.topPanel),
                root.findViewById(R.id.labelText2),
                root.findViewById(R.id.labelText3),
                root.findViewById(R.id.labelText4),
                root.findViewById(R.id.labelText5),
                root.findViewById(R.id.viewPager));
        // Tags the root with this binding, so DataBindingUtil.getBinding on the root view returns
        // it.
        setRootTag(root);
    }
}
