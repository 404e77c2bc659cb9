/*
 * Caches the name and content TextViews of a text row, so that each bind by the detail adapter
 * only sets two strings.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;

public class ServicingDetailTextViewHolder extends RecyclerView.ViewHolder {

    private TextView tvName;
    private TextView tvContent;

    public ServicingDetailTextViewHolder(View itemView) {
        super(itemView);
        // Both ids come from item_servicing_detail_text, the layout the detail adapter inflates
        // for this row kind.
        tvName = (TextView) itemView.findViewById(R.id.tv_servicing_detail_text_name);
        tvContent = (TextView) itemView.findViewById(R.id.tv_servicing_detail_text_content);
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvContent() {
        return tvContent;
    }

}
