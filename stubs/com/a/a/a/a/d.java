// Stand-in for the banner-notification library's effects: how a banner comes in.
package com.a.a.a.a;

public enum d {
    scale
}
