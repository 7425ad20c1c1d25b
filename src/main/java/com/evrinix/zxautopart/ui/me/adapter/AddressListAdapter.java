/*
 * Shows the receiving addresses in a RecyclerView, with one row per entry showing the name, phone
 * and detail address. Delete and edit clicks are handed to the abstract setAddressDel and
 * setAddressEdit, so each screen that uses it supplies its own actions in a subclass.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.bean.AddressListData;
import com.evrinix.zxautopart.R;

import java.util.List;

public abstract class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressHolder> {
    private Context context;
    private List<AddressListData> lists;

    public AddressListAdapter(Context context, List<AddressListData> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Only the list reference is swapped; the caller must notify the adapter for the rows to
     * change.
     */
    public void setLists(List<AddressListData> lists) {
        this.lists = lists;
    }

    @Override
    public AddressListAdapter.AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the row is inflated with a null parent, the layout parameters on the row's root
        // element in the XML are not applied.
        View view = View.inflate(context, R.layout.item_address_receive, null);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressListAdapter.AddressHolder holder, final int position) {
        holder.tvName.setText(lists.get(position).getReceiveName());
        holder.tvModule.setText(lists.get(position).getReceivePhone());
        holder.tvAddress.setText(lists.get(position).getDetailAddress());

        // Both buttons carry the bound position in their tag and look the item up when clicked, so
        // the lookup uses the list that is set at click time.
        holder.tvDel.setTag(position);
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                // Delete passes only the entry's id, while edit passes the whole entry.
                setAddressDel(lists.get(position).getId());
            }
        });

        holder.tvEdit.setTag(position);
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                setAddressEdit(lists.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvModule, tvAddress, tvEdit, tvDel;

        public AddressHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_address_name);
            tvModule = view.findViewById(R.id.tv_address_module);
            tvAddress = view.findViewById(R.id.tv_address);
            tvEdit = view.findViewById(R.id.tv_address_edit);
            tvDel = view.findViewById(R.id.tv_address_del);
        }
    }

    public abstract void setAddressDel(String id);

    public abstract void setAddressEdit(AddressListData data);
}
