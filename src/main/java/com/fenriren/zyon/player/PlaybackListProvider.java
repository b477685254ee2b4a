package com.fenriren.zyon.player;

import e4.H_2;
import e4.Q_2;

import java.util.List;

public final class PlaybackListProvider implements H_2 {
    public PlaybackListProvider() {}

    @Override
    public final List a(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws Q_2.c_2 {
        // Passes the MIME type and the secure and tunneling flags straight through; a Q_2.c_2
        // thrown by the lookup reaches the caller.
        return PlayerManager.getDecoderInfos2(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    public PlaybackListProvider(int ignored) {}
}
