/*
 * Stand-in for the VerticalTabLayout library's tab parts (see VerticalTabLayout): a tab's title
 * (text and its selected/normal colours), badge and icon.
 */
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    class TabTitle {
        private final String content;
        private final int selectedColor;
        private final int normalColor;

        private TabTitle(Builder builder) {
            content = builder.content;
            selectedColor = builder.selectedColor;
            normalColor = builder.normalColor;
        }

        public String getContent() {
            return content;
        }

        public int getColor(boolean selected) {
            return selected ? selectedColor : normalColor;
        }

        public static class Builder {
            private String content = "";
            private int selectedColor = 0xFF000000;
            private int normalColor = 0xFF000000;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /**
     * TabBadge and TabIcon are empty in this stub, while the library's versions have builders for
     * badge and icon settings.
     */
    class TabBadge {
    }

    class TabIcon {
    }
}
