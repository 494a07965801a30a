package app.holder;

import android.os.RemoteException;

import d.c.b.a.a.r;
import d.c.b.a.a.v.c_2;
import d.c.b.a.a.v.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK, which no registry serves: a native ad, whose fields its source serves.
 */
public class wv extends g {

    public final Source a_3;

    /** The ad's images. */
    public final List<c_2> b = new ArrayList<>();

    /** The ad's icon. */
    public c_2 c;

    public final r d_4 = new r();

    public wv(Source source) {
        this.a_3 = source;
    }

    @Override
    public r getVideoController() {
        return d_4;
    }

    /**
     * The ad network's side of a native ad; each call may fail remotely.
     */
    public interface Source {
        /** Headline. */
        String b() throws RemoteException;

        /** Body. */
        String e() throws RemoteException;

        /** Call to action. */
        String k() throws RemoteException;

        /** Advertiser. */
        String g() throws RemoteException;

        /** Star rating, -1 when there is none. */
        double i() throws RemoteException;

        /** Store. */
        String j() throws RemoteException;

        /** Price. */
        String l() throws RemoteException;

        /** Media content. */
        d.c.b.a.d.a L() throws RemoteException;

        /** Video controller. */
        Object m() throws RemoteException;
    }
}
