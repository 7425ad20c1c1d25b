/*
 * Feeds a two-level list in which each group is a party and its coupons are the children. Group
 * rows show the party name, and child rows show a coupon's amount, title, validity dates, usage
 * condition and an expandable description. The isHui and type flags are set only in the
 * constructor, and they choose the background, tap action and corner label for every child row
 * alike. Whether a coupon's description is expanded is stored on the coupon bean itself, and its
 * arrow flips that flag and triggers a full rebind. setGroups only swaps the list, so callers
 * follow it with refresh, which posts to a Handler that runs notifyDataSetChanged on the thread
 * that built the adapter.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.bean.CouponEntity;
import com.zx.basecore.utils.DateUtil;
import com.zx.basecore.utils.IntentUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;

import java.util.List;

public class CouponListAdapter extends BaseExpandableListAdapter {
    private List<CouponEntity.PartysBean> groups;
    private Context mcontext;
    private Handler handler;
    /**
     * When true, coupons get the first pair of backgrounds and open the purchase screen on tap.
     * When false, they get the other pair, have no tap action, and the use text is hidden.
     */
    private boolean isHui=true;
    /**
     * Only 2 and -2 change anything here, and each sets a different label image on
     * sign_coupon_use.
     */
    private int type=0;

    public CouponListAdapter(List<CouponEntity.PartysBean> groups, Context mcontext, boolean isHui, int type) {
        this.groups = groups;
        this.mcontext = mcontext;
        this.isHui = isHui;
        this.type = type;
        // The no-argument Handler binds to the Looper of the thread running the constructor, so
        // the adapter must be built on a thread that has one, normally the UI thread. The
        // message's contents are ignored.
        handler =  new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }
    public void refresh(){
        // 在UI线程中要求刷新界面
        handler.sendMessage(new Message());
    }
    /**
     * Does not notify the view, so until refresh or notifyDataSetChanged is called the list can
     * still draw from its old counts.
     */
    public void setGroups(List<CouponEntity.PartysBean> groups){
        this.groups=groups;
    }
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each party's coupon list must be non-null, and an empty list gives a group with no
        // children.
        return groups.get(groupPosition).getCoupons().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getCoupons().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so the list cannot keep rows identified across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_coupon_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        CouponEntity.PartysBean group = (CouponEntity.PartysBean) getGroup(groupPosition);
        groupViewHolder.storeName.setText(group.getPartyName());

        return convertView;
    }

    @Override
    public View getChildView( final int groupPosition,  final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_coupon, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        final CouponEntity.PartysBean.CouponsBean child = (CouponEntity.PartysBean.CouponsBean) getChild(groupPosition, childPosition);
        if (child != null) {
            childViewHolder.tvContent.setText("仅可购买"+child.getTitle()+"类商品");

            if(isHui){
                // Type 1 and every other type get different backgrounds, in both the isHui branch
                // and the grey branch.
                if(child.getType()==1) {
                    childViewHolder.rlPreferential.setBackgroundDrawable(mcontext.getResources().getDrawable(R.mipmap.youhuiquan_huangse));
                }else{
                    childViewHolder.rlPreferential.setBackgroundDrawable(mcontext.getResources().getDrawable(R.mipmap.youhuiquan_hongse));
                }
                childViewHolder.item_coupon_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The coupon is looked up again at click time rather than taken from
                        // child, so the bundle reflects whatever coupon sits at this position when
                        // tapped.
                        CouponEntity.PartysBean.CouponsBean dataBean = (CouponEntity.PartysBean.CouponsBean) getChild(groupPosition, childPosition);
                            Bundle bundle=new Bundle();
                        // relateId is sent as brandId, relateIds as goodIds and partyId as
                        // partyId, each only when non-null.
                        if(dataBean.getRelateId()!= null){
                            bundle.putString("brandId",dataBean.getRelateId());
                        }
                        if(dataBean.getRelateIds()!= null){
                            bundle.putString("goodIds",dataBean.getRelateIds());
                        }
                        if(dataBean.getPartyId()!= null){
                            bundle.putString("partyId",dataBean.getPartyId());
                        }
                        IntentUtils.startActivityWithBean(mcontext,PurchaseActivity.class,bundle);
                    }
                });
            }else{
                // The use text is hidden here and never set visible again. Since isHui cannot
                // change after construction, no recycled row in this adapter needs it shown.
                childViewHolder.tv_coupon_use.setVisibility(View.GONE);
                if(child.getType()==1) {
                    childViewHolder.rlPreferential.setBackgroundDrawable(mcontext.getResources().getDrawable(R.mipmap.youhuiquan_huise_shangpin));
                }else{
                    childViewHolder.rlPreferential.setBackgroundDrawable(mcontext.getResources().getDrawable(R.mipmap.youhuiquan_huise_pinpai));
                }
            }
            // For any other type value the label is left as the layout set it.
            if(type==2){
                childViewHolder.sign_coupon_use.setImageResource(R.mipmap.yiguoqi_biaoqian);
            }
            if(type==-2){
                childViewHolder.sign_coupon_use.setImageResource(R.mipmap.yiguoqi_biaoqian_img);
            }
            // Whole amounts show without decimals, and values of 10000 or more are shown divided
            // by 10000 with a W suffix. For example, 999 shows at size 30 and 1500 at size 24.
            // 25000 shows "2.5W" and 20000 "2W", while 12500.5 shows "1.25005W".
            double deno=child.getDenomination();
            if(isIntegerForDouble(deno)){
                // intValue truncates, so 5.00000000001, which isIntegerForDouble accepts, shows as
                // 5.
                int i= new Double(deno).intValue();
                String money=i+"";
                if(i<1000){
                    childViewHolder.tvMenoyNumber.setTextSize(30);
                }else if(i<10000){
                    childViewHolder.tvMenoyNumber.setTextSize(24);
                }else{
                    money=(i/10000.0+"").replaceAll("\\.0$","")+"W";
                    childViewHolder.tvMenoyNumber.setTextSize(24);
                }
                childViewHolder.tvMenoyNumber.setText(money);
            }else{
                // Non-whole amounts print Java's double text. For example, 12.5 shows as 12.5 at
                // size 30, and 1234.5 shows as 1234.5 at size 24.
                String money=""+deno;
                if(deno<1000){
                    childViewHolder.tvMenoyNumber.setTextSize(30);
                }else if(deno<10000){
                    childViewHolder.tvMenoyNumber.setTextSize(24);
                }else{
                    money=deno/10000+"W";
                    childViewHolder.tvMenoyNumber.setTextSize(24);
                }
                childViewHolder.tvMenoyNumber.setText(money);
            }

            childViewHolder.tvMenoy.setText(child.getTitle());

            // If either date fails to convert, the error is printed and the time text is cleared
            // for this bind.
            try {
                String startStr = DateUtil.date2String(child.getStartTime(),"yyyy.MM.dd");
                String dateStr = DateUtil.date2String(child.getEndTime(),"yyyy.MM.dd");
                childViewHolder.tvTime.setText(startStr + " - " + dateStr);
            } catch (Exception e) {
                e.printStackTrace();
                childViewHolder.tvTime.setText("");
            }
            double condi=child.getCondi();
            // The condition starts as double text, so 100 gives 100.0, and 20000 becomes 2.0W
            // after the division.
            String condition =condi+"";
            if(condi>=10000){
                condition=condi/10000+"W";
            }
            // Only condiType 1 strips a trailing .0 that sits before the optional W. So 100.0
            // gives 100 and 2.0W gives 2W, while 2.5W and 100.05 stay as they are. The other
            // branch keeps the raw text, so 100 shows as 100.0.
            if(child.getCondiType()==1) {
                childViewHolder.tvCondition.setText("满"+condition.replaceAll("\\.0(?=W?$)","") + "个可用");
            }else{
                childViewHolder.tvCondition.setText("满"+condition + "元可用");
            }
            childViewHolder.tv_popup_detail.setText("说明:"+child.getRelateNames());
            // The expanded state lives on the coupon bean, so it survives view recycling, and each
            // rebind sets the panel and arrow to match it.
            if(child.isShow()){
                childViewHolder.ll_popup_main.setVisibility(View.VISIBLE);
                childViewHolder.jiantou_img.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.jiantou_shang_hong));
            }else{
                childViewHolder.ll_popup_main.setVisibility(View.GONE);
                childViewHolder.jiantou_img.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.jiantou_xia_hei));
            }
            // The toggle writes through groups to the bean at this position and then rebinds every
            // row. child is that same bean unless setGroups has swapped the list since this bind.
            childViewHolder.jiantou_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(child.isShow()){
                        groups.get(groupPosition).getCoupons().get(childPosition).setShow(false);
                    }else{
                        groups.get(groupPosition).getCoupons().get(childPosition).setShow(true);
                    }
                    notifyDataSetChanged();

                }
            });
        }
        return convertView;
    }
    /**
     * Accepts values that sit less than 1e-10 above their floor. 5.0 and 5.00000000001 pass, while
     * 4.99999999999 fails because its floor is 4 and it sits almost 1 above it.
     */
    boolean  isIntegerForDouble(double   obj){
        double   eps   =   1e-10;    //   精度范围
        return   obj-Math.floor(obj)   <   eps;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        private TextView storeName;

        public GroupViewHolder(View view) {
            storeName = (TextView) view.findViewById(R.id.store_name);
        }
    }

    /**
     * Caches the child row's views, found once when an item_coupon row is inflated and reused
     * through the view tag afterwards.
     */
    static class ChildViewHolder {
        TextView tvMenoyNumber;
        TextView tvMenoy;
        TextView tvCondition;
        TextView tvContent;
        TextView tvTime;
        RelativeLayout rlPreferential;
        TextView tv_coupon_use;
        ImageView sign_coupon_use;
        TextView coupon_yuan;
        ImageView jiantou_img;
        TextView tv_popup_detail;
        LinearLayout ll_popup_main;
        RelativeLayout jiantou_rel;
        RelativeLayout item_coupon_rl;

        public ChildViewHolder(View view) {
            tvMenoyNumber = (TextView) view.findViewById(R.id.tv_popup_menoy_number);
            tvMenoy = (TextView) view.findViewById(R.id.tv_popup_menoy);
            tvCondition = (TextView) view.findViewById(R.id.tv_popup_condition);
            tvContent = (TextView) view.findViewById(R.id.tv_popup_content);
            tvTime = (TextView) view.findViewById(R.id.tv_popup_time);
            rlPreferential = (RelativeLayout) view.findViewById(R.id.rl_popup_preferential);
            tv_coupon_use = (TextView) view.findViewById(R.id.tv_coupon_use);
            sign_coupon_use = (ImageView) view.findViewById(R.id.sign_coupon_use);
            coupon_yuan = (TextView) view.findViewById(R.id.coupon_yuan);
            jiantou_img = (ImageView) view.findViewById(R.id.jiantou_img);
            tv_popup_detail = (TextView) view.findViewById(R.id.tv_popup_detail);
            ll_popup_main = (LinearLayout) view.findViewById(R.id.ll_popup_main);
            jiantou_rel = (RelativeLayout) view.findViewById(R.id.jiantou_rel);
            item_coupon_rl = (RelativeLayout) view.findViewById(R.id.item_coupon_rl);
        }
    }

}
