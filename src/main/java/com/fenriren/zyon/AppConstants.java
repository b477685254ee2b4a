/*
 * Holds one shared integer constant, DEFAULT_INT, which is zero.
 */
package com.fenriren.zyon;

public class AppConstants {
    public static final int DEFAULT_INT = 0;
}
