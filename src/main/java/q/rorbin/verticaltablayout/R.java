package q.rorbin.verticaltablayout;

public final class R {
    public static final class attr {
        public static final int indicator_color = 2130968775;
        public static final int indicator_corners = 2130968776;
        public static final int indicator_gravity = 2130968777;
        public static final int indicator_width = 2130968778;
        public static final int tab_height = 2130969029;
        public static final int tab_margin = 2130969030;
        public static final int tab_mode = 2130969031;
    }

    public static final class color {
        public static final int colorAccent = 2131099727;
        public static final int colorPrimary = 2131099730;
        public static final int colorPrimaryDark = 2131099731;
    }

    public static final class drawable {
        public static final int man_01_none = 2131230947;
        public static final int man_01_pressed = 2131230948;
        public static final int man_02_none = 2131230949;
        public static final int man_02_pressed = 2131230950;
        public static final int man_03_none = 2131230951;
        public static final int man_03_pressed = 2131230952;
        public static final int man_04_none = 2131230953;
        public static final int man_04_pressed = 2131230954;
    }

    public static final class id {
        public static final int fill = 2131296681;
        public static final int fixed = 2131296686;
        public static final int left = 2131296876;
        public static final int right = 2131297273;
        public static final int scrollable = 2131297382;
    }

    public static final class layout {
        public static final int item_qtabview = 2131427619;
    }

    public static final class string {
        public static final int app_name = 2131755099;
    }

    public static final class styleable {
        public static final int[] VerticalTabLayout = new int[]{ q.rorbin.verticaltablayout.R.attr.indicator_color,
                q.rorbin.verticaltablayout.R.attr.indicator_corners,
                q.rorbin.verticaltablayout.R.attr.indicator_gravity,
                q.rorbin.verticaltablayout.R.attr.indicator_width,
                q.rorbin.verticaltablayout.R.attr.tab_height,
                q.rorbin.verticaltablayout.R.attr.tab_margin,
                q.rorbin.verticaltablayout.R.attr.tab_mode };
        public static final int VerticalTabLayout_indicator_color = 0;
        public static final int VerticalTabLayout_indicator_corners = 1;
        public static final int VerticalTabLayout_indicator_gravity = 2;
        public static final int VerticalTabLayout_indicator_width = 3;
        public static final int VerticalTabLayout_tab_height = 4;
        public static final int VerticalTabLayout_tab_margin = 5;
        public static final int VerticalTabLayout_tab_mode = 6;
    }
}
