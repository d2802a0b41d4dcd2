/*
 * Shows a sticker browser: a horizontal row of categories above a four-column grid of stickers,
 * opening on the base set. A category choice arrives as an EventBus MessageEvent whose message is
 * "matter_type" and whose object is the category title; Event then sets the heading and swaps the
 * grid's data for that category's stickers. onCreateView binds views with ButterKnife, registers
 * on EventBus and fills both lists, and onDestroyView undoes the registration and binding. The
 * return icon finishes the host activity.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.R2;
import com.xinlan.imageeditlibrary.editimage.adapter.MatterAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.MatterTypeAdapter;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.bean.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import editor.util.ImageEditUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DTotalFragment extends Fragment {

    /**
     * Annotations use R2 ids, while the generated binding class looks the views up by R ids.
     */
    @BindView(R2.id.iv_left_return)
    public ImageView iv_left_return;
    @BindView(R2.id.recycler_bottom)
    public RecyclerView recycler_bottom;
    @BindView(R2.id.recycler_content)
    public RecyclerView recycler_content;
    @BindView(R2.id.tv_total_name)
    public TextView tv_total_name;

    public View rootView;
    public Unbinder unbinder;

    /**
     * Created in initData and kept so Event can replace its data instead of building a new
     * adapter.
     */
    public MatterAdapter contentAdapter = null;


    public static DTotalFragment newInstance() {
        return new DTotalFragment();
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    private void onReturnClick(View v) {
        getActivity().finish();
    }

    /**
     * Delivered on the main thread, so the heading and adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Other messages on the bus are ignored.
        if (ObjectUtils.equals(event.getMessage(), "matter_type")) {
            // The object must be a String; a null title throws NullPointerException at the switch.
            String title = (String) event.getObj();
            List<BottomParm> options = new ArrayList<>();
            switch (title) {
                case "基本":
                    tv_total_name.setText("━━━━━   基本素材   ━━━━━");
                    options = ImageEditUtils.getBaseStickers(getActivity());
                    break;
                case "游戏":
                    tv_total_name.setText("━━━━━   游戏素材   ━━━━━");
                    options = ImageEditUtils.getGameStickers(getActivity());
                    break;
                case "装饰":
                    tv_total_name.setText("━━━━━   装饰素材   ━━━━━");
                    options = ImageEditUtils.getRibbonStickers(getActivity());
                    break;
                case "生活":
                    tv_total_name.setText("━━━━━   生活素材   ━━━━━");
                    options = ImageEditUtils.getLifeStickers(getActivity());
                    break;
                case "手绘":
                    tv_total_name.setText("━━━━━   手绘素材   ━━━━━");
                    options = ImageEditUtils.getDrawStickers(getActivity());
                    break;
                case "图形":
                    tv_total_name.setText("━━━━━   图形素材   ━━━━━");
                    options = ImageEditUtils.getShapeStickers(getActivity());
                    break;
                case "动物":
                    tv_total_name.setText("━━━━━   动物素材   ━━━━━");
                    options = ImageEditUtils.getAnimalStickers(getActivity());
                    break;
                case "文化":
                    tv_total_name.setText("━━━━━   文化素材   ━━━━━");
                    options = ImageEditUtils.getCultureStickers(getActivity());
                    break;
                case "食物":
                    tv_total_name.setText("━━━━━   食物素材   ━━━━━");
                    options = ImageEditUtils.getFoodStickers(getActivity());
                    break;
                // An unknown title keeps the old heading while options stays an empty list, so the
                // grid is cleared.
                default:
                    break;
            }
            contentAdapter.setNewData(options);
        }
    }

    public final void initData() {
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycler_bottom.setLayoutManager(contentLayoutManager);
        List<BottomParm> categoryDatas = ImageEditUtils.getCategoryOptions();
        // Marks the first category selected to match the grid, which starts with the base
        // stickers; an empty category list would throw here.
        categoryDatas.get(0).setSelected(true);
        MatterTypeAdapter categoryAdapter = new MatterTypeAdapter(getActivity(), categoryDatas);
        recycler_bottom.setAdapter(categoryAdapter);

        // Four stickers per grid row.
        GridLayoutManager bottomLayoutManager = new GridLayoutManager(getActivity(),4);
        recycler_content.setLayoutManager(bottomLayoutManager);
        List<BottomParm> bottomDatas = ImageEditUtils.getBaseStickers(getActivity());
        contentAdapter = new MatterAdapter(getActivity(), bottomDatas);
        recycler_content.setAdapter(contentAdapter);
    }

    public final void bindListeners() {
        iv_left_return.setOnClickListener(this::onReturnClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dtotal_fragment, null);
        // The returned Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Turns off light status bar mode and paints the bar black while this fragment is shown.
        BarUtils.setStatusBarLightMode(getActivity(), false);
        BarUtils.setStatusBarColor(getActivity(), Color.BLACK);
        // Registered here and unregistered in onDestroyView, since the view can be made again.
        EventBus.getDefault().register(this);
        prepareViews();
        // The adapters must exist before listeners are wired and before any category event needs
        // contentAdapter.
        initData();
        bindListeners();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no event reaches Event once the view fields are
        // cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public final void prepareViews() {

    }
}
