/*
 * Enum telling whether a resource comes from assets or res.
 */
package com.prinoto.libfreecollage.res.resource.border;

public enum EResType {
    ASSET,      // asset资源
    RES         // res资源
}
