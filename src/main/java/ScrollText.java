/*
 * Wraps a string into lines and draws a vertically scrollable window of them inside a fixed
 * clipped rectangle. setText must run first: it stores the Graphics and saves its current clip,
 * then measures the text with a small bold system font to build the line list and total height.
 * The four scroll methods move scrollOffset, which is 0 at the top and goes negative as far as
 * height - contentHeight. draw paints the visible lines at that offset and then restores the saved
 * clip.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScrollText {
	
	private int x;
	
	private int y;
	
	private int width;
	
	private int height;
	
	private int fontSize;
	
	private int fontStyle;
	
	private int fontFace;
	
	private int lineHeight;
	
	/**
	 * Pixel shift of the first line relative to y; with contentHeight 240 and height 170 it ranges
	 * from -70 to 0.
	 */
	private int scrollOffset;
	
	private int scrollStep;
	
	private int contentHeight;
	
	private Vector lines;
	
	private Graphics graphics;
	
	private int clipX;
	private int clipY;
	private int clipWidth;
	private int clipHeight;
	
	public final void scrollDown() {
		if (contentHeight > height) {
			scrollOffset -= scrollStep;
			// Clamp so the last line ends at the bottom: with height 170 and contentHeight 240, an
			// offset of -77 becomes -70.
			if (height - scrollOffset > contentHeight) {
				scrollOffset = height - contentHeight;
			}
		}
	}
	
	public final void scrollUp() {
		if (contentHeight > height) {
			scrollOffset += scrollStep;
			if (scrollOffset > 0) {
				scrollOffset = 0;
			}
		}
	}
	
	public final void pageUp() {
		if (contentHeight > height) {
			scrollOffset += height;
			if (scrollOffset > 0) {
				scrollOffset = 0;
			}
		}
	}
	
	/**
	 * Moves by a whole view height; from 0 with contentHeight 240, the -170 is clamped to -70.
	 */
	public final void pageDown() {
		if (contentHeight > height) {
			scrollOffset -= height;
			if (height - scrollOffset > contentHeight) {
				scrollOffset = height - contentHeight;
			}
		}
	}
	
	public final void setText(int viewX, int viewY, int viewWidth, int viewHeight, int step, int size, int style, int face, Graphics graphics, String text) {
		x = 10;
		y = 33;
		width = 156;
		height = 170;
		scrollStep = 7;
		fontSize = Font.SIZE_SMALL;
		fontStyle = Font.STYLE_BOLD;
		fontFace = Font.FACE_SYSTEM;
		this.graphics = graphics;
		clipX = this.graphics.getClipX();
		clipY = this.graphics.getClipY();
		clipWidth = this.graphics.getClipWidth();
		clipHeight = this.graphics.getClipHeight();
		this.graphics.setFont(Font.getFont(fontFace, fontStyle, fontSize));
		lines = new Vector(1);
		int start = 0;
		int lineStart = 0;
		int lineWidth = 0;
		int length = text.length();
		lineHeight = this.graphics.getFont().getHeight();
		boolean more = true;
		this.scrollOffset = 0;
		// Wrap the text word by word into lines that fit the view width; words wider than the view are cut
		while (more) {
			int indexOf;
			// indexOf returns -1 once no space follows, which marks the last word.
			if ((indexOf = text.indexOf(" ", start + 1)) <= start) {
				indexOf = length;
				more = false;
			}
			int stringWidth = this.graphics.getFont().stringWidth(text.substring(start, indexOf));
			if (lineWidth + stringWidth < width) {
				lineWidth += stringWidth;
				start = indexOf;
				continue;
			}
			// The current word does not fit and moves to the next line. lineStart skips the word's
			// leading space. The first word has no space and no line before it.
			if (start > 0) {
				lines.addElement(text.substring(lineStart, start));
				lineStart = start + 1;
			}
			lineWidth = stringWidth;
			// A word wider than the view is split. cut grows until the prefix from lineStart
			// reaches the width, then steps back one character, and each such piece becomes its
			// own line until the rest fits.
			if (stringWidth > width) {
				int cut = start;
				while (lineWidth > width) {
					for(int w = 0; w < width; w = this.graphics.getFont().stringWidth(text.substring(lineStart, cut))) cut++;
					cut--;
					int cutWidth = this.graphics.getFont().stringWidth(text.substring(lineStart, cut));
					lines.addElement(text.substring(lineStart, cut));
					lineWidth -= cutWidth;
					start = cut;
					lineStart = cut;
				}
				lineWidth = 0;
				continue;
			}
			start = indexOf;
		}
		lines.addElement(text.substring(lineStart, length));
		contentHeight = lines.size() * lineHeight;
	}
	
	public final void draw() {
		graphics.setClip(x, y, width, height);
		int offset = scrollOffset;
		graphics.setFont(Font.getFont(fontFace, fontStyle, fontSize));
		for (int li = 0; li < lines.size(); li++) {
			// Lines wholly above the view are skipped, and the loop stops once a line starts below
			// its bottom.
			if (offset + lineHeight > 0) {
				graphics.drawString(lines.elementAt(li).toString(), x + 1, y + offset, Graphics.TOP | Graphics.LEFT);
			}
			if ((offset += lineHeight) > height) {
				break;
			}
		}
		graphics.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
