// Stand-in for the banner-notification library's configuration: timings, colours and sizes of a
// banner. Colours are "#RRGGBB" strings; padding and height are in dp. Built by its Builder, whose
// names follow the library's own, setDispalyDuration's spelling included.
package com.gitonway.lee.niftynotification.lib;

import android.view.Gravity;

/**
 * Holds a banner's settings in final fields copied once from a Builder. Any setter that is not
 * called leaves the Builder's default in place, and nothing changes the fields after build().
 */
public class Configuration {

    final long animationMillis;
    final long displayMillis;
    final String backgroundColor;
    final String textColor;
    final int textPadding;
    final int height;
    final int textLines;
    final int gravity;

    Configuration(Builder builder) {
        animationMillis = builder.animationMillis;
        displayMillis = builder.displayMillis;
        backgroundColor = builder.backgroundColor;
        textColor = builder.textColor;
        textPadding = builder.textPadding;
        height = builder.height;
        textLines = builder.textLines;
        gravity = builder.gravity;
    }

    public static class Builder {

        long animationMillis = 400;
        long displayMillis = 2000;
        String backgroundColor = "#333333";
        String textColor = "#FFFFFF";
        int textPadding = 8;
        int height = 64;
        int textLines = 2;
        int gravity = Gravity.CENTER;

        public Builder setAnimDuration(long animationMillis) {
            this.animationMillis = animationMillis;
            return this;
        }

        public Builder setDispalyDuration(long displayMillis) {
            this.displayMillis = displayMillis;
            return this;
        }

        public Builder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        /** The banner shows no icon, so its background colour is not used. */
        public Builder setIconBackgroundColor(String iconBackgroundColor) {
            return this;
        }

        public Builder setTextPadding(int textPadding) {
            this.textPadding = textPadding;
            return this;
        }

        public Builder setViewHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setTextLines(int textLines) {
            this.textLines = textLines;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
