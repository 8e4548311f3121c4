package org.galmerix.lib.activity;

/**
 * The loading dialog under the name the editors use.
 */
public class LoadingDialogFragment extends LoadingDialog {
}
