package org.galmerix.instatextview.textview;

/** The font loading of TextResourceManager under the name one screen uses. */
public class TextViewConfig extends TextResourceManager {
}
