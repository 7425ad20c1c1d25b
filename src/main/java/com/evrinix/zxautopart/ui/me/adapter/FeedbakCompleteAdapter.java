/*
 * Binds a list of feedback entries to rows showing a title, the content decoded from a JSON
 * string, an optional goods card, an image grid and a collapsible list of reply records. The
 * adapter also observes its own UrlsListener. Tapping the add-reply control opens an edit popup,
 * and confirming it sends the reply through that listener. A successful result under schema 1077
 * is then passed to the AddRecordListener, so that listener should be set before any reply is
 * sent. The expand and collapse state lives in each item's flag, which the arrow toggles before
 * every row is redrawn.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.FeedGoodsBean;
import com.zx.basecore.bean.MyOpinion;
import com.zx.basecore.bean.StatusSuccessData;
import com.zx.basecore.utils.PopupInterface;
import com.zx.basecore.utils.PopupWindowUtil;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.utils.WrapHeightGridView;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedbakCompleteAdapter extends BaseAdapter implements ProtocalEngineObserver {
    private Activity ctx;
    private List<MyOpinion.DataBean> data;
    /**
     * Reassigned on every getView call, so it only refers to the row currently being bound and is
     * meaningless outside that call.
     */
    private ViewHolder holder;
    private BitmapUtils bitmapUtils;
    private UrlsListener urlsListener;
    /**
     * Like nineImgAdapter below, a new instance is made for each bound row, so the field only
     * keeps the last one created.
     */
    private RecordsAdapter recordsAdapter;
    private NineImgAdapter nineImgAdapter;
    private AddRecordListener addRecordListener;

    /**
     * Registers this adapter as the observer of a new UrlsListener, so request results sent
     * through it come back to OnProtocalSuccess below.
     */
    public FeedbakCompleteAdapter(Activity ctx, List<MyOpinion.DataBean> data) {
        this.ctx = ctx;
        this.data = data;
        bitmapUtils = ImageUtil.getBitmapUtils(ctx);
        urlsListener = new UrlsListener(ctx);
        urlsListener.setObserver(this);
    }

    /**
     * Swaps the list reference and redraws every row; later changes to the passed list show up on
     * the next redraw.
     */
    public void setData(List<MyOpinion.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setAddRecordListener(AddRecordListener addRecordListener) {
        this.addRecordListener = addRecordListener;
    }

    @Override
    public int getCount() {
        // The list must not be null, or this throws; an empty list shows no rows.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates and caches a holder only for a new row; recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_my_opinion, null);
            convertView.setTag(holder = new ViewHolder(convertView));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title_opinion.setText(data.get(position).getTitle());
        // The content field is itself a JSON object; a type of "1" marks feedback tied to a goods
        // item and shows its card, while any other type hides the card.
        FeedGoodsBean feedGoodsBean = new Gson().fromJson(data.get(position).getContent(), FeedGoodsBean.class);
        holder.content_opinion.setText(feedGoodsBean.getContent());
        if(feedGoodsBean.getType().equals("1")){//来自商品
            Glide.with(ctx).load(feedGoodsBean.getImgUrl()).into(holder.img_good_feedback);
            holder.name_feed_good.setText(feedGoodsBean.getName());
            holder.shop_feed_name.setText(feedGoodsBean.getPartyName());
            holder.goods_feed.setVisibility(View.VISIBLE);
        }else {
            holder.goods_feed.setVisibility(View.GONE);
        }
        // The images arrive as a JSON-like array string, and lengths of 5 or less are treated as
        // empty, so "[]" hides the grid. For a longer value, quotes and brackets are stripped
        // before splitting: ["a.jpg","b.jpg"] becomes {a.jpg, b.jpg}.
        if (data.get(position).getImgs().length() > 5) {
            String[] split = data.get(position).getImgs().replaceAll("\"", "").replace("[", "").replace("]", "").split(",");
            nineImgAdapter = new NineImgAdapter(ctx, split);
            holder.img_list_opinion.setAdapter(nineImgAdapter);
            holder.img_list_opinion.setVisibility(View.VISIBLE);
        } else {
            holder.img_list_opinion.setVisibility(View.GONE);
        }
        // Only items with records get the record list and the add-reply control.
        if (data.get(position).getRecords() != null) {
            recordsAdapter = new RecordsAdapter(ctx, data.get(position).getRecords());
            holder.recycle_cords.setAdapter(recordsAdapter);
            holder.recycle_cords.setLayoutManager(new LinearLayoutManager(ctx));
            holder.recycle_cords.setVisibility(View.VISIBLE);
            holder.record_add.setVisibility(View.VISIBLE);
        } else {
            holder.record_add.setVisibility(View.GONE);
            holder.recycle_cords.setVisibility(View.GONE);
        }

        // A true flag collapses the records area and sets one arrow icon. A false flag expands the
        // area with the other icon, but only when records exist.
        if (data.get(position).isFlag()) {
            holder.layout_cords.setVisibility(View.GONE);
            holder.title_look.setImageResource(R.mipmap.jiantou_shang_hong);
        } else {
            if (data.get(position).getRecords() != null) {
                holder.title_look.setImageResource(R.mipmap.jiantou_xia_hong);
                holder.layout_cords.setVisibility(View.VISIBLE);
            } else {
                holder.layout_cords.setVisibility(View.GONE);
            }
        }
        // Flips only this position's flag, then redraws all rows so the arrow and layout follow
        // it.
        holder.title_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).isFlag()) {
                    data.get(position).setFlag(false);
                } else {
                    data.get(position).setFlag(true);
                }
                notifyDataSetChanged();
            }
        });

        holder.record_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an edit popup titled for a reply with an empty initial text.
                PopupWindowUtil popupWindowUtil = new PopupWindowUtil(ctx);
                popupWindowUtil.showEditLine(ctx, "回复", "",
                        110, 150);
                popupWindowUtil.setPopupInterface(new PopupInterface() {
                    @Override
                    public void popupConfirm(String remarks, int signInt) {
                        // Sends the typed text with this item's id; the result is handled by
                        // OnProtocalSuccess through the observer set in the constructor.
                        urlsListener.getCommitInRecord(data.get(position).getId(), remarks);
                    }

                    @Override
                    public void popupCancel() {
                    }
                });
            }
        });

        // Every row shows the logged-in user's head image, not one taken from the item.
        Glide.with(ctx).load(AppLoader.getmUserInfo().getHeadImgUrl()).into(holder.icon_my_opinion);
        return convertView;
    }

    class ViewHolder {
        ImageView icon_my_opinion, title_look,img_good_feedback;
        TextView title_opinion, content_opinion, time_opinion, record_add,name_feed_good,shop_feed_name;
        RecyclerView recycle_cords;
        RelativeLayout chouti_opinion,goods_feed;
        LinearLayout layout_cords;
        WrapHeightGridView img_list_opinion;
        public ViewHolder(View ctx) {
            icon_my_opinion = ctx.findViewById(R.id.icon_my_opinion);
            title_opinion = ctx.findViewById(R.id.title_opinion);
            content_opinion = ctx.findViewById(R.id.content_opinion);
            img_list_opinion = ctx.findViewById(R.id.img_list_opinion);
            time_opinion = ctx.findViewById(R.id.time_opinion);
            recycle_cords = ctx.findViewById(R.id.recycle_cords);
            title_look = ctx.findViewById(R.id.title_look);
            chouti_opinion = ctx.findViewById(R.id.chouti_opinion);
            layout_cords = ctx.findViewById(R.id.layout_cords);
            record_add = ctx.findViewById(R.id.record_add);
            goods_feed = ctx.findViewById(R.id.goods_feed);
            img_good_feedback = ctx.findViewById(R.id.img_good_feedback);
            name_feed_good = ctx.findViewById(R.id.name_feed_good);
            shop_feed_name = ctx.findViewById(R.id.shop_feed_name);
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // Only schema 1077, the reply commit, is handled here. A code of 0 notifies the listener;
        // any other code toasts the server message.
        if (curSchema == 1077) {
            StatusSuccessData statusSuccessData = new Gson().fromJson(obj.toString(), StatusSuccessData.class);
            if (statusSuccessData.getCode() == 0) {
                addRecordListener.addSuccess();
            } else {
                ToastUtils.showToast(ctx, statusSuccessData.getMsg());
            }
        }
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {

    }

    @Override
    public void OnExitLogin() {

    }

    /**
     * Lets the hosting screen react after a reply has been saved.
     */
    public interface AddRecordListener {
        void addSuccess();
    }
}
