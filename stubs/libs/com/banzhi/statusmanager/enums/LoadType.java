/*
 * Stand-in for the status manager library's LoadType: which status views a @ViewClick method serves.
 */
package com.banzhi.statusmanager.enums;

public enum LoadType {
    BOTH
}
