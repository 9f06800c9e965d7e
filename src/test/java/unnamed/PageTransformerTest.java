/*
 * Checks PageTransformer's alpha at three offsets: left of centre, beyond a whole page, and
 * exactly centred.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageTransformerTest {
    @Test
    public void pageFadesWithItsDistanceFromTheCentre() {
        View page = new View(RuntimeEnvironment.getApplication());
        PageTransformer transformer = new PageTransformer();
        // 1 − |−0.25| = 0.75.
        transformer.transformPage(page, -0.25f);
        assertEquals(0.75f, page.getAlpha(), 0.001f);
        // 1 − 1.5 = −0.5, which the transformer clamps to 0, hiding the page.
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
        transformer.transformPage(page, 0f);
        // The same view is reused, so this also shows alpha coming back to 1 after being 0.
        assertEquals(1f, page.getAlpha(), 0.001f);
    }
}
