/*
 * Holds the C2D_MESSAGE permission name as a constant that code can reference.
 */
package com.rendato.bhype;

public final class Manifest {
    public static final class permission {
        public final static String C2D_MESSAGE="com.example.bh.permission.C2D_MESSAGE";
    }
}
