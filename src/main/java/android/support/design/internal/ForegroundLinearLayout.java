/*
 * Lays out children as a LinearLayoutCompat and paints an optional foreground drawable over them
 * after the normal draw pass. The drawable and its gravity come from XML attributes in the
 * constructor or from the setters. Layout and size callbacks mark the foreground bounds dirty, and
 * draw recomputes them lazily from the view size, the padding setting and the gravity before
 * painting. The hotspot, drawable-state and jump callbacks pass view state on to the drawable so
 * pressed and touch effects track the view, and verifyDrawable accepts the foreground so its
 * invalidations reach this view.
 */
package android.support.design.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.R;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    private Drawable foreground;
    private final Rect foregroundBounds = new Rect();
    private final Rect overlayBounds = new Rect();
    private int foregroundGravity = Gravity.FILL;
    /**
     * When true, the foreground spans the whole view. When false, it is inset by the view's
     * padding (see draw).
     */
    protected boolean foregroundInsidePadding = true;
    /**
     * Set by onLayout and onSizeChanged and cleared by draw, so the bounds are recomputed only
     * after the geometry changes.
     */
    boolean boundsDirty = false;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ForegroundLinearLayout, defStyle, 0);
        // The field's initial FILL is the fallback when the attribute is absent. Unlike
        // setForegroundGravity, no START or TOP default is added here.
        this.foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);
        Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            setForeground(d);
        }

        this.foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The foreground is painted after super.draw, so it covers the background and children.
        super.draw(canvas);
        Drawable foreground = this.foreground;
        if (foreground != null) {
            if (boundsDirty) {
                boundsDirty = false;
                Rect overlayBounds = this.overlayBounds;
                Rect bounds = foregroundBounds;
                // Width and height are measured in the view's own coordinates, with the origin at
                // its top-left corner.
                int w = getRight() - getLeft();
                int h = getBottom() - getTop();

                if (foregroundInsidePadding) {
                    bounds.set(0, 0, w, h);
                } else {
                    bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
                }

                // Gravity.apply places a box of the drawable's intrinsic size within bounds. For
                // example, in a 200x100 view with CENTER gravity, a 40x40 drawable lands at
                // (80,30,120,70), while FILL stretches it to the full bounds.
                Gravity.apply(foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), bounds, overlayBounds);
                foreground.setBounds(overlayBounds);
            }

            foreground.draw(canvas);
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (foreground != null) {
            // Passes the touch point on so hotspot-aware drawables center their effect there.
            foreground.setHotspot(x, y);
        }

    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful drawables receive the view's state, which lets pressed or focused variants
        // show.
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }

    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }


    @Override
    public int getForegroundGravity() {
        return foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The OR keeps a dirty flag already set by onSizeChanged when this pass reports no change.
        boundsDirty |= changed;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boundsDirty = true;
    }


    @Override
    public void setForeground(Drawable drawable) {
        if (this.foreground != drawable) {
            if (this.foreground != null) {
                // Detaches the old drawable so it no longer invalidates or schedules animations on
                // this view.
                this.foreground.setCallback(null);
                unscheduleDrawable(this.foreground);
            }

            this.foreground = drawable;
            if (drawable != null) {
                // The flag is cleared so the view runs its draw pass and the foreground appears.
                // It is set again when the foreground is removed.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    // Syncs the new drawable with the current state immediately rather than
                    // waiting for the next state change.
                    drawable.setState(getDrawableState());
                }

                if (foregroundGravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                setWillNotDraw(true);
            }

            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        // The incoming value is compared before the defaults below are added. For example,
        // CENTER_VERTICAL becomes CENTER_VERTICAL|START, and 0 becomes START|TOP.
        if (foregroundGravity != gravity) {
            // Default to start when no horizontal gravity is given
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= Gravity.START;
            }

            // Default to top when no vertical gravity is given
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            foregroundGravity = gravity;
            if (foregroundGravity == Gravity.FILL && foreground != null) {
                Rect padding = new Rect();
                foreground.getPadding(padding);
            }

            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Makes the view accept invalidation and scheduling requests that come from the
        // foreground's callback.
        return super.verifyDrawable(who) || who == foreground;
    }
}
