package com.fenriren.zyon;

import com.fenriren.zyon.models.Portal;

public final class PortalLambda implements C8.l_2 {

    public PortalLambda() {
    }

    @Override
    public final Object g(Object portal) {
        // Input must be a Portal or null; anything else throws ClassCastException.
        return LoginActivity.portalLabel((Portal) portal);
    }

    public PortalLambda(int i) {
    }
}
