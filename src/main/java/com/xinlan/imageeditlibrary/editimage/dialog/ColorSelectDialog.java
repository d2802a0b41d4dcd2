/*
 * Shows a color picker in a dialog with a picker view, two swatch panels for the starting and
 * current color, an optional hex text field, and cancel and confirm icons. The picker reports each
 * change to onColorChanged, which fills the new-color panel, stores selectedColor and rewrites the
 * hex field when it is shown. Typing a hex value and pressing done drives the picker the other
 * way. Confirming, or tapping the new panel, hands selectedColor to OnColorPickedListener before
 * dismissing. A global layout listener rebuilds the views when the orientation differs from the
 * one recorded at build time, and carries both panel colors across.
 */
package com.xinlan.imageeditlibrary.editimage.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.xinlan.imageeditlibrary.R;

import java.util.Locale;

import net.margaritov.preference.colorpicker.ColorPickerDialog;
import net.margaritov.preference.colorpicker.ColorPickerPanelView;
import net.margaritov.preference.colorpicker.ColorPickerPreference;
import net.margaritov.preference.colorpicker.ColorPickerView;

/**
 * 颜色拾取对话框
 */

public class ColorSelectDialog extends AppCompatDialog implements ColorPickerView.OnColorChangedListener,
        View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    public EditText hexValue;
    public ColorPickerView colorPicker;
    public ColorPickerPanelView oldColorPanel;
    public ColorPickerPanelView newColorPanel;
    
    public ColorPickerDialog.OnColorChangedListener colorChangedListener;

    /**
     * Gates both hex refreshes: while false, picker changes leave the hex field's text untouched.
     */
    public boolean hexVisible = false;
    /**
     * Last color reported by the picker; a value of 0 is never passed to colorListener by either
     * commit path.
     */
    public int selectedColor = 0;
    public String title;

    public ImageView cancelImage;
    public ImageView commitImage;
    public ColorStateList hexTextColors;

    /**
     * Orientation seen when initView last ran; onGlobalLayout compares against it to decide
     * whether to rebuild.
     */
    public int orientation;

    public View dialogView;

    /**
     * Receives the committed color from the confirm icon or the new-color panel.
     */
    public OnColorPickedListener colorListener;
    
    /**
     * Public construct
     *
     * @param context
     * @param initialColor
     */
    public ColorSelectDialog(Context context, int initialColor, String title) {
        super(context);
        // Set before init because initView passes this field to setTitle.
        this.title = title;
        this.init(initialColor);
    }

    /**
     * Initialize the dialog
     *
     * @param color
     */
    public final void init(int color) {
        // Gives the dialog window a pixel format with an alpha channel before the content view is
        // attached.
        getWindow().setFormat(PixelFormat.RGBA_8888);

        initView(color);
    }

    /**
     * Caps typed input at 9 characters with the alpha slider shown and 7 without, so the field
     * fits an ARGB or RGB hex string, e.g. #FF3366CC versus #3366CC.
     */
    public final void updateHexFilter() {
        if (isAlphaSliderVisible()) {
            hexValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        } else {
            hexValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        }
    }

    public int getCurrentColor() {
        return colorPicker.getColor();
    }
    
    
    @Override
    public void onColorChanged(int color) {

        // Only the new panel follows the picker; the old panel keeps the color the dialog opened
        // with.
        newColorPanel.setColor(color);

        selectedColor = color;

        if (hexVisible) {
            updateHexText(color);
        }
    }

    public boolean isAlphaSliderVisible() {
        return colorPicker.getAlphaSliderVisible();
    }

    /**
     * Switching the slider changes the hex format, so the length cap and the text are both redone,
     * but only while the field is visible.
     */
    public void setAlphaSliderVisible(boolean visible) {
        colorPicker.setAlphaSliderVisible(visible);
        if (hexVisible) {
            updateHexFilter();
            updateHexText(getCurrentColor());
        }
    }

    /**
     * Also run again from onGlobalLayout after rotation, so each call inflates a fresh view and
     * rewires every listener on it.
     */
    public final void initView(int color) {

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dialogView = inflater.inflate(R.layout.dialog_color_picker, null);

        // onGlobalLayout removes this listener from the old view tree before calling back in here,
        // so only the current view tree carries it.
        dialogView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        cancelImage = dialogView.findViewById(R.id.image_cancel);
        commitImage = dialogView.findViewById(R.id.image_commit);

        orientation = this.getContext().getResources().getConfiguration().orientation;
        
        setContentView(dialogView);

        setTitle(title);

        colorPicker = dialogView.findViewById(R.id.color_picker_view);
        oldColorPanel = dialogView.findViewById(R.id.old_color_panel);
        newColorPanel = dialogView.findViewById(R.id.new_color_panel);

        hexValue = dialogView.findViewById(R.id.hex_val);
        hexValue.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Kept so a red error color can be reset to the field's normal colors.
        hexTextColors = hexValue.getTextColors();
        hexValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is handled and consumed; other actions return false and go
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String text = hexValue.getText().toString();
                    // Text of length 6 to 9 goes to the parser; shorter or longer text, or text
                    // the parser rejects with IllegalArgumentException, turns the field red and
                    // leaves the picker as it was.
                    if (text.length() > 5 && text.length() < 10) {
                        try {
                            int c = ColorPickerPreference.convertToColorInt(text);
                            colorPicker.setColor(c, true);
                            // A good value clears any red left by an earlier failed entry.
                            hexValue.setTextColor(hexTextColors);
                        } catch (IllegalArgumentException e) {
                            hexValue.setTextColor(Color.RED);
                        }
                    } else {
                        hexValue.setTextColor(Color.RED);
                    }
                    return true;
                }
                return false;
            }
        });

        ((LinearLayout) oldColorPanel.getParent()).setPadding(
                Math.round(colorPicker.getDrawingOffset()),
                0,
                Math.round(colorPicker.getDrawingOffset()),
                0
        );

        oldColorPanel.setOnClickListener(this);
        newColorPanel.setOnClickListener(this);
        colorPicker.setOnColorChangedListener(this);

        // The old panel and the picker both start at the color passed in; afterwards only the
        // picker and new panel change.
        oldColorPanel.setColor(color);
        colorPicker.setColor(color, true);

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        commitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes whether or not a color was reported.
                if (colorListener != null && selectedColor != 0) {
                    colorListener.onColorPicked(selectedColor);
                }
                dismiss();
            }
        });

        // Replaces the listener set on this panel above, so a tap commits selectedColor like the
        // confirm button, then goes through onClick, which tells colorChangedListener and dismisses.
        newColorPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorListener != null && selectedColor != 0) {
                    colorListener.onColorPicked(selectedColor);
                }
                ColorSelectDialog.this.onClick(v);
            }
        });
    }

    /**
     * Showing the field applies the length cap and writes the picker's current color; hiding it
     * uses GONE so it takes no layout space.
     */
    public void setHexVisible(boolean visible) {
        hexVisible = visible;
        if (hexVisible) {
            hexValue.setVisibility(View.VISIBLE);
            updateHexFilter();
            updateHexText(getCurrentColor());
        } else {
            hexValue.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the color in upper case and resets the text color, clearing any red error state.
     */
    public final void updateHexText(int color) {
        if (isAlphaSliderVisible()) {
            hexValue.setText(ColorPickerPreference.convertToARGB(color).toUpperCase(Locale.getDefault()));
        } else {
            hexValue.setText(ColorPickerPreference.convertToRGB(color).toUpperCase(Locale.getDefault()));
        }
        hexValue.setTextColor(hexTextColors);
    }

    /**
     * oldColorPanel routes here, and the new panel's replacement listener in initView calls it.
     * Any click here dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        // Compares against the color picker library's id for the new panel; only that view also
        // reports its color to colorChangedListener.
        if (v.getId() == net.margaritov.preference.colorpicker.R.id.new_color_panel) {
            if (colorChangedListener != null) {
                colorChangedListener.onColorChanged(newColorPanel.getColor());
            }
        }
        dismiss();
    }
    
    
    /**
     * Runs on every layout pass but acts only when the orientation has changed, e.g. opened red,
     * dragged to blue, rotated: initView rebuilds with red on the old panel, then blue is restored
     * to the new panel and picker.
     */
    @Override
    public void onGlobalLayout() {
        if (this.getContext().getResources().getConfiguration().orientation != orientation) {
            int oldColor = oldColorPanel.getColor();
            int newColor = newColorPanel.getColor();

            dialogView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            initView(oldColor);
            newColorPanel.setColor(newColor);
            colorPicker.setColor(newColor);
        }
    }

    /**
     * Keys must match those written in onSaveInstanceState; the picker, not the new panel, is set
     * from the saved new color.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        oldColorPanel.setColor(savedInstanceState.getInt("old_color"));
        colorPicker.setColor(savedInstanceState.getInt("new_color"), true);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt("old_color", oldColorPanel.getColor());
        state.putInt("new_color", newColorPanel.getColor());
        return state;
    }

    /**
     * Set a OnColorChangedListener to get notified when the color
     * selected by the user has changed.
     *
     * @param listener
     */
    public void setOnColorChangedListener(ColorPickerDialog.OnColorChangedListener listener) {
        colorChangedListener = listener;
    }

    public void setOnColorListener(ColorSelectDialog.OnColorPickedListener onColorPickedListener) {
        this.colorListener = onColorPickedListener;
    }

    /**
     * Called with the committed color just before the dialog dismisses.
     */
    public interface OnColorPickedListener {
        public void onColorPicked(int color);
    }
}
