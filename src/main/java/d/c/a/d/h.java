/*
 * Converts a native ad, which must actually be a wv, into plain public fields by reading each
 * asset from its a_3 delegate one at a time. Every remote read sits in its own try block, so a
 * RemoteException is logged and leaves just that field null while later assets are still read.
 * After the assets it marks m and n true and passes any video controller from the delegate into
 * ad.d_4 before keeping that object in j.
 */
package d.c.a.d;

import android.os.Bundle;
import android.os.RemoteException;

import d.c.b.a.a.r;
import d.c.b.a.a.v.g;
import app.holder.wv;

import java.util.List;

/**
 * Copies the values of a native ad into plain fields.
 */
public final class h {
    public Bundle l = new Bundle();
    public String a_3;
    public List<d.c.b.a.a.v.c_2> b;
    public String c;
    public d.c.b.a.a.v.c_2 d_4;
    public String e;
    public String f;
    /**
     * Null both when no rating is available and when reading it failed.
     */
    public Double g;
    public String h;
    public String i;
    public Object k;
    public boolean m;
    public boolean n;
    public r j;

    public h(g adapted) {
        // A g that is not a wv throws ClassCastException here.
        wv ad = (wv) adapted;
        Object mediaContent = null;
        String headline;
        try {
            headline = ad.a_3.b();
        } catch (RemoteException e) {
            d.c.b.a.b.a.H2("", e);
            headline = null;
        }
        a_3 = headline;
        b = ad.b;
        String body;
        try {
            body = ad.a_3.e();
        } catch (RemoteException e) {
            d.c.b.a.b.a.H2("", e);
            body = null;
        }
        c = body;
        d_4 = ad.c;
        String callToAction;
        try {
            callToAction = ad.a_3.k();
        } catch (RemoteException e) {
            d.c.b.a.b.a.H2("", e);
            callToAction = null;
        }
        this.e = callToAction;
        String advertiser;
        try {
            advertiser = ad.a_3.g();
        } catch (RemoteException e) {
            d.c.b.a.b.a.H2("", e);
            advertiser = null;
        }
        f = advertiser;
        Double starRating;
        try {
            // A rating of 4.5 is boxed as 4.5; exactly -1.0 becomes null.
            double rating = ad.a_3.i();
            // -1 stands for a missing rating
            if (rating != -1.0) {
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            d.c.b.a.b.a.H2("", e);
            starRating = null;
        }
        this.g = starRating;
        String store;
        try {
            store = ad.a_3.j();
        } catch (RemoteException e) {
            d.c.b.a.b.a.H2("", e);
            store = null;
        }
        h = store;
        String price;
        try {
            price = ad.a_3.l();
        } catch (RemoteException e) {
            d.c.b.a.b.a.H2("", e);
            price = null;
        }
        this.i = price;
        try {
            d.c.b.a.d.a wrapper = ad.a_3.L();
            // Media content stays null when the delegate returns no wrapper.
            if (wrapper != null) {
                mediaContent = d.c.b.a.d.b_2.U2(wrapper);
            }
        } catch (RemoteException e) {
            d.c.b.a.b.a.H2("", e);
        }
        k = mediaContent;
        // Both flags are read by l: m gates onAdImpression and n gates onAdClicked when the
        // listener has no mapped ad.
        m = true;
        n = true;
        try {
            if (ad.a_3.m() != null) {
                ad.d_4.b(ad.a_3.m());
            }
        } catch (RemoteException e) {
            d.c.b.a.b.a.H2("Exception occurred while getting video controller", e);
        }
        j = ad.d_4;
    }
}
