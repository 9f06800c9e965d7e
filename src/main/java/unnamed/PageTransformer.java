/*
 * Sets a ViewPager page's alpha from its offset, so a page fades as it leaves the centre.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a page with its distance from the centre; pages a whole page or more away are hidden.
 */
public class PageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // An offset of -0.25 gives alpha 0.75. An offset of 1.5 gives -0.5, which is clamped to 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
