/*
 * Shows an expandable list of often-bought goods, with one group per seller and one child row per
 * item. Each group's getSallerPartyId() is the key into the children map, so the group list and
 * the map have to be kept in step. Row buttons call the seller once CALL_PHONE is granted, add an
 * item to the shopping cart, open the product details screen, or delete an item through
 * UrlsListener. Replies come back to OnProtocalSuccess with a schema code. A delete reply uses the
 * id and position saved by the last cancel tap to remove that item, drops the seller's group once
 * it is empty, and then redraws.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zx.basecore.bean.OftenBean;
import com.zx.basecore.bean.PartGoodsData;
import com.zx.basecore.bean.StatusSuccessData;
import com.zx.basecore.p.PermissionListener;
import com.zx.basecore.p.PermissionsUtil;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.order.interfaces.OrderClickInterface;
import com.evrinix.zxautopart.ui.purchase.ProductDetailsActivity;
import com.evrinix.zxautopart.utils.QuickClick2TimesUtil;

import java.util.List;
import java.util.Map;

/**
 * The adapter is also the observer of its own UrlsListener, so the network replies for taps on its
 * rows are delivered back to this class.
 */
public class OftenInventoryListAdapter extends BaseExpandableListAdapter implements ProtocalEngineObserver {



    /**
     * Holds the seller groups in display order. A group is removed from this list when its last
     * goods row is deleted.
     */
    private List<OftenBean.DataBean> groups;
    /**
     * Holds the goods rows keyed by seller party id. There must be an entry for every group's id,
     * because getChildrenCount and getChild read the entry directly.
     */
    private Map<String,List<OftenBean.DataBean.GoodsBean>> childrens;
    private Context mcontext;
    public UrlsListener urlListener;

    /**
     * Holds the seller party id of the row whose cancel button was last tapped. The delete reply
     * uses it to find the list to shrink.
     */
    public String id;

    /**
     * Holds the child index, within that seller's list, of the row whose cancel button was last
     * tapped.
     */
    public int position;

    public OftenInventoryListAdapter(List<OftenBean.DataBean> groups, Map<String,List<OftenBean.DataBean.GoodsBean>> childrens, Context mcontext) {
        this.groups = groups;
        this.childrens = childrens;
        this.mcontext = mcontext;
        // The listener reports its results to this adapter, so the reply to a request lands in
        // OnProtocalSuccess.
        urlListener = new UrlsListener(mcontext);
        urlListener.setObserver(this);
    }

