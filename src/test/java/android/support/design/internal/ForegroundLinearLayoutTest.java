/*
 * Checks ForegroundLinearLayout under Robolectric in two ways. The first test builds the layout
 * from an attribute set, gives it padding, lays it out at a fixed size and draws it, then checks
 * where the foreground drawable's bounds fall. The second checks how setting a gravity on only one
 * axis is completed with a default for the other axis.
 */
package android.support.design.internal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLinearLayoutTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void foregroundIsPlacedByGravityInsideThePadding() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "@android:drawable/star_on")
                .addAttribute(android.R.attr.foregroundGravity, "bottom|right")
                .addAttribute(android.support.design.R.attr.foregroundInsidePadding, "false")
                .build());
        // The arguments run left, top, right and bottom, so the padded area ends at x 170 (200 −
        // 30) and y 260 (300 − 40).
        layout.setPadding(10, 20, 30, 40);
        // EXACTLY specs force a 200 × 300 size regardless of the children, so the expected bounds
        // can be computed by hand.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 300);
        // The bounds are read only after one draw onto a bitmap the same size as the layout, which
        // this test relies on for them to be set.
        layout.draw(new Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)));
        Drawable foreground = layout.getForeground();
        int w = foreground.getIntrinsicWidth();
        int h = foreground.getIntrinsicHeight();
        // With bottom|right gravity, the star keeps its intrinsic size and its bottom-right corner
        // sits at (170, 260), the inner edge of the right and bottom padding.
        assertEquals(new Rect(170 - w, 260 - h, 170, 260), foreground.getBounds());
    }

    @Test
    public void setForegroundGravityFillsInStartAndTop() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(activity);
        layout.setForegroundGravity(Gravity.BOTTOM);
        // Only a vertical gravity was given, so START is added for the horizontal axis.
        assertEquals(Gravity.BOTTOM | Gravity.START, layout.getForegroundGravity());
        layout.setForegroundGravity(Gravity.RIGHT);
        // Only a horizontal gravity was given, so TOP is added for the vertical axis.
        assertEquals(Gravity.RIGHT | Gravity.TOP, layout.getForegroundGravity());
    }
}
