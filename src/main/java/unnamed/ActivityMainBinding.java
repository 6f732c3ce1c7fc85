/*
 * Gives typed, direct references to the views of the activity_main layout, so callers use fields
 * instead of looking views up by id. Both static inflate methods end in
 * ViewDataBinding.inflateInternal with the activity_main layout id, a null parent and
 * attachToParent false, and the one-argument form supplies DataBindingUtil's default component.
 * The protected constructor receives the root view, a local field count and every view, and stores
 * each in a public final field, so no reference changes after construction. The class is abstract,
 * so instances come from a subclass that calls this constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;
import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.layouts.DnntAppBackground;
import com.selreza.countdownngaythi.layouts.DnntTextView;

/**
 * Every field is public and final and is set exactly once, in the constructor, so readers need no
 * getters and can hold the references for the binding's lifetime.
 */
public abstract class ActivityMainBinding extends NoVariableBinding {
    public final DnntAppBackground appBackground;
    public final DnntTextView titleText;
    public final AppCompatButton leftButton;
    public final AppCompatButton rightButton;
    public final RelativeLayout rootLayout;
    /**
     * fabItem1 to fabItem5, fabMain and fabMenu all come from the same floating action button
     * library; the menu has its own type.
     */
    public final FloatingActionButton fabItem1;
    public final FloatingActionMenu fabMenu;
    public final FloatingActionButton fabItem2;
    public final FloatingActionButton fabItem3;
    public final FloatingActionButton fabItem4;
    public final FloatingActionButton fabItem5;
    public final FloatingActionButton fabMain;
    public final RelativeLayout layoutTop;
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final RelativeLayout layoutAd;
    /**
     * adView is the Google Mobile Ads view, and layoutAd is a plain RelativeLayout held next to
     * it.
     */
    public final AdView adView;
    /**
     * headerLayout and includedLayout are bindings rather than views, so the views inside those
     * included layouts are reached through their own fields.
     */
    public final HeaderBinding headerLayout;
    public final ContentBinding includedLayout;
    public final RelativeLayout panelLayout1;
    public final RelativeLayout panelLayout2;
    public final RelativeLayout panelLayout3;
    public final ProgressBar progressBar;
    public final RelativeLayout panelLayout4;
    public final RelativeLayout panelLayout5;
    public final DnntTextView labelText1;
    public final RelativeLayout topPanel;
    public final DnntTextView labelText2;
    public final DnntTextView labelText3;
    public final DnntTextView labelText4;
    public final DnntTextView labelText5;
    public final ViewPager viewPager;

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and the default binding component; the caller must attach the
        // root view itself.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, Object component) {
        // With a null parent and attachToParent false, no container supplies layout params, and
        // the generic result of inflateInternal is returned as this type.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_main, null, false, component);
    }

    /**
     * Many parameters share a type, with nine RelativeLayout and six FloatingActionButton
     * arguments, so the compiler cannot catch two swapped views; callers must keep this exact
     * order.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, DnntAppBackground appBackground, DnntTextView titleText, AppCompatButton leftButton, AppCompatButton rightButton, RelativeLayout rootLayout, FloatingActionButton fabItem1, FloatingActionMenu fabMenu, FloatingActionButton fabItem2, FloatingActionButton fabItem3, FloatingActionButton fabItem4, FloatingActionButton fabItem5, FloatingActionButton fabMain, RelativeLayout layoutTop, AppCompatImageView imageView1, AppCompatImageView imageView2, AppCompatImageView imageView3, RelativeLayout layoutAd, AdView adView, HeaderBinding headerLayout, ContentBinding includedLayout, RelativeLayout panelLayout1, RelativeLayout panelLayout2, RelativeLayout panelLayout3, ProgressBar progressBar, RelativeLayout panelLayout4, RelativeLayout panelLayout5, DnntTextView labelText1, RelativeLayout topPanel, DnntTextView labelText2, DnntTextView labelText3, DnntTextView labelText4, DnntTextView labelText5, ViewPager viewPager) {
        // These are passed on to ViewDataBinding: the binding component, the root view and
        // the count of local fields.
        super(bindingComponent, root, localFieldCount);
        this.appBackground = appBackground;
        this.titleText = titleText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.rootLayout = rootLayout;
        this.fabItem1 = fabItem1;
        this.fabMenu = fabMenu;
        this.fabItem2 = fabItem2;
        this.fabItem3 = fabItem3;
        this.fabItem4 = fabItem4;
        this.fabItem5 = fabItem5;
        this.fabMain = fabMain;
        this.layoutTop = layoutTop;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.layoutAd = layoutAd;
        this.adView = adView;
        this.headerLayout = headerLayout;
        this.includedLayout = includedLayout;
        this.panelLayout1 = panelLayout1;
        this.panelLayout2 = panelLayout2;
        this.panelLayout3 = panelLayout3;
        this.progressBar = progressBar;
        this.panelLayout4 = panelLayout4;
        this.panelLayout5 = panelLayout5;
        this.labelText1 = labelText1;
        this.topPanel = topPanel;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.viewPager = viewPager;
    }
}
