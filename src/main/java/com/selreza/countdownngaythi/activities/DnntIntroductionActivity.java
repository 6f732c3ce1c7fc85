/*
 * Shows the introduction as swipeable pages with a worm-dots page indicator that sits above the
 * navigation bar. While this screen is open, the back key only shows a reminder toast.
 */
package com.selreza.countdownngaythi.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.selreza.countdownngaythi.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import unnamed.IntroductionAdapter;
import unnamed.NavigationBarUtils;

public class DnntIntroductionActivity extends BaseActivity {

    /**
     * Links the pager to its page adapter and to the dots indicator, and raises the indicator so
     * it clears the navigation bar.
     */
    private void setupIntroductionPager() {
        WormDotsIndicator mIntroductionViewPagerIndicator = findViewById(R.id.dnnt_introduction_view_pager_indicator);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mIntroductionViewPagerIndicator
                .getLayoutParams();
        // The indicator's bottom margin becomes the navigation bar height plus 20, so it is not
        // hidden behind system buttons.
        params.bottomMargin = NavigationBarUtils.getNavigationBarHeight(this) + 20;
        mIntroductionViewPagerIndicator.setLayoutParams(params);

        ViewPager mIntroductionViewPager = findViewById(R.id.dnnt_introduction_view_pager);

        IntroductionAdapter adapter = new IntroductionAdapter(getApplicationContext(), getSupportFragmentManager());
        mIntroductionViewPager.setAdapter(adapter);
        // Keeps up to 8 pages on each side of the current one alive, so swiping back does not
        // recreate the page fragments.
        mIntroductionViewPager.setOffscreenPageLimit(8);

        // Done after setAdapter, because the indicator reads its page count from the pager's
        // adapter.
        mIntroductionViewPagerIndicator.setViewPager(mIntroductionViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dnnt_introduction;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setupIntroductionPager();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is blocked until the user has gone through the introduction
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Toast.makeText(this, getString(R.string.please_view_all_page_of_introduction), Toast.LENGTH_LONG).show();
            // Returning true consumes the key, so super never gets it and the activity is not
            // closed.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
