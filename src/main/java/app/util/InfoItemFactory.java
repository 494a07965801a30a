package app.util;

import android.content.Context;
import android.view.View;

import app.model.ClientInfo;
import app.model.InfoType;
import d.c.b.a.a.AdView;

/**
 * Builds the info list's app rows and its banner.
 */
public final class InfoItemFactory {

    /**
     * The weight of an app row, between the title row (101) and the icon row (103).
     */
    public static final int APP_ROW = 102;

    private InfoItemFactory() {
    }

    /**
     * A row that opens the store page of packageName when clicked.
     */
    public static ClientInfo create(String title, String packageName, InfoType kind) {
        // Only weight, title, summary and kind are set. The summary carries the package that the
        // row's store link uses.
        ClientInfo info = new ClientInfo();
        info.weight = APP_ROW;
        info.title = title;
        info.summary = packageName;
        info.kind = kind;
        return info;
    }

    /**
     * Each call makes a new view, so every container gets its own; a view can have only one
     * parent.
     */
    public static View createAdView(Context context) {
        return new AdView(context);
    }
}
