// Stand-in for the banner-notification library's effects: how a banner comes in.
package com.gitonway.lee.niftynotification.lib;

public enum Effects {
    scale
}
