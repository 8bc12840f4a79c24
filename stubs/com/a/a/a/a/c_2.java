// Stand-in for the banner-notification library's configuration builder. Colours are "#RRGGBB"
// strings; padding and height are in dp; a() builds the configuration.
package com.a.a.a.a;

import android.view.Gravity;

public class c_2 {

    long animationMillis = 400;
    long displayMillis = 2000;
    String backgroundColor = "#333333";
    String textColor = "#FFFFFF";
    int textPadding = 8;
    int height = 64;
    int textLines = 2;
    int gravity = Gravity.CENTER;

    /** Animation time in milliseconds. */
    public c_2 a(long animationMillis) {
        this.animationMillis = animationMillis;
        return this;
    }

    /** Display time in milliseconds. */
    public c_2 b(long displayMillis) {
        this.displayMillis = displayMillis;
        return this;
    }

    /** Background colour. */
    public c_2 b(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Text colour. */
    public c_2 a(String textColor) {
        this.textColor = textColor;
        return this;
    }

    /** Icon background colour: the banner shows no icon, so it is not used. */
    public c_2 c(String iconBackgroundColor) {
        return this;
    }

    /** Text padding in dp. */
    public c_2 a(int textPadding) {
        this.textPadding = textPadding;
        return this;
    }

    /** Height in dp. */
    public c_2 b(int height) {
        this.height = height;
        return this;
    }

    /** Maximum number of text lines. */
    public c_2 d(int textLines) {
        this.textLines = textLines;
        return this;
    }

    /** Text gravity. */
    public c_2 c(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Builds the configuration. */
    public a_2 a() {
        return new a_2(this);
    }
}
