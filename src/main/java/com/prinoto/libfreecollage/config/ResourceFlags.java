package com.prinoto.libfreecollage.config;

/**
 * The collage's device settings under the name the background bar uses; see
 * com.prinoto.libfreecollage.setting.ResourceFlags.
 */
public class ResourceFlags extends com.prinoto.libfreecollage.setting.ResourceFlags {
}
