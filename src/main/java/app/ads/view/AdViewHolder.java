/*
 * Holds the root View of an ad layout and is built through a fluent Builder. The Builder also
 * records resource ids for the icon, title, description and media, plus top and bottom padding.
 * The holder copies only the view, so none of the other Builder values carry over into it.
 */
package app.ads.view;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class AdViewHolder {
    public View itemView;

    public AdViewHolder(@NonNull Builder builder) {
        this.itemView = builder.view;
    }

    public View getItemView() {
        return itemView;
    }

    public static final class Builder {
        public View view;
        /**
         * Every id stays 0 until its setter is called. subTitleId has no setter, so it always
         * stays 0.
         */
        public int iconId;
        public int titleId;
        public int subTitleId;
        public int descId;
        public int mediaId;
        /**
         * Set to 0 in the constructor and, being final, never changes afterwards.
         */
        public final int reserved;
        public int paddingTop;
        public int paddingBottom;

        public Builder(View view) {
            Collections.emptyMap();
            this.view = view;
            this.reserved = 0;
        }

        @NonNull
        public final Builder setIconId(int id) {
            this.iconId = id;
            return this;
        }

        @NonNull
        public final Builder setTitleId(int id) {
            this.titleId = id;
            return this;
        }

        @NonNull
        public final Builder setDescId(int id) {
            this.descId = id;
            return this;
        }

        @NonNull
        public final Builder setMediaId(int id) {
            this.mediaId = id;
            return this;
        }

        @NonNull
        public final Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        @NonNull
        public final Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        @NonNull
        public final AdViewHolder build() {
            // Each call makes a new holder that refers to the same view as the Builder.
            return new AdViewHolder(this);
        }
    }
}
