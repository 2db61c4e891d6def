/*
 * Stand-in for the Nokia UI API's full-screen canvas, which no registry serves: a MIDP Canvas
 * that takes the whole screen, so the soft keys reach keyPressed as raw key codes.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
