/*
 * Stand-in for the Canvaz class of the com.annimon library, which no package registry serves.
 * It keeps only what the screens use: a Canvas that hands each pressed key to KeyPressed.
 */
package com.annimon;

import javax.microedition.lcdui.Canvas;

public abstract class Canvaz extends Canvas {

    protected final void keyPressed(int keyCode) {
        KeyPressed(keyCode);
    }

    protected void KeyPressed(int keyCode) {
    }
}
