/*
 * Feeds a spinner from a list of return queries, inflating spinner_item_layout for each row and
 * showing the query's title in its text view. getItem always returns null and getItemId always 0,
 * so a row's query can be found only by its position in the list given to the constructor.
 */
package com.welbevik.india.ui.createreturn;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelReturnQuery;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity mActivity;
    private ArrayList<ModelReturnQuery> queriesAl;

    public CustomSpinnerAdapter(Activity context, ArrayList<ModelReturnQuery> querys) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mActivity = context;
        this.queriesAl = querys;
    }

    public int getCount() {
        return queriesAl.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the view passed in is not reused.
        view = inflater.inflate(R.layout.spinner_item_layout, viewGroup, false);
        TextView txt = view.findViewById(R.id.text);
        ModelReturnQuery modelReturnQuery = queriesAl.get(position);
        txt.setText(modelReturnQuery.getTitle());
        return view;
    }

}
