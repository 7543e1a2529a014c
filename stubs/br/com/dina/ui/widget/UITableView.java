// Small working replacement for the UITableView of the br.com.dina.ui table library, which no
// registry serves: items are added, commit() shows one row per item with its icon, title and
// subtitle, and a tap on row i calls the ClickListener with i.
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import br.com.dina.ui.model.BasicItem;

public class UITableView extends LinearLayout {

    public interface ClickListener {
        void onClick(int index);
    }

    private final List<BasicItem> items = new ArrayList<BasicItem>();
    private ClickListener clickListener;

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void addBasicItem(BasicItem item) {
        items.add(item);
    }

    public int getCount() {
        return items.size();
    }

    public void commit() {
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            BasicItem item = items.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            ImageView icon = new ImageView(getContext());
            if (item.getDrawable() != 0)
                icon.setImageResource(item.getDrawable());
            row.addView(icon);

            LinearLayout texts = new LinearLayout(getContext());
            texts.setOrientation(VERTICAL);
            texts.setPadding(padding, 0, 0, 0);
            texts.addView(text(item.getTitle(), 18));
            if (item.getSubtitle() != null)
                texts.addView(text(item.getSubtitle(), 14));
            row.addView(texts);

            final int index = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onClick(index);
                }
            });
            addView(row);
        }
    }

    private TextView text(String value, int size) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        return view;
    }
}
