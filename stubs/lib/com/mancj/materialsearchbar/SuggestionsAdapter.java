// Stand-in for the MaterialSearchBar library (not served by the registry): the list of earlier
// searches under the bar, each row its text and a delete button, the text in the row's tag.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the adapter in MaterialSearchBar, which is a RecyclerView adapter with view holders, this
 * class fills the LinearLayout it is given with plain rows and redraws every row on each change.
 */
public class SuggestionsAdapter {

    public interface OnItemViewClickListener {
        void OnItemClickListener(int position, View v);

        void OnItemDeleteListener(int position, View v);
    }

    private final LinearLayout container;
    private final List<String> suggestions = new ArrayList<>();
    private OnItemViewClickListener listener;

    SuggestionsAdapter(LinearLayout container) {
        this.container = container;
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    void setSuggestions(List<String> suggestions) {
        this.suggestions.clear();
        this.suggestions.addAll(suggestions);
        show();
    }

    void delete(int position) {
        suggestions.remove(position);
        show();
    }

    private void show() {
        container.removeAllViews();
        Context context = container.getContext();
        for (int i = 0; i < suggestions.size(); i++) {
            final int position = i;
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTag(suggestions.get(i));
            TextView text = new TextView(context);
            text.setText(suggestions.get(i));
            text.setPadding(24, 24, 24, 24);
            text.setTag(suggestions.get(i));
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            final ImageView delete = new ImageView(context);
            delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            delete.setTag(suggestions.get(i));
            row.addView(delete);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.OnItemClickListener(position, v);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.OnItemDeleteListener(position, v);
                }
            });
            container.addView(row);
        }
    }
}
