/*
 * Binds a list of BottomParm entries to rows, each showing an icon and a name, and keeps a single
 * selected entry. A tap on a row walks the whole list. It marks the tapped entry selected and
 * every other one unselected, and posts a "matter_type" MessageEvent carrying the entry's name on
 * the default EventBus. It then redraws all rows, so each picks its bordered or plain background
 * from its selected flag.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.bean.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MatterTypeAdapter extends BaseQuickAdapter<BottomParm, BaseViewHolder> {
    public Context context;

    /**
     * The list passed to the constructor, which is also given to the base adapter; selectMatter
     * changes the flags on its entries.
     */
    public List<BottomParm> matterList;

    public MatterTypeAdapter(Context context, List<BottomParm> matterList) {
        super(R.layout.time_type_item, matterList);
        this.context = context;
        this.matterList = matterList;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BottomParm bottomParm) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_image);
        TextView text_weight = baseViewHolder.getView(R.id.tv_unit);
        LinearLayout lineVipItem = baseViewHolder.getView(R.id.line_vip_item);
        imageView.setImageResource(bottomParm.getDrawable());
        text_weight.setText(bottomParm.getName());
        lineVipItem.setOnClickListener(v -> selectMatter(bottomParm,v));
        if (bottomParm.isSelected()){
            baseViewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.opt_broder));
        }else{
            baseViewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.normal_broad));
        }
    }

    private void selectMatter(BottomParm bottomParm, View v) {
        for (BottomParm parm:matterList){
            // Matching relies on BottomParm.equals; if two entries compare equal, the event is
            // posted once for each and both end up selected.
            if (bottomParm.equals(parm)){
                MessageEvent message = new MessageEvent();
                message.setMessage("matter_type");
                message.setObj(bottomParm.getName());
                EventBus.getDefault().post(message);
                parm.setSelected(true);
            }else{
                parm.setSelected(false);
            }
        }
        // A full refresh is needed because the previously selected row, wherever it is in the
        // list, must lose its highlight too.
        notifyDataSetChanged();
    }
}