    /**
     * Replaces both collections and redraws. The new map needs an entry for every new group's
     * seller id.
     */
    public void setData(List<OftenBean.DataBean> groups, Map<String,List<OftenBean.DataBean.GoodsBean>> childrens) {
        this.groups = groups;
        this.childrens = childrens;
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    public OrderClickInterface orderInterface;

    public void setOrderInterface(OrderClickInterface orderInterface) {
        this.orderInterface = orderInterface;
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of the map entry for the group's seller id. For example, a group
        // with id "S1" that maps to three goods gives 3.
        String groupId = groups.get(groupPosition).getSallerPartyId();
        return childrens.get(groupId).size();
    }


    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Finds the child by first resolving the group's seller id in the map, then indexing that
        // seller's list.
        List<OftenBean.DataBean.GoodsBean> goodsBeans = childrens.get(groups.get(groupPosition).getSallerPartyId());
        return goodsBeans.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which change when rows are deleted. That is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Inflates a view and holder only when there is no recycled view. Otherwise it reuses the
        // holder stored in the view's tag.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_my_often_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The group is final, so the click listener below uses the group from this binding, even
        // after the view is recycled.
        final OftenBean.DataBean group = (OftenBean.DataBean) getGroup(groupPosition);
        groupViewHolder.storeName.setText(group.getSallerPartyName());
        groupViewHolder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is placed only once CALL_PHONE is granted. If the permission is
                // refused, a toast is shown and nothing is dialed.
                PermissionsUtil.requestPermission(mcontext, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        // The number comes from the group this row was bound to when tapped.
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why it runs only after CALL_PHONE is granted.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + group.getSallerPhone()));
                        mcontext.startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        ToastUtils.showToast(mcontext, "未开启权限,无法使用");
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        });

        groupViewHolder.imgIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_often_product, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The child and group are captured as final, so each listener acts on the item that was
        // bound when the view was drawn.
        final OftenBean.DataBean.GoodsBean child = (OftenBean.DataBean.GoodsBean) getChild(groupPosition, childPosition);
        final OftenBean.DataBean group = (OftenBean.DataBean) getGroup(groupPosition);
        if (child != null) {
            childViewHolder.goodsName.setText(child.getName());
            // Glide shows the placeholder image while the URL loads, or when the load fails.
            Glide.with(mcontext)
                    .load(child.getUrl())
                    .placeholder(R.mipmap.goods_img_zanwei)
                    .into(childViewHolder.goodsImage);
            childViewHolder.goodsPrimePrice.setText("¥" + child.getBuyerPrice());
            // The tag stores "group,child", for example "0,2" for the third item of the first
            // seller.
            childViewHolder.rlCancel.setTag(groupPosition + "," + childPosition);
            childViewHolder.rlCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index and seller id are saved before the request, because the reply
                    // handler for schema 10004 reads them. A second cancel tap made before the
                    // reply arrives overwrites them.
                    position=childPosition;
                    id = group.getSallerPartyId();
                    urlListener.deleteUsually(child.getId());
                }
            });

            childViewHolder.rlRemind.setTag(groupPosition + "," + childPosition);
            childViewHolder.rlRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the loading dialog, then sends a cart request with quantity "1" and an
                    // empty promotionId. The reply arrives as schema 1026.
                    urlListener.showDialog();
                    JSONObject jsonCoupon = new JSONObject();
                    jsonCoupon.put("brandId", child.getBrandId());
                    jsonCoupon.put("goodsId", child.getId());
                    jsonCoupon.put("goodsName", child.getName());
                    jsonCoupon.put("promotionId", "");
                    jsonCoupon.put("quantity", "1");
                    jsonCoupon.put("sellerPartyId", child.getPartyId());
                    urlListener.setAddProShopping(jsonCoupon);
                }
            });
            childViewHolder.le_often.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen opens only when isFastClick() returns true.
                    if (QuickClick2TimesUtil.isFastClick()){
                        Bundle bundle = new Bundle();
                        // Copies the item's id, name, price and its group's seller name into a
                        // PartGoodsData. It is passed to ProductDetailsActivity under the key
                        // "extra_pos".
                        PartGoodsData partGoodsData = new PartGoodsData();
                        partGoodsData.setId(child.getId());
                        partGoodsData.setName(child.getName());
                        partGoodsData.setPartyName(group.getSallerPartyName());
                        partGoodsData.setBuyerPrice(child.getBuyerPrice());
                        bundle.putSerializable("extra_pos", partGoodsData);
                        IntentUtils.startActivityWithBean(mcontext, ProductDetailsActivity.class, bundle);
                    }
                }
            });
            // Shows the purchase count, for example "已购3次" when getTimes() is 3.
            childViewHolder.text_count.setText("已购"+child.getTimes()+"次");

            // The promotion label is shown only when a type is present. For example, "2" is shown
            // as 特价, and a code such as "9" shows an empty label.
            if (child.getPromotionType()!=null){
                childViewHolder.tv_oder_type.setVisibility(View.VISIBLE);
                switch (child.getPromotionType()){
                    case "1":
                        type="打包卖";
                        break;
                    case "2":
                        type="特价";
                        break;
                    case "3":
                        type="满赠";
                        break;
                    default:
                        type="";
                        break;

                }
                childViewHolder.tv_oder_type.setText(type);
            }else {
                childViewHolder.tv_oder_type.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    /**
     * type is shared by every row; codes other than "1" to "3" set it to an empty label.
     */
    String type="";
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches the store name and the two icon views of a seller row, so rebinding a recycled view
     * does not look them up again.
     */
    static class GroupViewHolder {

        private TextView storeName;
        private ImageView imgPhone;
        private ImageView imgIm;
        private TextView tvType;

        public GroupViewHolder(View view) {
            storeName =  view.findViewById(R.id.store_name);
            imgPhone =  view.findViewById(R.id.img_my_order_im);
            imgIm =  view.findViewById(R.id.img_my_order_phone);
        }

    }

    /**
     * Caches the views of a goods row, including the cancel, add-to-cart and details targets that
     * getChildView wires up.
     */
    static class ChildViewHolder {

        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrimePrice;
        RelativeLayout rlCancel;
        RelativeLayout rlRemind;
        TextView tv_oder_type;
        LinearLayout le_often;
        TextView text_count;
        public ChildViewHolder(View view) {
            goodsImage = (ImageView) view.findViewById(R.id.goods_image);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goodsPrimePrice = (TextView) view.findViewById(R.id.tv_my_order_money);
            rlCancel = (RelativeLayout) view.findViewById(R.id.rl_order_cancel);
            rlRemind = (RelativeLayout) view.findViewById(R.id.rl_order_remind);
            tv_oder_type = (TextView) view.findViewById(R.id.tv_oder_type);
            text_count = (TextView) view.findViewById(R.id.text_count);
            le_often = (LinearLayout) view.findViewById(R.id.le_often);
        }

    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // The schema code tells which request a reply belongs to. Any other code falls through the
        // switch and is ignored.
        switch (curSchema){
            // add to shopping cart
            case 1026:
                Log.e("","");
                // Parses the cart reply. Code 0 shows the success toast, and any other code shows
                // the server's message.
                PublicEntity pub = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (pub.getCode() == 0) {
                    ToastUtils.showSuccess(mcontext, "加入购物车成功", true);
                } else {
                    ToastUtils.showSuccess(mcontext, pub.getMsg(), false);
                }
                break;
            // delete from the often-bought list
            case 10004:
                // A delete reply changes the data only when its code is 0. The server's message is
                // shown in every case.
                StatusSuccessData statusSuccessData=new Gson().fromJson(obj.toString(),StatusSuccessData.class);
                if (statusSuccessData.getCode() == 0) {
                    List<OftenBean.DataBean.GoodsBean> goodsBeans = childrens.get(id);
                    // The child at the saved index is removed. If the list under the seller id is
                    // then empty, the key and the seller group are dropped before the redraw.
                    goodsBeans.remove(position);
                    if (goodsBeans.size() == 0) {
                        childrens.remove(id);
                        // Removes only the first group whose seller id matches, then stops
                        // looking.
                        for (int i = 0; i < groups.size(); i++) {
                            if (id.equals(groups.get(i).getSallerPartyId())) {
                                groups.remove(i);
                                break;
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
                ToastUtils.showToast(mcontext,statusSuccessData.getMsg());
                break;
        }

    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object o) {

    }

    @Override
    public void OnExitLogin() {

    }
}
