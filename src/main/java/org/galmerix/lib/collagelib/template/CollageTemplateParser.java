package org.galmerix.lib.collagelib.template;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads a collage template file:
 * <pre>
 * &lt;template name="t1" photoCount="2"&gt;
 *     &lt;photo/&gt; &lt;photo/&gt;
 * &lt;/template&gt;
 * </pre>
 * Without a photoCount attribute the photo elements are counted.
 */
public class CollageTemplateParser {

	/** Fills template from the stream, closes it and returns the template. */
	public static CollageTemplate parse(InputStream in, CollageTemplate template) throws Exception {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			int photos = 0;
			int declared = -1;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("template".equals(parser.getName())) {
					String name = parser.getAttributeValue(null, "name");
					if (name != null) {
						template.setName(name);
					}
					String count = parser.getAttributeValue(null, "photoCount");
					if (count != null) {
						declared = Integer.parseInt(count.trim());
					}
				} else if ("photo".equals(parser.getName())) {
					photos++;
				}
			}
			template.setPhotoCount(declared >= 0 ? declared : photos);
			return template;
		} finally {
			in.close();
		}
	}
}
