// Stand-in for the banner-notification library's configuration: timings, colours and sizes of a
// banner. Built by c_2.
package com.a.a.a.a;

public class a_2 {

    final long animationMillis;
    final long displayMillis;
    final String backgroundColor;
    final String textColor;
    final int textPadding;
    final int height;
    final int textLines;
    final int gravity;

    a_2(c_2 builder) {
        animationMillis = builder.animationMillis;
        displayMillis = builder.displayMillis;
        backgroundColor = builder.backgroundColor;
        textColor = builder.textColor;
        textPadding = builder.textPadding;
        height = builder.height;
        textLines = builder.textLines;
        gravity = builder.gravity;
    }
}
