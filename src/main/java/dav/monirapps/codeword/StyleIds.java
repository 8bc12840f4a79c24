package dav.monirapps.codeword;

/**
 * The custom attributes each view reads by index, in the ascending id order of res/values/attrs.xml.
 */
public final class StyleIds {
    public static final int[] Key = {R.attr.key, R.attr.code, R.attr.keyColor};
    public static final int[] Keyboard = {R.attr.layoutName};
    public static final int[] CodeWordButtonImage = {R.attr.label, R.attr.labelColor, R.attr.icon};
    public static final int[] CodeWordButtonDrawable = {R.attr.label, R.attr.labelColor, R.attr.iconDrawable};

    private StyleIds() {
    }
}
