/*
 * Layout that insets itself for system bars while measuring. It pads its top by the status bar
 * height and shrinks the size it measures with by the navigation bar size, taking it off the
 * height or the width depending on the bar's reported position. The padding and the sizes are
 * recomputed on every measure pass.
 */
package com.selreza.countdownngaythi.layouts;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.NavigationBarUtils;

public class DnntSafeConstraintLayout extends ConstraintLayout {
    /**
     * Kept so onMeasure can query the bar helpers. On API 24 and later with bar position 2, it
     * must be an Activity because it is cast to one there.
     */
    Context context;

    public DnntSafeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bottomNavBarSize = 0,
                sideNavBarSize = 0;
        // Shrink the measured area by the navigation bar size, depending on where the bar sits
        if (NavigationBarUtils.hasNavigationBar(context)) {
            switch (NavigationBarUtils.getNavigationBarPosition(context)) {
                case 1:
                    bottomNavBarSize = NavigationBarUtils.getNavigationBarSize(context);
                    break;
                case 2:
                    // The width is left alone in multi-window mode, which can only be checked on
                    // API 24 (N) and later. On older versions the side size is always taken off.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !((Activity) context).isInMultiWindowMode()) {
                        sideNavBarSize = NavigationBarUtils.getNavigationBarSize(context);
                    }
                    break;
            }
        }

        setPadding(0, NavigationBarUtils.getStatusBarHeight(context), 0, 0);
        // A MeasureSpec keeps its mode in the top bits, so subtracting pixels lowers only the size
        // part. For example, EXACTLY 1920 minus 126 measures as EXACTLY 1794.
        super.onMeasure(widthMeasureSpec - sideNavBarSize, heightMeasureSpec - bottomNavBarSize);
    }
}
