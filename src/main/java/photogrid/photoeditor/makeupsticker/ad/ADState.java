/*
 * Ten constant ad states, HOMETOP through NONE, with no fields or methods.
 */
package photogrid.photoeditor.makeupsticker.ad;

public enum ADState
{
  HOMETOP,  SHARE,  EXIT,  BANNER,  BUTTON,  SAVE,  CHARGE,  BACK,  EFFECT,  NONE;
}
