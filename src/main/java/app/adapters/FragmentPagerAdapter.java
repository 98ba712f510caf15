/*
 * Supplies ViewPager2 pages for OnboardingActivity from a list that starts empty. Callers add
 * Fragment objects to items, and createFragment returns the one at the requested position.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.OnboardingActivity;

import java.util.ArrayList;

public final class FragmentPagerAdapter extends FragmentStateAdapter {
    public final ArrayList items;
    @Override
    public final int getItemCount() {
        return items.size();
    }
    @Override
    public final Fragment createFragment(int position) {
        // Each element must be a Fragment, or this cast throws ClassCastException.
        return (Fragment) items.get(position);
    }
    public FragmentPagerAdapter(OnboardingActivity activity) {
        super(activity);
        this.items = new ArrayList();
    }
}
