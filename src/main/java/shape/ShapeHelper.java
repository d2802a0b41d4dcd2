/*
 * Reads a RoundButton's styled attributes into a GradientDrawable with fill colour, corner radius
 * and stroke. Unset colours default to transparent and unset sizes to zero, so a button with none
 * of them set gets an invisible background.
 */
package shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.dalroria.photo.R;

/**
 * Builds a RoundButton's background from its styleable attributes: fill colour, corner radius and stroke.
 */
public class ShapeHelper {

    public static Drawable createBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton, defStyleAttr, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(a.getColor(R.styleable.RoundButton_btnSolidColor, Color.TRANSPARENT));
        drawable.setCornerRadius(a.getDimension(R.styleable.RoundButton_btnCornerRadius, 0));
        // The stroke width is rounded to whole pixels, while the corner radius keeps its fraction.
        drawable.setStroke(a.getDimensionPixelSize(R.styleable.RoundButton_btnStrokeWidth, 0),
                a.getColor(R.styleable.RoundButton_btnStrokeColor, Color.TRANSPARENT));
        // The TypedArray must be recycled, and only after every value has been read.
        a.recycle();
        return drawable;
    }
}
