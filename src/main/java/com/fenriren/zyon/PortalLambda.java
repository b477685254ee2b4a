/*
 * A Function1 that casts its argument to Portal and returns what LoginActivity.portalLabel gives
 * for that portal.
 */
package com.fenriren.zyon;

import com.fenriren.zyon.models.Portal;
import kotlin.jvm.functions.Function1;

public final class PortalLambda implements Function1 {

    public PortalLambda() {
    }

    @Override
    public final Object invoke(Object portal) {
        return LoginActivity.portalLabel((Portal) portal);
    }

    public PortalLambda(int i) {
    }
}
