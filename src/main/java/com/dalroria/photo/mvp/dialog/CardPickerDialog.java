/*
 * Dialog that lets the user pick one of eight numbered cards, 1 to 8, each shown as an image view.
 * The starting card comes from CardPrefsUtil when the dialog is created. Taps on the images change
 * selectedCard and restyle the images through updateSelection. The confirm and cancel buttons each
 * report a card to the confirm listener and then close the dialog. The views exist only after
 * onViewCreated, so updateSelection must not run before it.
 */
package com.dalroria.photo.mvp.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalroria.photo.R;
import com.dalroria.photo.utils.CardPrefsUtil;

public class CardPickerDialog extends DialogFragment implements View.OnClickListener
{

    public int defaultCard; // 初始选中的卡券
    public int selectedCard; // 已选中的卡券

    public OnCardSelectedListener cardListener;
    public OnCardConfirmListener confirmListener;
    public Button cancelButton;
    public Button confirmButton;
    /**
     * Index i holds the view for card i + 1; the array is filled in onViewCreated.
     */
    public ImageView[] cardViews = new ImageView[8];

    public interface OnCardSelectedListener
    {
        void onCardSelected(int card, View view);
    }

    public interface OnCardConfirmListener
    {
        void onConfirm(int card);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public CardPickerDialog setOnCardConfirmListener(OnCardConfirmListener confirmListener)
    {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert);
        defaultCard = CardPrefsUtil.getSelectedCard(getActivity());
        // selectedCard starts equal to the stored card, so confirming without a tap reports that
        // card unchanged.
        selectedCard = defaultCard;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_theme_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        cancelButton = view.findViewById(android.R.id.button2);
        confirmButton = view.findViewById(android.R.id.button1);
        cardViews[0] = view.findViewById(R.id.theme_pink);
        cardViews[1] = view.findViewById(R.id.theme_purple);
        cardViews[2] = view.findViewById(R.id.theme_blue);
        cardViews[3] = view.findViewById(R.id.theme_green);
        cardViews[4] = view.findViewById(R.id.theme_green_light);
        cardViews[5] = view.findViewById(R.id.theme_yellow);
        cardViews[6] = view.findViewById(R.id.theme_orange);
        cardViews[7] = view.findViewById(R.id.theme_red);

        // Marks the stored card before any listeners are attached. If a confirm listener is
        // already set, this call also reports selectedCard to it.
        updateSelection(selectedCard);
        for (ImageView cardView : cardViews)
            cardView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 更新被选中的卡券样式
     */
    public final void updateSelection(int card)
    {
        // Reports selectedCard, not the card argument, on every call. Each caller in this class
        // passes selectedCard, so the two values match.
        if (confirmListener != null)
            confirmListener.onConfirm(selectedCard);
        // Card n marks only cardViews[n - 1]; for example, card 6 selects cardViews[5], the yellow
        // view. A value outside 1 to 8 leaves all eight views unselected.
        cardViews[0].setSelected(card == 1);
        cardViews[1].setSelected(card == 2);
        cardViews[2].setSelected(card == 3);
        cardViews[3].setSelected(card == 4);
        cardViews[4].setSelected(card == 5);
        cardViews[5].setSelected(card == 6);
        cardViews[6].setSelected(card == 7);
        cardViews[7].setSelected(card == 8);
    }

    @Override
    public void onClick(View v)
    {
        // The buttons use the platform ids found in onViewCreated: button1 for confirm and button2
        // for cancel.
        switch (v.getId())
        {
            case android.R.id.button1: // 确认
                if (confirmListener != null)
                    confirmListener.onConfirm(this.selectedCard);
                dismiss();
                break;
            case android.R.id.button2: // 取消
                // Cancel reports defaultCard, so the listener gets back the card that was stored
                // when the dialog opened.
                if (confirmListener != null)
                    confirmListener.onConfirm(defaultCard);
                dismiss();
                break;
            case R.id.theme_pink:
                selectedCard = 1;
                updateSelection(selectedCard);
                break;
            case R.id.theme_purple:
                selectedCard = 2;
                updateSelection(selectedCard);
                break;
            case R.id.theme_blue:
                selectedCard = 3;
                updateSelection(selectedCard);
                break;
            case R.id.theme_green:
                selectedCard = 4;
                updateSelection(selectedCard);
                break;
            case R.id.theme_green_light:
                selectedCard = 5;
                updateSelection(selectedCard);
                break;
            case R.id.theme_yellow:
                selectedCard = 6;
                updateSelection(selectedCard);
                break;
            case R.id.theme_orange:
                selectedCard = 7;
                updateSelection(selectedCard);
                break;
            case R.id.theme_red:
                selectedCard = 8;
                updateSelection(selectedCard);
                break;
        }
        // Runs after every click, including confirm and cancel, and passes the current
        // selectedCard along with the view that was tapped.
        if (cardListener != null)
            cardListener.onCardSelected(selectedCard, v);
    }
}
