/*
 * Feeds the first-start introduction to a pager. The page count is the length of the titles array.
 * Each page fragment receives its title, text and last-page flag through its arguments bundle, so
 * it can be rebuilt from those values alone. The last page's button writes isFirstStart as false
 * to the application's preferences and finishes the hosting activity.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.application.DnntApplication;

/**
 * Pages of the introduction shown on the first start. The last page's button ends it.
 */
public class IntroductionAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final String[] texts;

    public IntroductionAdapter(Context context, FragmentManager fragmentManager) {
        // With this behaviour only the page on screen is resumed; the pages around it stay merely
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titles = context.getResources().getStringArray(R.array.introduction_titles);
        texts = context.getResources().getStringArray(R.array.introduction_texts);
    }

    @Override
    public int getCount() {
        // The texts array is read at the same positions, so it needs at least as many entries as
        // the titles.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("title", titles[position]);
        args.putString("text", texts[position]);
        // With three titles, positions 0 to 2 are created and only position 2 gets isLastPage
        // true, so only that page shows the finish button.
        args.putBoolean("isLastPage", position == getCount() - 1);
        IntroductionPage page = new IntroductionPage();
        page.setArguments(args);
        return page;
    }

    /**
     * One page: a title, a text and, on the last page, the button that marks the first start as
     * done and closes the introduction.
     */
    public static class IntroductionPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_introduction_page, container, false);
            Bundle args = requireArguments();
            ((TextView) rootView.findViewById(R.id.introduction_page_title)).setText(args.getString("title"));
            ((TextView) rootView.findViewById(R.id.introduction_page_text)).setText(args.getString("text"));

            View finishButton = rootView.findViewById(R.id.introduction_page_finish_button);
            finishButton.setVisibility(args.getBoolean("isLastPage") ? View.VISIBLE : View.GONE);
            finishButton.setOnClickListener(v -> {
                // commit writes the flag synchronously before the activity closes, so the next
                // read of isFirstStart sees false.
                DnntApplication.getInstance().getEditor().putBoolean("isFirstStart", false).commit();
                requireActivity().finish();
            });
            return rootView;
        }
    }
}
