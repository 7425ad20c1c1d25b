/*
 * Lists sellers with one checkbox each. A click stores the new checked state in that row's
 * MenuPartyData and then reports it through the abstract checkGroup, which a subclass implements.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zx.basecore.bean.MenuPartyData;
import com.evrinix.zxautopart.R;

import java.util.List;

//商家的adapter
public abstract class BusinessAccountAdapter extends BaseAdapter {
    private Context mcontext;
    private List<MenuPartyData> list;
    /**
     * busHolder is shared across getView calls and only refers to the row being bound during the
     * current call.
     */
    private BusHolder busHolder;

    public BusinessAccountAdapter(Context mcontext, List<MenuPartyData> list) {
        this.mcontext = mcontext;
        this.list = list;
    }

    public void setList(List<MenuPartyData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(mcontext, R.layout.item_business_group,null);
            busHolder = new BusHolder(convertView);
            convertView.setTag(busHolder);
        }else {
            busHolder = (BusHolder)convertView.getTag();
        }
        final MenuPartyData group=list.get(position);
        busHolder.storeName.setText(group.getSellerPartyName());
        busHolder.storeCheckBox.setTag(position);
        // The listener captures the position of this call. A new listener is set on every bind, so
        // a recycled view always reports its current row. The tag set just above is not read here.
        busHolder.storeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.get(position).setChoosed(((CheckBox) v).isChecked());
                checkGroup(position, ((CheckBox) v).isChecked());
            }
        });
        // setChecked does not trigger the OnClickListener, so loading the model's state never
        // calls checkGroup.
        busHolder.storeCheckBox.setChecked(group.isChoosed());
        return convertView;
    }

    class BusHolder{
        CheckBox storeCheckBox;
        TextView storeName;
        public BusHolder(View v){
            storeCheckBox = (CheckBox) v.findViewById(R.id.store_checkBox);
            storeName= (TextView) v.findViewById(R.id.store_name);
        }
    }
    public abstract void checkGroup(int position, boolean isChecked) ;
}
