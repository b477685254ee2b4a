package seek;

import util.UnstableApi;

/**
 * Marker type for seek APIs that carry the unstable-API annotation.
 */
@UnstableApi
public interface ExperimentalSeekApi {}
