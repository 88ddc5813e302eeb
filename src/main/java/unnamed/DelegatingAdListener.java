/*
 * Relays callbacks to two optional targets. The AdEventListener gets A, H2 and n1. o goes to the
 * delegate first and then the listener. m2 goes to neither, and every other callback goes to the
 * delegate. L and setDelegate may replace either target at any time. Every method is synchronized
 * on this object, so a replacement never interleaves with a forwarded call. A null target turns
 * its calls into no-ops.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbwi;

public final class DelegatingAdListener extends vm1 implements w32 {

    public AdEventListener listener;
    /**
     * Declared as wm1 but assigned through setDelegate from a MediationListener.
     */
    public wm1 delegate;

    @Override
    public final synchronized void A(int i) {
        if (listener != null) {
            listener.e(i);
        }
    }

    @Override
    public final synchronized void B() {
        if (delegate != null) {
            delegate.B();
        }
    }

    @Override
    public final synchronized void F() {
        if (delegate != null) {
            delegate.F();
        }
    }

    @Override
    public final synchronized void H2(String name, int amount) {
        if (listener != null) {
            listener.j(name, amount);
        }
    }

    @Override
    public final synchronized void I1(pq1 responseInfo) {

        if (delegate != null){
            delegate.I1(responseInfo);
        }
    }

    @Override
    public final synchronized void J() {
        if (delegate != null) {
            delegate.J();
        }
    }

    @Override
    public final synchronized void L(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final synchronized void O0() {
        if (delegate != null) {
            delegate.O0();
        }
    }

    @Override
    public final synchronized void O1(String adUnitId, String message) {
        if (delegate != null) {
            delegate.O1(adUnitId, message);
        }
    }

    @Override
    public final synchronized void W0(String sizeSpec) {

        if (delegate != null){
            delegate.W0(sizeSpec);
        }
    }

    @Override
    public final synchronized void b() {
        if (delegate != null) {
            delegate.b();
        }
    }

    @Override
    public final synchronized void c() {
        if (delegate != null) {
            delegate.c();
        }
    }

    @Override
    public final synchronized void c1(zzbwi error) {
        if (delegate != null) {
            delegate.c1(error);
        }
    }

    @Override
    public final synchronized void m() {
        if (delegate != null) {
            delegate.m();
        }
    }

    @Override
    public final synchronized void m2(CreatorBridge bridge, String destinationDir) {
        // intentionally empty
    }

    @Override
    public final synchronized void n() {
        if (delegate != null) {
            delegate.n();
        }
    }

    @Override
    public final synchronized void n1(zze zze) {
        if (listener != null) {
            listener.h(zze);
        }
    }

    @Override
    public final synchronized void o() {
        if (delegate != null) {
            wm1 listener = delegate;
            listener.o();
        }

        if (listener != null) {
            AdEventListener eventListener = listener;
            eventListener.l();
        }
    }

    @Override
    public final synchronized void r() {
        if (delegate != null) {
            wm1 listener = delegate;
            listener.r();
        }
    }

    /**
     * Set the delegate to which callbacks are delegated.
     */
    public final synchronized void setDelegate(MediationListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final synchronized void u() {
        if (delegate != null) {
            delegate.u();
        }
    }

    @Override
    public final synchronized void x0(zze zze) {
        if (delegate != null) {
            delegate.x0(zze);
        }
    }

    @Override
    public final synchronized void z1(int i) {
        if (delegate != null) {
            delegate.z1(i);
        }
    }
}
