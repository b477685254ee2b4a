package com.fenriren.zyon.player;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public final class PlaybackListProvider implements MediaCodecSelector {
    public PlaybackListProvider() {}

    @Override
    public final List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        // Passes the MIME type and the secure and tunneling flags straight through; a MediaCodecUtil.DecoderQueryException
        // thrown by the lookup reaches the caller.
        return PlayerManager.getDecoderInfos2(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    public PlaybackListProvider(int ignored) {}
}
