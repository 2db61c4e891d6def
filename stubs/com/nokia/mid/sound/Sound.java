/*
 * Stand-in for the Nokia UI API's tone player, a device that no registry serves: it plays
 * nothing.
 */
package com.nokia.mid.sound;

public class Sound {

    public Sound(byte[] data, int type) {
    }

    public void play(int loop) {
    }

    public void stop() {
    }
}
