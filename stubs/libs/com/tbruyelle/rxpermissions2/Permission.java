/*
 * Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2, not served by any registry):
 * one permission's name and whether it is granted. The app reads only `granted`.
 */
package com.tbruyelle.rxpermissions2;

/**
 * Unlike RxPermissions' Permission, this has no shouldShowRequestPermissionRationale field.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
