/*
 * Declares an empty interface marked with Media3's UnstableApi annotation.
 */
package seek;

import androidx.media3.common.util.UnstableApi;

@UnstableApi
public interface ExperimentalSeekApi {}
