/*
 * Declares an empty final class; only the implicit no-argument constructor exists.
 */
package com.fenriren.zyon;

public final class ReservedMarkerTwo {
}
