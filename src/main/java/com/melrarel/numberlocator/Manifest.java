/*
 * Exposes the app's C2D_MESSAGE permission name as a static string constant.
 */
package com.melrarel.numberlocator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.melrarel.numberlocator.permission.C2D_MESSAGE";
    }
}
