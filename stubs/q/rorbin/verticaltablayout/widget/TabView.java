/*
 * Stand-in for the VerticalTabLayout library's tab (see VerticalTabLayout): its title text,
 * coloured by whether it is selected.
 */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TabView extends FrameLayout {

    private final TextView titleView;
    private ITabView.TabTitle title;

    public TabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        titleView.setPadding(padding / 2, padding, padding / 2, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(ITabView.TabTitle title) {
        this.title = title;
        titleView.setText(title.getContent());
        titleView.setTextColor(title.getColor(false));
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        titleView.setTextColor(title.getColor(checked));
    }
}
